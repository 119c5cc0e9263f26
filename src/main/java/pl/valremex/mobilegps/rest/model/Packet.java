/*
 * Holds one GPS packet that Jackson fills from snake_case JSON keys: position, speed, heading,
 * mileage, voltage, status flags and two timestamps. Nearly every field is a wrapper type, so
 * getters unwrap numbers through NumberUtils.nullToZero and pass text through
 * TextUtils.emptyToNull. The packet, driver and POI ids are the exceptions and are returned boxed.
 * Timestamps are text parsed on each call as Warsaw wall time, then wrapped as Joda DateTime
 * values in Constants.TIME_ZONE. RouteData extends this class and overrides only the packet id
 * getter.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.DateHelper;
import pl.valremex.mobilegps.utils.NumberUtils;
import pl.valremex.mobilegps.utils.TextUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Packet {

    @JsonProperty("mode") private Integer mode;
    @JsonProperty("move") private Integer move;
    @JsonProperty("speed") private Integer speed;
    @JsonProperty("fix") private Integer fix;
    @JsonProperty("ignition") private Integer ignition;
    @JsonProperty("creation_datetime") private String creationDatetime;
    @JsonProperty("vehicle_id") private Long vehicleId;
    @JsonProperty("angle") private Integer angle;
    @JsonProperty("longitude") private Double longitude;
    @JsonProperty("latitude") private Double latitude;
    /**
     * Maps the plural JSON key position_descriptions onto a singular field name, which
     * getPositionDescription returns.
     */
    @JsonProperty("position_descriptions") private String positionDescription;
    @JsonProperty("packet_id") private Long packetId;
    @JsonProperty("distance") private Double distance;
    @JsonProperty("datetime") private String packetDatetime;
    @JsonProperty("driver_id") private Long driverId;
    @JsonProperty("roaming") private Integer roaming;
    @JsonProperty("expands") private String expands;
    @JsonProperty("power_voltage") private Double powerVoltage;
    @JsonProperty("mileage") private Double mileage;
    @JsonProperty("poi_id") private Long poiId;
    @JsonProperty("event_name") private String eventName;
    @JsonProperty("deleted") private Integer deleted;

    /**
     * Returned boxed and unconverted, so a packet without packet_id yields null here; RouteData
     * overrides this getter.
     */
    public Long getPacketId() {
        return packetId;
    }

    public long getVehicleId() {
        return NumberUtils.nullToZero(vehicleId);
    }

    public Long getDriverId() {
        return driverId;
    }

    public Long getPoiId() {
        return poiId;
    }

    /**
     * The text is read with the pattern yyyy-MM-dd HH:mm:ss in Constants.WARSAW_TIME_ZONE; a
     * missing creation_datetime gives 0 instead of reaching the parser.
     */
    public long getCreationMillis() {
        if (creationDatetime != null) return DateHelper.parseToMillis(creationDatetime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
        return 0;
    }

    /**
     * Builds on getCreationMillis, so the display zone, Constants.TIME_ZONE, is separate from the
     * zone used to read the text, and a missing value is converted from 0.
     */
    public DateTime getCreationDatetime() {
        return DateHelper.toDateTime(getCreationMillis(), Constants.TIME_ZONE);
    }

    public long getPacketMillis() {
        if (packetDatetime != null) return DateHelper.parseToMillis(packetDatetime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
        return 0;
    }

    public DateTime getPacketDatetime() {
        return DateHelper.toDateTime(getPacketMillis(), Constants.TIME_ZONE);
    }

    public String getEventName() {
        return TextUtils.emptyToNull(eventName);
    }

    public int getMode() {
        return NumberUtils.nullToZero(mode);
    }

    /**
     * Flags are unwrapped first and compared with 1, so null or any value other than 1 reads
     * false.
     */
    public boolean isRoaming() {
        return NumberUtils.nullToZero(roaming) == 1;
    }

    public boolean isFix() {
        return NumberUtils.nullToZero(fix) == 1;
    }

    public double getLongitude() {
        return NumberUtils.nullToZero(longitude);
    }

    public double getLatitude() {
        return NumberUtils.nullToZero(latitude);
    }

    public String getPositionDescription() {
        return TextUtils.emptyToNull(positionDescription);
    }

    public int getAngle() {
        return NumberUtils.nullToZero(angle);
    }

    public int getSpeed() {
        return NumberUtils.nullToZero(speed);
    }

    public boolean isIgnition() {
        return NumberUtils.nullToZero(ignition) == 1;
    }

    public boolean isMove() {
        return NumberUtils.nullToZero(move) == 1;
    }

    public double getMileage() {
        return NumberUtils.nullToZero(mileage);
    }

    public double getDistance() {
        return NumberUtils.nullToZero(distance);
    }

    public double getPowerVoltage() {
        return NumberUtils.nullToZero(powerVoltage);
    }

    public String getExpands(){
        return TextUtils.emptyToNull(expands);
    }


    public boolean isDeleted() {
        return NumberUtils.nullToZero(deleted) == 1;
    }
}

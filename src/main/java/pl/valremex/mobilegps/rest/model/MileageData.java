/*
 * Holds one mileage record that Jackson fills from snake_case JSON keys into private fields, which
 * have no setters, and exposes it through getters that turn the raw text into usable types.
 * Timestamps are text parsed with DateHelper in Constants.WARSAW_TIME_ZONE, durations are period
 * text turned into milliseconds with Joda, and numeric totals arrive as strings handed to
 * NumberUtils. Flags are stored as ints and read as booleans by comparing them with 1. Nothing is
 * cached, so every call to a converting getter parses its field again.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.Period;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.DateHelper;
import pl.valremex.mobilegps.utils.NumberUtils;
import pl.valremex.mobilegps.utils.TextUtils;

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so extra fields in the
 * response do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MileageData {

    /**
     * Kept as a primitive int, like fix and number, so a key missing from the JSON leaves 0 and
     * the matching flag getter reads false.
     */
    @JsonProperty("deleted") private int deleted;
    @JsonProperty("fix") private int fix;
    @JsonProperty("length") private String length;
    @JsonProperty("number") private int number;
    @JsonProperty("average_speed") private String averageSpeed;
    @JsonProperty("start_datetime") private String startDatetime;
    @JsonProperty("poi_id") private Long poiId;
    @JsonProperty("distance") private String distance;
    @JsonProperty("stop_packet_id") private Long stopPacketId;
    @JsonProperty("mileage") private String mileage;
    @JsonProperty("parking_time") private String parkingTime;
    @JsonProperty("stop_datetime") private String stopDatetime;
    @JsonProperty("vehicle_id") private long vehicleId;
    @JsonProperty("expands") private String expands;
    @JsonProperty("latitude") private double latitude;
    @JsonProperty("longitude") private double longitude;
    @JsonProperty("drive_time") private String driveTime;
    @JsonProperty("data_date") private String dataDate;
    @JsonProperty("start_packet_id") private Long startPacketId;
    @JsonProperty("position_descriptions") private String positionDescriptions;

    public long getVehicleId() {
        return vehicleId;
    }

    public String getDataDate() {
        return dataDate;
    }

    /**
     * A missing data_date gives 0, while the start and stop getters give null for a blank value,
     * so callers must test these results differently.
     */
    public long getDataMillis() {
        if (dataDate != null) return DateHelper.parseToMillis(dataDate, "yyyy-MM-dd", Constants.WARSAW_TIME_ZONE);
        return 0;
    }

    public int getNumber() {
        return number;
    }

    public Long getStopPacketId() {
        return stopPacketId;
    }

    public String getStopDatetime() {
        return stopDatetime;
    }

    /**
     * Returns null for blank text instead of calling the parser; other text is read with the
     * pattern yyyy-MM-dd HH:mm:ss as Warsaw wall time.
     */
    public Long getStopMillis() {
        if (TextUtils.isBlank(stopDatetime)) return null;
        return DateHelper.parseToMillis(stopDatetime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
    }

    public Long getStartPacketId() {
        return startPacketId;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public Long getStartMillis() {
        if (TextUtils.isBlank(startDatetime)) return null;
        return DateHelper.parseToMillis(startDatetime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or any other number reads false.
     */
    public boolean isFix() {
        return fix == 1;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getPositionDescriptions() {
        return positionDescriptions;
    }

    public Long getPoiId() {
        return poiId;
    }

    /**
     * Parses the period text with Constants.HH_MM_SS_PERIOD_FORMATTER and converts it to
     * milliseconds, so a value the formatter reads as 1 hour 30 minutes yields 5,400,000; blank
     * text yields 0 without parsing.
     */
    public long getParkingDuration() {
        if (TextUtils.isBlank(parkingTime)) return 0;
        return Period.parse(parkingTime, Constants.HH_MM_SS_PERIOD_FORMATTER).toStandardDuration().getMillis();
    }

    public long getDriveDuration() {
        if (TextUtils.isBlank(driveTime)) return 0;
        return Period.parse(driveTime, Constants.HH_MM_SS_PERIOD_FORMATTER).toStandardDuration().getMillis();
    }

    /**
     * Mileage, distance, length and average speed arrive as strings and are converted by
     * NumberUtils on each call.
     */
    public double getMileage() {
        return NumberUtils.parseDouble(mileage);
    }

    public double getDistance() {
        return NumberUtils.parseDouble(distance);
    }

    public double getLength() {
        return NumberUtils.parseDouble(length);
    }

    public int getAverageSpeed() {
        return NumberUtils.parseInt(averageSpeed);
    }

    public String getExpands() {
        return expands;
    }

    public boolean isDeleted() {
        return deleted == 1;
    }
}

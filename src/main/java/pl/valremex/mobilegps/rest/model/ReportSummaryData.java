/*
 * Holds one summary record that Jackson fills from snake_case JSON keys, tied to a vehicle id and
 * a data date, pairing a start point and a stop point with totals for driving, distance, speed and
 * POI visits. Each end has its own packet id, timestamp, fix flag, coordinates, position text, POI
 * id and mileage, read through parallel getters. Counts, speeds and distance arrive as text parsed
 * by NumberUtils, and durations as period text converted to milliseconds. Timestamps are parsed in
 * Constants.WARSAW_TIME_ZONE, and only when their length matches Constants.DATETIME_LENGTH.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.Period;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.DateHelper;
import pl.valremex.mobilegps.utils.NumberUtils;
import pl.valremex.mobilegps.utils.TextUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportSummaryData {

    public static final String TAG = "ReportSummaryData";

    /**
     * A primitive int, unlike the Integer fix flags, so a missing key leaves 0 and isDeleted reads
     * false.
     */
    @JsonProperty("deleted") private int deleted;
    @JsonProperty("drive_time") private String driveTime;
    @JsonProperty("vehicle_id") private long vehicleId;
    @JsonProperty("speed_max") private String maxSpeed;
    @JsonProperty("stop_poi_id") private Long stopPoiId;
    @JsonProperty("start_datetime") private String startDatetime;
    @JsonProperty("start_position_descriptions") private String startPositionDescriptions;
    @JsonProperty("start_packet_id") private Long startPacketId;
    @JsonProperty("start_poi_id") private Long startPoiId;
    @JsonProperty("start_fix") private Integer startFix;
    @JsonProperty("stop_packet_id") private Long stopPacketId;
    @JsonProperty("stop_mileage") private Double stopMileage;
    @JsonProperty("start_longitude") private Double startLongitude;
    @JsonProperty("data_date") private String dataDate;
    @JsonProperty("stop_fix") private Integer stopFix;
    @JsonProperty("start_latitude") private Double startLatitude;
    @JsonProperty("expands") private String expands;
    @JsonProperty("start_mileage") private Double startMileage;
    @JsonProperty("stop_position_descriptions") private String stopPositionDescriptions;
    @JsonProperty("poi_number") private String poiNumber;
    @JsonProperty("distance") private String distance;
    @JsonProperty("drive_number") private String driveNumber;
    @JsonProperty("stop_latitude") private Double stopLatitude;
    @JsonProperty("stop_longitude") private Double stopLongitude;
    @JsonProperty("stop_datetime") private String stopDatetime;
    @JsonProperty("speed_avg") private String averageSpeed;
    @JsonProperty("poi_time") private String poiTime;

    public long getVehicleId() {
        return vehicleId;
    }

    public String getDataDate() {
        return dataDate;
    }

    /**
     * A missing data_date gives 0, while the start and stop time getters give null, so callers
     * test these two kinds of result differently.
     */
    public long getDataMillis() {
        if (dataDate != null) return DateHelper.parseToMillis(dataDate, "yyyy-MM-dd", Constants.WARSAW_TIME_ZONE);
        return 0;
    }

    public Long getStartPacketId() {
        return startPacketId;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    /**
     * Returns null when the text is blank or its length differs from Constants.DATETIME_LENGTH, so
     * text of any other length never reaches the parser; text of the expected length is parsed as
     * yyyy-MM-dd HH:mm:ss Warsaw time.
     */
    public Long getStartMillis() {
        if (TextUtils.isBlank(startDatetime) || startDatetime.length() != Constants.DATETIME_LENGTH) return null;
        return DateHelper.parseToMillis(startDatetime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
    }

    /**
     * The start and stop fix flags are nullable Integers, so they are unwrapped before the
     * comparison with 1.
     */
    public boolean isStartFix() {
        return NumberUtils.nullToZero(startFix) == 1;
    }

    public double getStartLongitude() {
        return NumberUtils.nullToZero(startLongitude);
    }

    public double getStartLatitude() {
        return NumberUtils.nullToZero(startLatitude);
    }

    public String getStartPositionDescriptions() {
        return TextUtils.emptyToNull(startPositionDescriptions);
    }

    public Long getStartPoiId() {
        return startPoiId;
    }

    public double getStartMileage() {
        return NumberUtils.nullToZero(startMileage);
    }

    public Long getStopPacketId() {
        return stopPacketId;
    }

    public String getStopDatetime() {
        return stopDatetime;
    }

    /**
     * Applies the same blank and length check as getStartMillis, here to the stop timestamp.
     */
    public Long getStopMillis() {
        if (TextUtils.isBlank(stopDatetime) || stopDatetime.length() != Constants.DATETIME_LENGTH) return null;
        return DateHelper.parseToMillis(stopDatetime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
    }

    public boolean isStopFix() {
        return NumberUtils.nullToZero(stopFix) == 1;
    }

    public double getStopLongitude() {
        return NumberUtils.nullToZero(stopLongitude);
    }

    public double getStopLatitude() {
        return NumberUtils.nullToZero(stopLatitude);
    }

    public String getStopPositionDescriptions() {
        return TextUtils.emptyToNull(stopPositionDescriptions);
    }

    public Long getStopPoiId() {
        return stopPoiId;
    }

    public double getStopMileage() {
        return NumberUtils.nullToZero(stopMileage);
    }

    /**
     * drive_number, speed_avg, speed_max and poi_number all arrive as strings and are converted by
     * NumberUtils.parseInt on each call.
     */
    public int getDriveNumber() {
        return NumberUtils.parseInt(driveNumber);
    }

    public long getDriveDuration() {
        if (TextUtils.isBlank(driveTime)) return 0;
        return Period.parse(driveTime, Constants.HH_MM_SS_PERIOD_FORMATTER).toStandardDuration().getMillis();
    }

    public double getDistance() {
        return NumberUtils.parseDouble(distance);
    }

    public int getAverageSpeed() {
        return NumberUtils.parseInt(averageSpeed);
    }

    public int getMaxSpeed() {
        return NumberUtils.parseInt(maxSpeed);
    }

    public int getPoiNumber() {
        return NumberUtils.parseInt(poiNumber);
    }

    /**
     * Converts the POI period text with Constants.HH_MM_SS_PERIOD_FORMATTER into milliseconds, so
     * a value read as 2 minutes 5 seconds gives 125,000; blank text gives 0 without parsing.
     */
    public long getPoiDuration() {
        if (TextUtils.isBlank(poiTime)) return 0;
        return Period.parse(poiTime, Constants.HH_MM_SS_PERIOD_FORMATTER).toStandardDuration().getMillis();
    }

    public String getExpands() {
        return TextUtils.emptyToNull(expands);
    }

    public boolean isDeleted() {
        return deleted == 1;
    }
}

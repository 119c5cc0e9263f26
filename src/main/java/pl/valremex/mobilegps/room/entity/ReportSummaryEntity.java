/*
 * Room entity for one row of report_summary_tb: a per-vehicle summary with a start end and a stop
 * end. Each end holds a packet id, time, fix flag, coordinates, position description, POI id and
 * mileage. The row also holds drive count and time, distance, average and maximum speed, POI count
 * and time, an expands text column and a deleted flag. Accessors map columns one to one, and
 * @Ignore helpers derive Joda DateTime and Period values or format times as text. getFuelInfo is
 * the only method that reads expands: it passes the text through StringUtils.deserializeFuel and
 * maps the result onto FuelInfo with Jackson, returning null when there is nothing to map or
 * mapping fails. equals and hashCode are not overridden, so instances compare by identity.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.Period;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.rest.model.FuelInfo;
import pl.valremex.mobilegps.utils.DateHelper;
import pl.valremex.mobilegps.utils.DebugLog;
import pl.valremex.mobilegps.utils.StringUtils;

@Entity(tableName = "report_summary_tb")
public class ReportSummaryEntity {
    /**
     * Log tag equal to the simple class name, passed to each DebugLog call in getFuelInfo.
     */
    public static final String TAG = ReportSummaryEntity.class.getSimpleName();

    /**
     * SQLite generates the key on insert when it is left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @ColumnInfo(name = "vehicle_id")
    private long vehicleId;
    /**
     * Epoch milliseconds in a primitive that is never null, so getDataDateTime converts it without
     * a null check.
     */
    @ColumnInfo(name = "data_millis")
    private long dataMillis;
    @ColumnInfo(name = "start_packet_id")
    private Long startPacketId;
    /**
     * Boxed so a summary can have no start time; getStartDateTime and getStartDateTimeString both
     * treat null as missing.
     */
    @ColumnInfo(name = "start_millis")
    private Long startMillis;
    @ColumnInfo(name = "start_fix")
    private boolean startFix;
    @ColumnInfo(name = "start_longitude")
    private double startLongitude;
    @ColumnInfo(name = "start_latitude")
    private double startLatitude;
    @ColumnInfo(name = "start_position_description")
    private String startPositionDescription;
    @ColumnInfo(name = "start_poi_id")
    private Long startPoiId;
    @ColumnInfo(name = "start_mileage")
    private double startMileage;
    @ColumnInfo(name = "stop_packet_id")
    private Long stopPacketId;
    /**
     * Nullable in the same way as startMillis, and read by the stop-side date helpers.
     */
    @ColumnInfo(name = "stop_millis")
    private Long stopMillis;
    @ColumnInfo(name = "stop_fix")
    private boolean stopFix;
    @ColumnInfo(name = "stop_longitude")
    private double stopLongitude;
    @ColumnInfo(name = "stop_latitude")
    private double stopLatitude;
    @ColumnInfo(name = "stop_position_description")
    private String stopPositionDescription;
    @ColumnInfo(name = "stop_poi_id")
    private Long stopPoiId;
    @ColumnInfo(name = "stop_mileage")
    private double stopMileage;
    @ColumnInfo(name = "drive_number")
    private long driveNumber;
    /**
     * Milliseconds, as read by getDrivePeriod through Period(long).
     */
    @ColumnInfo(name = "drive_time")
    private long driveTime;
    @ColumnInfo(name = "distance")
    private double distance;
    @ColumnInfo(name = "speed_avg")
    private int speedAvg;
    @ColumnInfo(name = "speed_max")
    private int speedMax;
    @ColumnInfo(name = "poi_number")
    private int poiNumber;
    /**
     * Milliseconds, read by getPoiPeriod the same way driveTime is.
     */
    @ColumnInfo(name = "poi_time")
    private long poiTime;
    @ColumnInfo(name = "expands")
    private String expands;
    @ColumnInfo(name = "deleted")
    private boolean deleted;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public long getDataMillis() {
        return dataMillis;
    }

    @Ignore
    public DateTime getDataDateTime() {
        return DateHelper.toDateTime(dataMillis, Constants.TIME_ZONE);
    }

    public void setDataMillis(long dataMillis) {
        this.dataMillis = dataMillis;
    }

    public Long getStartPacketId() {
        return startPacketId;
    }

    public void setStartPacketId(Long startPacketId) {
        this.startPacketId = startPacketId;
    }

    public Long getStartMillis() {
        return startMillis;
    }

    @Ignore
    public DateTime getStartDateTime() {
        if(startMillis == null) return null;
        return DateHelper.toDateTime(startMillis, Constants.TIME_ZONE);
    }

    /**
     * A summary with no start time yields an empty string rather than null, so callers can
     * concatenate the result directly. Otherwise the time is formatted with a Joda pattern: for
     * example, "HH:mm" gives "08:05" for a start at five past eight. An invalid pattern makes Joda
     * throw IllegalArgumentException.
     */
    public String getStartDateTimeString(String format) {
        String result = "";
        DateTime dt = getStartDateTime();
        if(dt != null) result += dt.toString(format);
        return result;
    }

    public void setStartMillis(Long startMillis) {
        this.startMillis = startMillis;
    }

    public boolean isStartFix() {
        return startFix;
    }

    public void setStartFix(boolean startFix) {
        this.startFix = startFix;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartPositionDescription() {
        return startPositionDescription;
    }

    public void setStartPositionDescription(String startPositionDescription) {
        this.startPositionDescription = startPositionDescription;
    }

    public Long getStartPoiId() {
        return startPoiId;
    }

    public void setStartPoiId(Long startPoiId) {
        this.startPoiId = startPoiId;
    }

    public double getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(double startMileage) {
        this.startMileage = startMileage;
    }

    public Long getStopPacketId() {
        return stopPacketId;
    }

    public void setStopPacketId(Long stopPacketId) {
        this.stopPacketId = stopPacketId;
    }

    public Long getStopMillis() {
        return stopMillis;
    }

    @Ignore
    public DateTime getStopDateTime() {
        if(stopMillis == null) return null;
        return DateHelper.toDateTime(stopMillis, Constants.TIME_ZONE);
    }

    /**
     * Same rule as getStartDateTimeString, applied to the stop time.
     */
    public String getStopDateTimeString(String format) {
        String result = "";
        DateTime dt = getStopDateTime();
        if(dt != null) result += dt.toString(format);
        return result;
    }

    public void setStopMillis(Long stopMillis) {
        this.stopMillis = stopMillis;
    }

    public boolean isStopFix() {
        return stopFix;
    }

    public void setStopFix(boolean stopFix) {
        this.stopFix = stopFix;
    }

    public double getStopLongitude() {
        return stopLongitude;
    }

    public void setStopLongitude(double stopLongitude) {
        this.stopLongitude = stopLongitude;
    }

    public double getStopLatitude() {
        return stopLatitude;
    }

    public void setStopLatitude(double stopLatitude) {
        this.stopLatitude = stopLatitude;
    }

    public String getStopPositionDescription() {
        return stopPositionDescription;
    }

    public void setStopPositionDescription(String stopPositionDescription) {
        this.stopPositionDescription = stopPositionDescription;
    }

    public Long getStopPoiId() {
        return stopPoiId;
    }

    public void setStopPoiId(Long stopPoiId) {
        this.stopPoiId = stopPoiId;
    }

    public double getStopMileage() {
        return stopMileage;
    }

    public void setStopMileage(double stopMileage) {
        this.stopMileage = stopMileage;
    }

    public long getDriveNumber() {
        return driveNumber;
    }

    public void setDriveNumber(long driveNumber) {
        this.driveNumber = driveNumber;
    }

    public long getDriveTime() {
        return driveTime;
    }

    /**
     * Period(long) with the standard type fills only hours and smaller fields. For example,
     * 7,200,000 ms gives 2 hours, and 93,600,000 ms gives 26 hours, not 1 day 2 hours.
     */
    @Ignore
    public Period getDrivePeriod() {
        return new Period(driveTime);
    }

    public void setDriveTime(long driveTime) {
        this.driveTime = driveTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getSpeedAvg() {
        return speedAvg;
    }

    public void setSpeedAvg(int speedAvg) {
        this.speedAvg = speedAvg;
    }

    public int getSpeedMax() {
        return speedMax;
    }

    public void setSpeedMax(int speedMax) {
        this.speedMax = speedMax;
    }

    public int getPoiNumber() {
        return poiNumber;
    }

    public void setPoiNumber(int poiNumber) {
        this.poiNumber = poiNumber;
    }

    public long getPoiTime() {
        return poiTime;
    }

    /**
     * Same conversion as getDrivePeriod, applied to poiTime.
     */
    @Ignore
    public Period getPoiPeriod() {
        return new Period(poiTime);
    }

    public void setPoiTime(long poiTime) {
        this.poiTime = poiTime;
    }

    public String getExpands() {
        return expands;
    }

    public void setExpands(String expands) {
        this.expands = expands;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Ignore
    public FuelInfo getFuelInfo() {
        // deserializeFuel turns the stored expands text into a JSON string or null; null skips the
        // mapping, and the method returns null.
        String json = StringUtils.deserializeFuel(expands);
        if (json != null) {
            // Logs both the raw column text and the derived JSON before mapping, which helps trace
            // which step produced a null result.
            DebugLog.d(TAG, "expands: %s", expands);
            DebugLog.d(TAG, "expandsMap: %s", json);
            // A fresh mapper is built on each call. Turning FAIL_ON_UNKNOWN_PROPERTIES off lets
            // the JSON carry fields FuelInfo does not declare without failing the read.
            ObjectMapper mapper = new ObjectMapper(new JsonFactory());
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                return mapper.readValue(json, FuelInfo.class);
            } catch (IOException ex) {
                // Jackson's parse and mapping errors extend IOException, so malformed JSON ends
                // here. It is logged, and the method falls through to return null, the same result
                // as an absent value, so callers cannot tell the two cases apart.
                DebugLog.e(TAG, "getFuelInfo -> %s", ex);
            }
        }
        return null;
    }
}

/*
 * Room entity for one row of mileage_tb. A row holds a vehicle record with start and stop packet
 * references and times, a position with a fix flag, and parking and driving durations. It also
 * holds mileage, distance, length, average speed, an expands text column and a deleted flag. The
 * nullable start, stop and POI columns use boxed Long so an absent value is stored as SQL NULL,
 * and @Ignore accessors derive Joda-Time views from stored millisecond values without adding
 * columns. equals compares every column, while hashCode is constant.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.common.base.Objects;

import org.joda.time.DateTime;
import org.joda.time.Period;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.DateHelper;

@Entity(tableName = "mileage_tb")
public class MileageEntity {
    /**
     * SQLite generates the key on insert when it is left at 0; equals includes it, so an unsaved
     * copy never equals its stored row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @ColumnInfo(name = "vehicle_id")
    private long vehicleId;
    @ColumnInfo(name = "data_millis")
    private long dataMillis;
    @ColumnInfo(name = "number")
    private int number;
    /**
     * The stop and start packet ids and times are boxed so a row can lack them; the date getters
     * below return null in that case.
     */
    @ColumnInfo(name = "stop_packet_id")
    private Long stopPacketId;
    @ColumnInfo(name = "stop_millis")
    private Long stopMillis;
    @ColumnInfo(name = "start_packet_id")
    private Long startPacketId;
    @ColumnInfo(name = "start_millis")
    private Long startMillis;
    @ColumnInfo(name = "fix")
    private boolean fix;
    @ColumnInfo(name = "longitude")
    private double longitude;
    @ColumnInfo(name = "latitude")
    private double latitude;
    @ColumnInfo(name = "position_description")
    private String positionDescription;
    @ColumnInfo(name = "poi_id")
    private Long poiId;
    /**
     * Milliseconds, as read by getParkingPeriod through Joda's Period(long).
     */
    @ColumnInfo(name = "parking_duration")
    private long parkingDuration;
    @ColumnInfo(name = "drive_duration")
    private long driveDuration;
    @ColumnInfo(name = "mileage")
    private double mileage;
    @ColumnInfo(name = "distance")
    private double distance;
    /**
     * Stored apart from mileage and distance; all three are plain doubles passed in and out with
     * no conversion in this class.
     */
    @ColumnInfo(name = "length")
    private double length;
    @ColumnInfo(name = "speed_avg")
    private int averageSpeed;
    /**
     * Free-form text column that nothing here parses; it is only compared in equals.
     */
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

    public void setDataMillis(long dataDate) {
        this.dataMillis = dataDate;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public void setStopMillis(Long stopDatetime) {
        this.stopMillis = stopDatetime;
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

    /**
     * Same null rule and conversion as getStopDateTime, applied to startMillis.
     */
    @Ignore
    public DateTime getStartDateTime() {
        if(startMillis == null) return null;
        return DateHelper.toDateTime(startMillis, Constants.TIME_ZONE);
    }

    public void setStartMillis(Long startDatetime) {
        this.startMillis = startDatetime;
    }

    public boolean isFix() {
        return fix;
    }

    public void setFix(boolean fix) {
        this.fix = fix;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPositionDescription() {
        return positionDescription;
    }

    public void setPositionDescription(String positionDescription) {
        this.positionDescription = positionDescription;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public long getParkingDuration() {
        return parkingDuration;
    }

    /**
     * Joda's Period(long) uses the standard type and fills only the time fields. For example,
     * 5,400,000 ms gives 1 hour 30 minutes, and 90,000,000 ms gives 25 hours rather than 1 day 1
     * hour.
     */
    @Ignore
    public Period getParkingPeriod() {
        return new Period(parkingDuration);
    }

    public void setParkingDuration(long parkingDuration) {
        this.parkingDuration = parkingDuration;
    }

    public long getDriveDuration() {
        return driveDuration;
    }

    /**
     * Same conversion as getParkingPeriod, applied to driveDuration.
     */
    @Ignore
    public Period getDrivePeriod() {
        return new Period(driveDuration);
    }

    public void setDriveDuration(long driveDuration) {
        this.driveDuration = driveDuration;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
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

    /**
     * Compares all 21 columns by value. The doubles go through Double.compare, so two NaN
     * coordinates count as equal while 0.0 and -0.0 do not. The long durations are boxed into
     * Objects.equal, which still compares their numeric values, and nullable Longs and Strings
     * match when both are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MileageEntity entity = (MileageEntity) o;
        return id == entity.id &&
                vehicleId == entity.vehicleId &&
                dataMillis == entity.dataMillis &&
                number == entity.number &&
                fix == entity.fix &&
                Double.compare(entity.longitude, longitude) == 0 &&
                Double.compare(entity.latitude, latitude) == 0 &&
                Double.compare(entity.mileage, mileage) == 0 &&
                Double.compare(entity.distance, distance) == 0 &&
                Double.compare(entity.length, length) == 0 &&
                averageSpeed == entity.averageSpeed &&
                deleted == entity.deleted &&
                Objects.equal(stopPacketId, entity.stopPacketId) &&
                Objects.equal(stopMillis, entity.stopMillis) &&
                Objects.equal(startPacketId, entity.startPacketId) &&
                Objects.equal(startMillis, entity.startMillis) &&
                Objects.equal(positionDescription, entity.positionDescription) &&
                Objects.equal(poiId, entity.poiId) &&
                Objects.equal(parkingDuration, entity.parkingDuration) &&
                Objects.equal(driveDuration, entity.driveDuration) &&
                Objects.equal(expands, entity.expands);
    }

    /**
     * Every instance returns the same value, so the result agrees with equals however the fields
     * change; in a HashMap or HashSet all entities share one bucket, and each lookup is decided by
     * equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}

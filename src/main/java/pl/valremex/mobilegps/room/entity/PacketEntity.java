/*
 * Room entity for one row of packet_tb: a single report from a vehicle. It carries a packetId,
 * driver and POI references, an event name, mode, roaming and fix flags, coordinates, angle,
 * speed, ignition and move flags, mileage, distance, power voltage, an expands text column, a
 * deleted flag and two millisecond timestamps. Getters and setters map each column one to one.
 * @Ignore accessors turn the timestamps into Joda DateTime values and the coordinates into an
 * osmdroid GeoPoint. equals and toString both cover every column, and hashCode is constant.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.common.base.Objects;

import org.joda.time.DateTime;
import org.osmdroid.util.GeoPoint;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.DateHelper;

@Entity(tableName = "packet_tb")
public class PacketEntity {
    /**
     * Local row key that SQLite generates when it is left at 0 on insert; it is separate from
     * packetId, which is a nullable column of its own.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Boxed so a row can hold no packet id; equals compares it with Objects.equal, so two nulls
     * match.
     */
    @ColumnInfo(name = "packet_id")
    private Long packetId;
    @ColumnInfo(name = "vehicle_id")
    private long vehicleId;
    /**
     * Nullable like poiId below; the getter returns null rather than 0 when the column is NULL.
     */
    @ColumnInfo(name = "driver_id")
    private Long driverId;
    @ColumnInfo(name = "poi_id")
    private Long poiId;
    @ColumnInfo(name = "event_name")
    private String eventName;
    /**
     * Stored as a bare int; this class maps it to no named values and only copies, compares and
     * prints it.
     */
    @ColumnInfo(name = "mode")
    private int mode;
    @ColumnInfo(name = "is_roaming")
    private boolean roaming;
    @ColumnInfo(name = "fix")
    private boolean fix;
    @ColumnInfo(name = "longitude")
    private double longitude;
    @ColumnInfo(name = "latitude")
    private double latitude;
    @ColumnInfo(name = "position_description")
    private String positionDescription;
    @ColumnInfo(name = "angle")
    private int angle;
    @ColumnInfo(name = "speed")
    private int speed;
    @ColumnInfo(name = "ignition")
    private boolean ignition;
    @ColumnInfo(name = "move")
    private boolean move;
    @ColumnInfo(name = "mileage")
    private double mileage;
    @ColumnInfo(name = "distance")
    private double distance;
    @ColumnInfo(name = "power_voltage")
    private double powerVoltage;
    /**
     * Raw text column kept as given; this class only compares it in equals and prints it in
     * toString.
     */
    @ColumnInfo(name = "expands")
    private String expands;
    @ColumnInfo(name = "deleted")
    private boolean deleted;
    /**
     * Epoch milliseconds read by getPacketDateTime. Unlike the nullable times in the other
     * entities this is a primitive, so an unset value is 0, not null.
     */
    @ColumnInfo(name = "packet_millis")
    private long packetMillis;
    /**
     * Epoch milliseconds read by getCreatedDateTime; also a primitive, so it is 0 until set.
     */
    @ColumnInfo(name = "creation_millis")
    private long creationMillis;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getPacketId() {
        return packetId;
    }

    public void setPacketId(Long packetId) {
        this.packetId = packetId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public long getCreationMillis() {
        return creationMillis;
    }

    @Ignore
    public DateTime getCreatedDateTime() {
        return DateHelper.toDateTime(creationMillis, Constants.TIME_ZONE);
    }

    public void setCreationMillis(long creationMillis) {
        this.creationMillis = creationMillis;
    }

    public long getPacketMillis() {
        return packetMillis;
    }

    /**
     * Same conversion as getCreatedDateTime, applied to packetMillis.
     */
    @Ignore
    public DateTime getPacketDateTime() {
        return DateHelper.toDateTime(packetMillis, Constants.TIME_ZONE);
    }

    public void setPacketMillis(long packetMillis) {
        this.packetMillis = packetMillis;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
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

    /**
     * osmdroid's GeoPoint takes latitude first, so the argument order is the reverse of the field
     * order above. A new point is built on each call from copied primitives, so changing it does
     * not alter this entity.
     */
    @Ignore
    public GeoPoint getGeoPoint() {
        return new GeoPoint(latitude, longitude);
    }

    public String getPositionDescription() {
        return positionDescription;
    }

    public void setPositionDescription(String positionDescription) {
        this.positionDescription = positionDescription;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isIgnition() {
        return ignition;
    }

    public void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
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

    public double getPowerVoltage() {
        return powerVoltage;
    }

    public void setPowerVoltage(double powerVoltage) {
        this.powerVoltage = powerVoltage;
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
     * Compares all 23 columns by value, including the local id and both timestamps. Doubles use
     * Double.compare, so NaN equals NaN and 0.0 differs from -0.0, and nullable fields use
     * Objects.equal, so two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PacketEntity entity = (PacketEntity) o;
        return id == entity.id &&
                vehicleId == entity.vehicleId &&
                mode == entity.mode &&
                roaming == entity.roaming &&
                fix == entity.fix &&
                Double.compare(entity.longitude, longitude) == 0 &&
                Double.compare(entity.latitude, latitude) == 0 &&
                angle == entity.angle &&
                speed == entity.speed &&
                ignition == entity.ignition &&
                move == entity.move &&
                Double.compare(entity.mileage, mileage) == 0 &&
                Double.compare(entity.distance, distance) == 0 &&
                Double.compare(entity.powerVoltage, powerVoltage) == 0 &&
                deleted == entity.deleted &&
                packetMillis == entity.packetMillis &&
                creationMillis == entity.creationMillis &&
                Objects.equal(packetId, entity.packetId) &&
                Objects.equal(driverId, entity.driverId) &&
                Objects.equal(poiId, entity.poiId) &&
                Objects.equal(eventName, entity.eventName) &&
                Objects.equal(positionDescription, entity.positionDescription) &&
                Objects.equal(expands, entity.expands);
    }

    /**
     * Lists every column in declaration order. The three String fields are wrapped in single
     * quotes, so a null prints as 'null'.
     */
    @Override
    @NonNull
    public String toString() {
        return "PacketEntity{" +
                "id=" + id +
                ", packetId=" + packetId +
                ", vehicleId=" + vehicleId +
                ", driverId=" + driverId +
                ", poiId=" + poiId +
                ", eventName='" + eventName + '\'' +
                ", mode=" + mode +
                ", roaming=" + roaming +
                ", fix=" + fix +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", positionDescription='" + positionDescription + '\'' +
                ", angle=" + angle +
                ", speed=" + speed +
                ", ignition=" + ignition +
                ", move=" + move +
                ", mileage=" + mileage +
                ", distance=" + distance +
                ", powerVoltage=" + powerVoltage +
                ", expands='" + expands + '\'' +
                ", deleted=" + deleted +
                ", packetMillis=" + packetMillis +
                ", creationMillis=" + creationMillis +
                '}';
    }


    /**
     * Every packet returns the same value, which keeps it consistent with equals; hash-based
     * collections put all packets in one bucket and decide each lookup by equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}

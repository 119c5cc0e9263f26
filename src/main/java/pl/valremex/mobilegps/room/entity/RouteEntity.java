package pl.valremex.mobilegps.room.entity;

import com.google.common.base.Objects;

import org.joda.time.DateTime;
import org.osmdroid.util.GeoPoint;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.DateHelper;

/**
 * Obiekt reprezentujący pojedynczy wpis w trasie pojazdu.
 * (Pojedynczy pakiet z GPS-a pojazdu zarejestrowany podczas jazdy)
 */
public class RouteEntity {

    /**
     * Local row key. It is part of equals, so two entries holding the same packet but with
     * different ids are not equal.
     */
    private long id;

    /** ID pakietu na serwerze (pakiet raportu odebranego z GPS-a pojazdu) */
    private long packetId;

    /** ID pojazdu */
    private long vehicleId;

    /** ID kierowcy prowadzącego pojazd */
    private Long driverId;

    /** ID POI, gdy pojazd znajduje się obok POI */
    private Long poiId;

    /** Moment utworzenia wpisu: [millis_timestamp] */
    private long creationMillis;

    /** Data/czas zarejestrowania pakietu z GPS-a pojazdu */
    private long packetMillis;

    /** nazwa przyczyny powodującej wygenerowanie wiersza */
    private String eventName;

    /** tryb pracy urządzenia */
    private int mode;

    /** gdy true to urządzenie pracuje w strefie roaming */
    private boolean roaming;

    /** gdy true to urządzenie ma ustaloną pozycję GPS (fix) */
    private boolean fix;

    /** długość geograficzna */
    private double longitude;

    /** szerokość geograficzna */
    private double latitude;

    /** opis położenia pojazdu (miejscowość, ulica, itp) */
    private String positionDescription;

    /** kierunek jazdy (północ to wartość 0) */
    private int angle;

    /** aktualna prędkość pojazdu mierzona w km/h */
    private int speed;

    /** czy silnik jest włączony (stan na True gdy wł., stan na False gdy wył.) */
    private boolean ignition;

    /** czy urządzenie (pojazd) znajduje się w ruchu */
    private boolean move;

    /** przebieg pojazdu mierzony w km */
    private double mileage;

    /** dystans w km */
    private double distance;

    /** napięcie zasilania */
    private double powerVoltage;

    /** dodatkowe pola informacyjne */
    private String expands;

    /** Informacja czy wpis oznaczony jest do usunięcia */
    private boolean deleted;

    /**
     * GeoPoint takes latitude first, then longitude, so swapping the arguments would put the point
     * in the wrong place. A new object is built on every call, so changing the returned point does
     * not affect this entry.
     */
    public GeoPoint getGeoPoint() {
        return new GeoPoint(latitude, longitude);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPacketId() {
        return packetId;
    }

    public void setPacketId(long packetId) {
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

    public void setCreationMillis(long creationMillis) {
        this.creationMillis = creationMillis;
    }

    /**
     * The field stays raw epoch millis and is converted on every read in Constants.TIME_ZONE.
     * Changing that constant shifts every displayed time without touching stored values.
     */
    public DateTime getCreatedDateTime() {
        return DateHelper.toDateTime(creationMillis, Constants.TIME_ZONE);
    }

    public long getPacketMillis() {
        return packetMillis;
    }

    public void setPacketMillis(long packetMillis) {
        this.packetMillis = packetMillis;
    }

    /**
     * Same conversion as getCreatedDateTime, but for the moment the device registered the packet
     * rather than the moment the entry was created.
     */
    public DateTime getPacketDateTime() {
        return DateHelper.toDateTime(packetMillis, Constants.TIME_ZONE);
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
     * Equality covers every field, including the local id, the deleted flag and both timestamps.
     * Any setter call can therefore make a previously equal copy unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        RouteEntity that = (RouteEntity) object;

        // Double.compare makes NaN equal NaN and treats 0.0 and -0.0 as different, so entries with
        // mileage 0.0 and -0.0 are not equal. The nullable fields go through Objects.equal, where
        // two nulls count as equal.
        return id == that.id
                && packetId == that.packetId
                && vehicleId == that.vehicleId
                && mode == that.mode
                && roaming == that.roaming
                && fix == that.fix
                && Double.compare(that.longitude, longitude) == 0
                && Double.compare(that.latitude, latitude) == 0
                && angle == that.angle
                && speed == that.speed
                && ignition == that.ignition
                && move == that.move
                && Double.compare(that.mileage, mileage) == 0
                && Double.compare(that.distance, distance) == 0
                && Double.compare(that.powerVoltage, powerVoltage) == 0
                && deleted == that.deleted
                && packetMillis == that.packetMillis
                && creationMillis == that.creationMillis
                && Objects.equal(driverId, that.driverId)
                && Objects.equal(poiId, that.poiId)
                && Objects.equal(eventName, that.eventName)
                && Objects.equal(positionDescription, that.positionDescription)
                && Objects.equal(expands, that.expands);
    }

    /**
     * A constant keeps the contract with equals: equal entries always share a hash, even if a
     * setter changes a field while the entry is in a hash-based collection. Every entry falls into
     * the same bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}

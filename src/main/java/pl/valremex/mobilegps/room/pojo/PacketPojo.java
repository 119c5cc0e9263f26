/*
 * Bundles one packet received from a vehicle GPS with its related vehicle, driver and POI
 * entities, plus a flag telling the map whether to center on this packet's marker. Most getters
 * forward straight to the packet entity, so it must be set before they are called. The vehicle,
 * driver and POI entities may stay null. getVehicleName builds a display label from the vehicle,
 * falling back to the driver's name. Equality covers the four entities but not the centering flag.
 */
package pl.valremex.mobilegps.room.pojo;

import com.google.common.base.Objects;

import org.joda.time.DateTime;
import org.osmdroid.util.GeoPoint;

import pl.valremex.mobilegps.room.entity.DriverEntity;
import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.entity.PacketEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;

/**
 * Obiekt POJO dla pojedynczego pakietu odebranego z GPS-a pojazdu.
 */
public class PacketPojo {

    /**
     * Source for every forwarding getter below; none of them checks it for null, so an unset
     * packet makes them throw NullPointerException.
     */
    private PacketEntity packetEntity;
    /**
     * Together with the driver entity, read here only by getVehicleName; either may be null.
     */
    private VehicleEntity vehicleEntity;
    private DriverEntity driverEntity;
    /**
     * Carried for callers and compared in equals, but no getter here reads from it.
     */
    private POIEntity poiEntity;

    /** Czy mapa ma się wycentrować na markerze tego pakietu */
    private boolean centerMap;

    public boolean isCenterMap() {
        return centerMap;
    }

    /**
     * The flag is left out of equals, hashCode and toString, so two pojos differing only in it are
     * equal.
     */
    public void setCenterMap(boolean centerMap) {
        this.centerMap = centerMap;
    }


    public VehicleEntity getVehicleEntity() {
        return vehicleEntity;
    }

    public void setVehicleEntity(VehicleEntity vehicleEntity) {
        this.vehicleEntity = vehicleEntity;
    }

    public PacketEntity getPacketEntity() {
        return packetEntity;
    }

    public void setPacketEntity(PacketEntity packetEntity) {
        this.packetEntity = packetEntity;
    }

    public DriverEntity getDriverEntity() {
        return driverEntity;
    }

    public void setDriverEntity(DriverEntity driverEntity) {
        this.driverEntity = driverEntity;
    }

    public POIEntity getPoiEntity() {
        return poiEntity;
    }

    public void setPoiEntity(POIEntity poiEntity) {
        this.poiEntity = poiEntity;
    }


    /**
     * From here on each getter returns the same-named value of the packet entity, adding no logic
     * of its own.
     */
    public long getId() {
        return packetEntity.getId();
    }

    public Long getPacketId() {
        return packetEntity.getPacketId();
    }

    public long getVehicleId() {
        return packetEntity.getVehicleId();
    }

    public Long getDriverId() {
        return packetEntity.getDriverId();
    }

    public Long getPoiId() {
        return packetEntity.getPoiId();
    }

    public DateTime getCreatedDateTime() {
        return packetEntity.getCreatedDateTime();
    }

    public DateTime getPacketDateTime() {
        return packetEntity.getPacketDateTime();
    }

    public String getEventName() {
        return packetEntity.getEventName();
    }

    public int getMode() {
        return packetEntity.getMode();
    }

    public boolean isRoaming() {
        return packetEntity.isRoaming();
    }

    public boolean isFix() {
        return packetEntity.isFix();
    }

    public double getLongitude() {
        return packetEntity.getLongitude();
    }

    public double getLatitude() {
        return packetEntity.getLatitude();
    }

    public String getPositionDescription() {
        return packetEntity.getPositionDescription();
    }

    public int getAngle() {
        return packetEntity.getAngle();
    }

    public int getSpeed() {
        return packetEntity.getSpeed();
    }

    public boolean isIgnition() {
        return packetEntity.isIgnition();
    }

    public boolean isMove() {
        return packetEntity.isMove();
    }

    public double getMileage() {
        return packetEntity.getMileage();
    }

    public double getDistance() {
        return packetEntity.getDistance();
    }

    public double getPowerVoltage() {
        return packetEntity.getPowerVoltage();
    }

    public String getExpands() {
        return packetEntity.getExpands();
    }

    public boolean isDeleted() {
        return packetEntity.isDeleted();
    }

    public GeoPoint getGeoPoint() {
        return packetEntity.getGeoPoint();
    }

    /**
     * Precedence is registration, then identifier, then "Surname, Name" from the driver; e.g.
     * registration null and identifier "X" gives "X". The driver fallback is reached only when a
     * vehicle is set, so with no vehicle the result is "" even if a driver is present. Only null
     * is checked, so an empty registration still wins, and a null surname gives "null, Name".
     */
    public String getVehicleName() {
        String externalId = "";

        if (vehicleEntity != null) {
            if (vehicleEntity.getRegistration() != null) {
                externalId = vehicleEntity.getRegistration();
            } else if (vehicleEntity.getIdentifier() != null) {
                externalId = vehicleEntity.getIdentifier();
            } else if (driverEntity != null) {
                externalId = driverEntity.getSurname() + ", " + driverEntity.getName();
            }
        }

        return externalId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        PacketPojo that = (PacketPojo) object;
        // The centerMap flag is not compared.
        return Objects.equal(packetEntity, that.packetEntity)
            && Objects.equal(vehicleEntity, that.vehicleEntity)
            && Objects.equal(driverEntity, that.driverEntity)
            && Objects.equal(poiEntity, that.poiEntity);
    }

    /**
     * Relies on each entity's own toString; the centerMap flag is not printed.
     */
    @Override
    public String toString() {
        return "PacketPojo{"
            + "packetEntity=" + packetEntity
            + ", vehicleEntity=" + vehicleEntity
            + ", driverEntity=" + driverEntity
            + ", poiEntity=" + poiEntity + '}';
    }

    /**
     * The same value for every instance, so equal pojos always have equal hash codes.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}

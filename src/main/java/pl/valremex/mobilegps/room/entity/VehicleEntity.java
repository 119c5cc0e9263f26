/*
 * One vehicle row built by Room through the no-argument constructor and the setters, the key's
 * included. equals and hashCode use the same nine fields, so two rows read at different times
 * compare equal exactly when every stored value matches.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.common.base.Objects;

/**
 * Room row for vehicles, keyed by the server's vehicle id. year is nullable; the other scalar
 * columns are NOT NULL.
 */
@Entity(tableName = "vehicles")
public class VehicleEntity {
    @PrimaryKey
    @ColumnInfo(name = "vehicle_id")
    private long vehicleId;
    @ColumnInfo(name = "registration")
    private String registration;
    @ColumnInfo(name = "identifier")
    private String identifier;
    @ColumnInfo(name = "make")
    private String make;
    @ColumnInfo(name = "model")
    private String model;
    /**
     * Integer so that a missing year reads back as null; unboxing getYear() into an int then
     * throws NullPointerException, and equals compares it with the null-safe Objects.equal.
     */
    @ColumnInfo(name = "year")
    private Integer year;
    @ColumnInfo(name = "body_color")
    private int bodyColor;
    @ColumnInfo(name = "type")
    private int type;
    @ColumnInfo(name = "deleted")
    private boolean deleted;

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Compares every column, so PacketPojo.equals sees a changed vehicle as a changed item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof keeps equals symmetric: a subclass instance never equals
        // a VehicleEntity.
        if (o == null || getClass() != o.getClass()) return false;
        VehicleEntity entity = (VehicleEntity) o;
        // The key is compared first, so rows of different vehicles fail on the cheapest check
        // before any string is compared.
        return vehicleId == entity.vehicleId &&
                bodyColor == entity.bodyColor &&
                type == entity.type &&
                deleted == entity.deleted &&
                Objects.equal(registration, entity.registration) &&
                Objects.equal(identifier, entity.identifier) &&
                Objects.equal(make, entity.make) &&
                Objects.equal(model, entity.model) &&
                Objects.equal(year, entity.year);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal entities hash alike; since every
        // field has a setter, changing one while the entity is a hash key loses it.
        return Objects.hashCode(vehicleId, registration, identifier, make, model, year, bodyColor,
                type, deleted);
    }
}

/*
 * Holds one row of the drivers table, which Room maps to and from the annotated fields through the
 * getters and setters. It adds a display name and value comparison, neither of which is a column.
 * equals and hashCode cover all seven columns, so two objects for the same driver stop being equal
 * as soon as any stored value differs.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.common.base.Objects;

/**
 * Room row for drivers, keyed by the server's driver id. The text columns are nullable.
 */
@Entity(tableName = "drivers")
public class DriverEntity {
    @PrimaryKey
    @ColumnInfo(name = "driver_id")
    private long driverId;
    @ColumnInfo(name = "group_id")
    private int groupId;
    @ColumnInfo(name = "identifier")
    private String identifier;
    @ColumnInfo(name = "surname")
    private String surname;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "info")
    private String info;
    /**
     * Stored as INTEGER 0 or 1, since SQLite has no boolean type.
     */
    @ColumnInfo(name = "deleted")
    private boolean deleted;

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Not a column. "Surname, Name", as PacketPojo.getVehicleName writes a driver; a missing part
     * is left out, so a driver with neither gives "".
     */
    @Ignore
    public String getDisplayName() {
        // Examples: surname "A" with name "B" gives "A, B". A null surname with name "B" gives
        // "B". Surname "A" with a null name gives "A".
        if (surname == null) return name != null ? name : "";
        if (name == null) return surname;
        return surname + ", " + name;
    }

    /**
     * Compares every column, so PacketPojo.equals sees a changed driver as a changed item.
     */
    @Override
    public boolean equals(Object o) {
        // Reference equality returns early. getClass rather than instanceof means a subclass
        // instance never equals a plain DriverEntity.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DriverEntity entity = (DriverEntity) o;
        return driverId == entity.driverId &&
                groupId == entity.groupId &&
                deleted == entity.deleted &&
                Objects.equal(identifier, entity.identifier) &&
                Objects.equal(surname, entity.surname) &&
                Objects.equal(name, entity.name) &&
                Objects.equal(info, entity.info);
    }

    @Override
    public int hashCode() {
        // Built from the same seven values as equals, so equal objects hash alike, as hash-based
        // collections need. driverId and deleted are boxed for this varargs call.
        return Objects.hashCode(driverId, groupId, identifier, surname, name, info, deleted);
    }
}

/*
 * Plain link row with accessors for all three columns; the entity declares no foreign keys, so
 * Room does not check that group_id or vehicle_id exist in their tables.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row for group_vehicles, linking a vehicle to a group. Keyed by the server's id.
 */
@Entity(tableName = "group_vehicles")
public class GroupVehicleEntity {
    /**
     * Uniqueness is by this id alone; the group and vehicle pair carries no unique constraint.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "group_id")
    private long groupId;
    @ColumnInfo(name = "vehicle_id")
    private long vehicleId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}

/*
 * Declares packet storage and builds upsert from it: each entity is inserted, and when insert
 * returns a negative id, the stored row with the same vehicle id supplies the id before update
 * rewrites that row.
 */
package pl.valremex.mobilegps.room.dao;

import java.util.List;

import pl.valremex.mobilegps.room.entity.PacketEntity;

public abstract class PacketDao {
    public abstract void insert(List<PacketEntity> entities);

    public abstract long insert(PacketEntity packet);

    public abstract PacketEntity getByVehicleId(final long vehicleId);

    public void upsert(final List<PacketEntity> entities) {
        for (PacketEntity entity : entities) {
            long id = insert(entity);
            if (id < 0) {
                entity.setId(getByVehicleId(entity.getVehicleId()).getId());
                update(entity);
            }
        }
    }

    public abstract void update(PacketEntity entity);
}

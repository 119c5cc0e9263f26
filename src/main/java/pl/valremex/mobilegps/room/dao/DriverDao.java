/*
 * Exposes the drivers table through BaseDao's insert, update, delete and upsert, with DriverEntity
 * as the row type.
 */
package pl.valremex.mobilegps.room.dao;

import pl.valremex.mobilegps.room.entity.DriverEntity;

public abstract class DriverDao extends BaseDao<DriverEntity> {
}

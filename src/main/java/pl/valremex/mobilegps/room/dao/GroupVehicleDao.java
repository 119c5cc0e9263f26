/*
 * Room DAO for GroupVehicleEntity; adds nothing beyond BaseDao.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.Dao;

import pl.valremex.mobilegps.room.entity.GroupVehicleEntity;

@Dao
public abstract class GroupVehicleDao extends BaseDao<GroupVehicleEntity> {}

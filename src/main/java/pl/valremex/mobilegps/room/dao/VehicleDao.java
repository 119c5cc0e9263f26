/*
 * Room DAO for VehicleEntity rows; it adds nothing to the operations inherited from BaseDao.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.Dao;

import pl.valremex.mobilegps.room.entity.VehicleEntity;

@Dao
public abstract class VehicleDao extends BaseDao<VehicleEntity> {

}

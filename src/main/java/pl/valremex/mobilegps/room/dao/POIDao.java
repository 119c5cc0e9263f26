/*
 * Room DAO for POIEntity; adds nothing beyond BaseDao.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.Dao;

import pl.valremex.mobilegps.room.entity.POIEntity;

@Dao
public abstract class POIDao extends BaseDao<POIEntity> {}

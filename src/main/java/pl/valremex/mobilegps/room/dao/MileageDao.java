/*
 * Declares mileage storage: two inserts that skip conflicting rows, and an observable query that
 * groups a vehicle's non-deleted mileage rows by data_date.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.MapColumn;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;
import java.util.Map;

import pl.valremex.mobilegps.room.entity.MileageEntity;

@Dao
public interface MileageDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(List<MileageEntity> list);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(MileageEntity mileage);

    /**
     * Both date bounds are inclusive; rows come ordered by data_date then number, and the map key
     * is read from the data_date column.
     */
    @Query("SELECT * FROM mileages WHERE deleted = 0 AND vehicle_id = :vehicleId AND data_date >= :dateFrom AND data_date <= :dateTo ORDER BY data_date, number ASC")
    LiveData<Map<@MapColumn(columnName = "data_date") Long, List<MileageEntity>>> getMileageDataLiveData(long vehicleId, long dateFrom, long dateTo);
}

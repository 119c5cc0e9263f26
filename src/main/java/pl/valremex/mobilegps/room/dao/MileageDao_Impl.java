/*
 * Implements MileageDao on a RoomDatabase. A single insert adapter writes MileageEntity rows into
 * mileages, and each write is wrapped in a transaction marked successful only after the adapter
 * returns. The read method binds its three arguments once into a pooled statement and returns
 * LiveData that re-runs the query whenever mileages is invalidated. Each run opens a cursor,
 * groups the rows into an insertion-ordered map keyed by data_date and closes the cursor. The
 * statement is released only when the callback object is finalized.
 */
package pl.valremex.mobilegps.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import pl.valremex.mobilegps.room.entity.MileageEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MileageDao_Impl implements MileageDao {
  private final RoomDatabase __db;

  // Shared by both insert overloads; OR IGNORE in its statement means duplicate rows are skipped
  // rather than failing.
  private final EntityInsertionAdapter<MileageEntity> __insertionAdapterOfMileageEntity;

  public MileageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMileageEntity = new EntityInsertionAdapter<MileageEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, and for an INTEGER PRIMARY KEY column SQLite
        // then assigns the next key; a nonzero id is kept. The remaining 20 placeholders follow
        // the column list in order.
        return "INSERT OR IGNORE INTO `mileages` (`id`,`vehicle_id`,`data_date`,`number`,`stop_packet_id`,`stop_datetime`,`start_packet_id`,`start_datetime`,`fix`,`longitude`,`latitude`,`position_descriptions`,`poi_id`,`parking_time`,`drive_time`,`mileage`,`distance`,`length`,`average_speed`,`expands`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MileageEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVehicleId());
        stmt.bindLong(3, value.getDataMillis());
        stmt.bindLong(4, value.getNumber());
        // Boxed fields may be null and are bound as SQL NULL; primitive fields such as vehicle id,
        // data date and number are bound directly.
        if (value.getStopPacketId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStopPacketId());
        }
        if (value.getStopMillis() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStopMillis());
        }
        if (value.getStartPacketId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStartPacketId());
        }
        if (value.getStartMillis() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStartMillis());
        }
        // SQLite has no boolean type, so fix is stored as 1 or 0; the reader treats any nonzero
        // value as true.
        final int _tmp;
        _tmp = value.isFix() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindDouble(10, value.getLongitude());
        stmt.bindDouble(11, value.getLatitude());
        if (value.getPositionDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPositionDescription());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPoiId());
        }
        // Durations and average speed are bound as integers, mileage, distance and length as
        // doubles; the reader uses the matching getLong, getInt and getDouble calls.
        stmt.bindLong(14, value.getParkingDuration());
        stmt.bindLong(15, value.getDriveDuration());
        stmt.bindDouble(16, value.getMileage());
        stmt.bindDouble(17, value.getDistance());
        stmt.bindDouble(18, value.getLength());
        stmt.bindLong(19, value.getAverageSpeed());
        if (value.getExpands() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExpands());
        }
        final int _tmp_1;
        // deleted is stored as 1 or 0; the query below returns only rows stored with 0.
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
      }
    };
  }

  @Override
  public void insert(final List<MileageEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids are discarded here; ignored rows leave no trace, and an exception on any row rolls
      // back the whole list.
      __insertionAdapterOfMileageEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MileageEntity mileage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfMileageEntity.insertAndReturnId(mileage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Map<Long, List<MileageEntity>>> getMileageDataLiveData(final long vehicleId,
      final long dateFrom, final long dateTo) {
    // Ordering by data_date then number fixes both the map's key order and the order inside each
    // list.
    final String _sql = "SELECT * FROM mileages WHERE deleted = 0 AND vehicle_id = ? AND data_date >= ? AND data_date <= ? ORDER BY data_date, number ASC";
    // A pooled statement with three argument slots; the same bound statement serves every re-run
    // of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound once, so the returned LiveData always covers this vehicle and range;
    // another range needs another call.
    _statement.bindLong(_argIndex, vehicleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dateTo);
    // Only the mileages table is observed: a write to it invalidates the LiveData and the Callable
    // runs again. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mileages"}, false, new Callable<Map<Long, List<MileageEntity>>>() {
      @Override
      public Map<Long, List<MileageEntity>> call() throws Exception {
        // A fresh cursor per run, closed in finally even if reading a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on every run; getColumnIndexOrThrow fails at once
          // if a column is absent.
          final int _cursorIndexOfDataMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          // data_date is resolved twice, once for the map key and once for the entity field; both
          // give the same index.
          final int _cursorIndexOfDataMillis_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_date");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStopPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_packet_id");
          final int _cursorIndexOfStopMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_datetime");
          final int _cursorIndexOfStartPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_packet_id");
          final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start_datetime");
          final int _cursorIndexOfFix = CursorUtil.getColumnIndexOrThrow(_cursor, "fix");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfPositionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
          final int _cursorIndexOfParkingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_time");
          final int _cursorIndexOfDriveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_time");
          final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfAverageSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "average_speed");
          final int _cursorIndexOfExpands = CursorUtil.getColumnIndexOrThrow(_cursor, "expands");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          // LinkedHashMap keeps keys in first-seen order, which with the ORDER BY is ascending
          // data_date. Example: rows (data_date 100, number 1), (100, 2), (200, 1) give {100: [1,
          // 2], 200: [1]}.
          final Map<Long, List<MileageEntity>> _result = new LinkedHashMap<Long, List<MileageEntity>>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            // A NULL data_date becomes a null key, which LinkedHashMap accepts, so such rows group
            // under null.
            if (_cursor.isNull(_cursorIndexOfDataMillis)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getLong(_cursorIndexOfDataMillis);
            }
            List<MileageEntity> _tmpList;
            // The first row with a key creates its list; later rows with that key append to it.
            if (_result.containsKey(_tmpKey)) {
              _tmpList = _result.get(_tmpKey);
            } else {
              _tmpList = new ArrayList<MileageEntity>();
              _result.put(_tmpKey, _tmpList);
            }
            // An entity is built unless every column is NULL; an all-NULL row still adds its key,
            // so that key can map to an empty list.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfDataMillis_1) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStopPacketId) && _cursor.isNull(_cursorIndexOfStopMillis) && _cursor.isNull(_cursorIndexOfStartPacketId) && _cursor.isNull(_cursorIndexOfStartMillis) && _cursor.isNull(_cursorIndexOfFix) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfPositionDescription) && _cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfParkingDuration) && _cursor.isNull(_cursorIndexOfDriveDuration) && _cursor.isNull(_cursorIndexOfMileage) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfAverageSpeed) && _cursor.isNull(_cursorIndexOfExpands) && _cursor.isNull(_cursorIndexOfDeleted))) {
              final MileageEntity _item;
              _item = new MileageEntity();
              final long _tmpId;
              // Primitive fields are read without a null check, unlike the boxed fields below,
              // which map NULL to null.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _item.setId(_tmpId);
              final long _tmpVehicleId;
              _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
              _item.setVehicleId(_tmpVehicleId);
              final long _tmpDataMillis;
              _tmpDataMillis = _cursor.getLong(_cursorIndexOfDataMillis_1);
              _item.setDataMillis(_tmpDataMillis);
              final int _tmpNumber;
              _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
              _item.setNumber(_tmpNumber);
              final Long _tmpStopPacketId;
              if (_cursor.isNull(_cursorIndexOfStopPacketId)) {
                _tmpStopPacketId = null;
              } else {
                _tmpStopPacketId = _cursor.getLong(_cursorIndexOfStopPacketId);
              }
              _item.setStopPacketId(_tmpStopPacketId);
              final Long _tmpStopMillis;
              if (_cursor.isNull(_cursorIndexOfStopMillis)) {
                _tmpStopMillis = null;
              } else {
                _tmpStopMillis = _cursor.getLong(_cursorIndexOfStopMillis);
              }
              _item.setStopMillis(_tmpStopMillis);
              final Long _tmpStartPacketId;
              if (_cursor.isNull(_cursorIndexOfStartPacketId)) {
                _tmpStartPacketId = null;
              } else {
                _tmpStartPacketId = _cursor.getLong(_cursorIndexOfStartPacketId);
              }
              _item.setStartPacketId(_tmpStartPacketId);
              final Long _tmpStartMillis;
              if (_cursor.isNull(_cursorIndexOfStartMillis)) {
                _tmpStartMillis = null;
              } else {
                _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
              }
              _item.setStartMillis(_tmpStartMillis);
              final boolean _tmpFix;
              final int _tmp;
              // Any nonzero stored value means true, so the insert's 1/0 encoding round-trips.
              _tmp = _cursor.getInt(_cursorIndexOfFix);
              _tmpFix = _tmp != 0;
              _item.setFix(_tmpFix);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _item.setLongitude(_tmpLongitude);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              _item.setLatitude(_tmpLatitude);
              final String _tmpPositionDescription;
              if (_cursor.isNull(_cursorIndexOfPositionDescription)) {
                _tmpPositionDescription = null;
              } else {
                _tmpPositionDescription = _cursor.getString(_cursorIndexOfPositionDescription);
              }
              _item.setPositionDescription(_tmpPositionDescription);
              final Long _tmpPoiId;
              if (_cursor.isNull(_cursorIndexOfPoiId)) {
                _tmpPoiId = null;
              } else {
                _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
              }
              _item.setPoiId(_tmpPoiId);
              final long _tmpParkingDuration;
              _tmpParkingDuration = _cursor.getLong(_cursorIndexOfParkingDuration);
              _item.setParkingDuration(_tmpParkingDuration);
              final long _tmpDriveDuration;
              _tmpDriveDuration = _cursor.getLong(_cursorIndexOfDriveDuration);
              _item.setDriveDuration(_tmpDriveDuration);
              final double _tmpMileage;
              _tmpMileage = _cursor.getDouble(_cursorIndexOfMileage);
              _item.setMileage(_tmpMileage);
              final double _tmpDistance;
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
              _item.setDistance(_tmpDistance);
              final double _tmpLength;
              _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
              _item.setLength(_tmpLength);
              final int _tmpAverageSpeed;
              // Read with getInt because the setter takes an int.
              _tmpAverageSpeed = _cursor.getInt(_cursorIndexOfAverageSpeed);
              _item.setAverageSpeed(_tmpAverageSpeed);
              final String _tmpExpands;
              if (_cursor.isNull(_cursorIndexOfExpands)) {
                _tmpExpands = null;
              } else {
                _tmpExpands = _cursor.getString(_cursorIndexOfExpands);
              }
              _item.setExpands(_tmpExpands);
              final boolean _tmpDeleted;
              final int _tmp_1;
              // Mapped back to a boolean; since the WHERE clause admits only deleted = 0, this is
              // false for every row returned.
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_1 != 0;
              _item.setDeleted(_tmpDeleted);
              _tmpList.add(_item);
            }
          }
          // Possibly empty when nothing matches; becomes the LiveData's next value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released here rather than after call, so it stays bound for every
        // re-run while this callback is alive.
        _statement.release();
      }
    });
  }

  // Empty because every column binds as a primitive, a boxed number or a String, so no type
  // converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

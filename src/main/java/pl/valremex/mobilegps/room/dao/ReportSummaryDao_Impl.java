/*
 * Stores and reads report summary rows in the report_summaries table through Room, implementing
 * ReportSummaryDao over the RoomDatabase passed to the constructor. Writes go through one shared
 * insertion adapter that maps each entity field to a fixed placeholder position, and each insert
 * method wraps that adapter in a transaction. Reads return LiveData that re-runs a date-range
 * query whenever the table changes through the same database. Each run turns cursor rows back into
 * entities keyed by their data_date. The database handle and the adapter are the only state; both
 * are set once in the constructor and shared by every call.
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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import pl.valremex.mobilegps.room.entity.ReportSummaryEntity;

@SuppressWarnings("unchecked")
public final class ReportSummaryDao_Impl implements ReportSummaryDao {
  /**
   * Database that every statement runs against; the inserts use its transaction calls and the
   * LiveData query uses its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insert methods, so the SQL text and the binding order live in a
   * single place.
   */
  private final EntityInsertionAdapter<ReportSummaryEntity> __insertionAdapterOfReportSummaryEntity;

  public ReportSummaryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind once per entity. Placeholder
    // numbers in bind must follow the column order of the INSERT list, 28 in total, or values land
    // in the wrong columns.
    this.__insertionAdapterOfReportSummaryEntity = new EntityInsertionAdapter<ReportSummaryEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that would break a table constraint instead of failing the
        // statement. nullif(?, 0) writes NULL in place of an id of 0, so an entity whose id is
        // still 0 is never stored with the literal key 0.
        return "INSERT OR IGNORE INTO `report_summaries` (`id`,`vehicle_id`,`data_date`,`start_packet_id`,`start_datetime`,`start_fix`,`start_longitude`,`start_latitude`,`start_position_descriptions`,`start_poi_id`,`start_mileage`,`stop_packet_id`,`stop_datetime`,`stop_fix`,`stop_longitude`,`stop_latitude`,`stop_position_descriptions`,`stop_poi_id`,`stop_mileage`,`drive_number`,`drive_time`,`distance`,`speed_avg`,`speed_max`,`poi_number`,`poi_time`,`expands`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ReportSummaryEntity value) {
        // Placeholder 1 feeds nullif, so an id of 0 bound here becomes NULL in the insert.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVehicleId());
        stmt.bindLong(3, value.getDataMillis());
        // Nullable Long and String fields bind SQL NULL when absent; the reader checks isNull on
        // the same columns to restore null.
        if (value.getStartPacketId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStartPacketId());
        }
        if (value.getStartMillis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStartMillis());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type.
        _tmp = value.isStartFix() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindDouble(7, value.getStartLongitude());
        stmt.bindDouble(8, value.getStartLatitude());
        if (value.getStartPositionDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartPositionDescription());
        }
        if (value.getStartPoiId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStartPoiId());
        }
        stmt.bindDouble(11, value.getStartMileage());
        if (value.getStopPacketId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStopPacketId());
        }
        if (value.getStopMillis() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStopMillis());
        }
        final int _tmp_1;
        _tmp_1 = value.isStopFix() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindDouble(15, value.getStopLongitude());
        stmt.bindDouble(16, value.getStopLatitude());
        if (value.getStopPositionDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStopPositionDescription());
        }
        if (value.getStopPoiId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getStopPoiId());
        }
        stmt.bindDouble(19, value.getStopMileage());
        stmt.bindLong(20, value.getDriveNumber());
        stmt.bindLong(21, value.getDriveTime());
        stmt.bindDouble(22, value.getDistance());
        stmt.bindLong(23, value.getSpeedAvg());
        stmt.bindLong(24, value.getSpeedMax());
        stmt.bindLong(25, value.getPoiNumber());
        stmt.bindLong(26, value.getPoiTime());
        if (value.getExpands() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getExpands());
        }
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        // The last placeholder, 28, matches the deleted column at the end of the INSERT list.
        stmt.bindLong(28, _tmp_2);
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
   * never reached and every row from this call is rolled back. An empty list commits nothing. The
   * assert rejects a call made while a suspending transaction is active on this thread.
   */
  @Override
  public void insert(final List<ReportSummaryEntity> summaries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportSummaryEntity.insert(summaries);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally on every path and commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Single-row insert that returns the row id from insertAndReturnId. Because of OR IGNORE, a row
   * skipped for a conflict yields -1 rather than an exception.
   */
  @Override
  public long insert(final ReportSummaryEntity report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfReportSummaryEntity.insertAndReturnId(report);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, but finally still ends the transaction first, so
      // the row is committed before the caller sees the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one vehicle's summaries whose data_date lies between timeFrom and timeTo, both ends
   * included, as a map from data_date to entity. For example, bounds 100 and 200 match dates 100,
   * 150 and 200 but not 201.
   */
  @Override
  public LiveData<Map<Long, ReportSummaryEntity>> getReportSummaryListLiveData(final long vehicleId,
      final long timeFrom, final long timeTo) {
    final String _sql = "SELECT * FROM report_summaries WHERE vehicle_id = ? AND data_date >= ? AND data_date <= ? ORDER BY data_date ASC";
    // The statement holds three arguments bound by position: vehicle_id, then the lower bound,
    // then the upper bound. It lives as long as the LiveData, so every re-run reuses the same
    // bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vehicleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timeTo);
    // The invalidation tracker watches report_summaries and re-runs the Callable when that table
    // changes while the LiveData is observed. False means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"report_summaries"}, false, new Callable<Map<Long, ReportSummaryEntity>>() {
      @Override
      public Map<Long, ReportSummaryEntity> call() throws Exception {
        // Runs the query without a cancellation signal; the cursor is closed in finally even if
        // reading a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // data_date is looked up twice, once for the map key and once for the entity field; both
          // indices point at the same column.
          final int _cursorIndexOfDataMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "data_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfDataMillis_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data_date");
          final int _cursorIndexOfStartPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_packet_id");
          final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "start_datetime");
          final int _cursorIndexOfStartFix = CursorUtil.getColumnIndexOrThrow(_cursor, "start_fix");
          final int _cursorIndexOfStartLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_longitude");
          final int _cursorIndexOfStartLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_latitude");
          final int _cursorIndexOfStartPositionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "start_position_descriptions");
          final int _cursorIndexOfStartPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_poi_id");
          final int _cursorIndexOfStartMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "start_mileage");
          final int _cursorIndexOfStopPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_packet_id");
          final int _cursorIndexOfStopMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_datetime");
          final int _cursorIndexOfStopFix = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_fix");
          final int _cursorIndexOfStopLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_longitude");
          final int _cursorIndexOfStopLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_latitude");
          final int _cursorIndexOfStopPositionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_position_descriptions");
          final int _cursorIndexOfStopPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_poi_id");
          final int _cursorIndexOfStopMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_mileage");
          final int _cursorIndexOfDriveNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_number");
          final int _cursorIndexOfDriveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_time");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfSpeedAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_avg");
          final int _cursorIndexOfSpeedMax = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_max");
          final int _cursorIndexOfPoiNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_number");
          final int _cursorIndexOfPoiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_time");
          final int _cursorIndexOfExpands = CursorUtil.getColumnIndexOrThrow(_cursor, "expands");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final Map<Long, ReportSummaryEntity> _result = new LinkedHashMap<Long, ReportSummaryEntity>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            // A NULL data_date gives a null key, which LinkedHashMap accepts.
            if (_cursor.isNull(_cursorIndexOfDataMillis)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getLong(_cursorIndexOfDataMillis);
            }
            // A row with every column NULL is stored as a null value instead of an entity, under
            // whatever key was read above.
            if (_cursor.isNull(_cursorIndexOfId)
              && _cursor.isNull(_cursorIndexOfVehicleId)
              && _cursor.isNull(_cursorIndexOfDataMillis_1)
              && _cursor.isNull(_cursorIndexOfStartPacketId)
              && _cursor.isNull(_cursorIndexOfStartMillis)
              && _cursor.isNull(_cursorIndexOfStartFix)
              && _cursor.isNull(_cursorIndexOfStartLongitude)
              && _cursor.isNull(_cursorIndexOfStartLatitude)
              && _cursor.isNull(_cursorIndexOfStartPositionDescription)
              && _cursor.isNull(_cursorIndexOfStartPoiId)
              && _cursor.isNull(_cursorIndexOfStartMileage)
              && _cursor.isNull(_cursorIndexOfStopPacketId)
              && _cursor.isNull(_cursorIndexOfStopMillis)
              && _cursor.isNull(_cursorIndexOfStopFix)
              && _cursor.isNull(_cursorIndexOfStopLongitude)
              && _cursor.isNull(_cursorIndexOfStopLatitude)
              && _cursor.isNull(_cursorIndexOfStopPositionDescription)
              && _cursor.isNull(_cursorIndexOfStopPoiId)
              && _cursor.isNull(_cursorIndexOfStopMileage)
              && _cursor.isNull(_cursorIndexOfDriveNumber)
              && _cursor.isNull(_cursorIndexOfDriveTime)
              && _cursor.isNull(_cursorIndexOfDistance)
              && _cursor.isNull(_cursorIndexOfSpeedAvg)
              && _cursor.isNull(_cursorIndexOfSpeedMax)
              && _cursor.isNull(_cursorIndexOfPoiNumber)
              && _cursor.isNull(_cursorIndexOfPoiTime)
              && _cursor.isNull(_cursorIndexOfExpands)
              && _cursor.isNull(_cursorIndexOfDeleted)) {
              _result.put(_tmpKey, null);
              continue;
            }
            // Primitive fields are read straight through getLong, getInt or getDouble without an
            // isNull check, while boxed and String fields restore null explicitly.
            final ReportSummaryEntity _item;
            _item = new ReportSummaryEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpVehicleId;
            _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
            _item.setVehicleId(_tmpVehicleId);
            final long _tmpDataMillis;
            _tmpDataMillis = _cursor.getLong(_cursorIndexOfDataMillis_1);
            _item.setDataMillis(_tmpDataMillis);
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
            final boolean _tmpStartFix;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStartFix);
            // Any nonzero stored value reads as true, which matches the 1 written by bind.
            _tmpStartFix = _tmp != 0;
            _item.setStartFix(_tmpStartFix);
            final double _tmpStartLongitude;
            _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
            _item.setStartLongitude(_tmpStartLongitude);
            final double _tmpStartLatitude;
            _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
            _item.setStartLatitude(_tmpStartLatitude);
            final String _tmpStartPositionDescription;
            if (_cursor.isNull(_cursorIndexOfStartPositionDescription)) {
              _tmpStartPositionDescription = null;
            } else {
              _tmpStartPositionDescription = _cursor.getString(_cursorIndexOfStartPositionDescription);
            }
            _item.setStartPositionDescription(_tmpStartPositionDescription);
            final Long _tmpStartPoiId;
            if (_cursor.isNull(_cursorIndexOfStartPoiId)) {
              _tmpStartPoiId = null;
            } else {
              _tmpStartPoiId = _cursor.getLong(_cursorIndexOfStartPoiId);
            }
            _item.setStartPoiId(_tmpStartPoiId);
            final double _tmpStartMileage;
            _tmpStartMileage = _cursor.getDouble(_cursorIndexOfStartMileage);
            _item.setStartMileage(_tmpStartMileage);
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
            final boolean _tmpStopFix;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStopFix);
            _tmpStopFix = _tmp_1 != 0;
            _item.setStopFix(_tmpStopFix);
            final double _tmpStopLongitude;
            _tmpStopLongitude = _cursor.getDouble(_cursorIndexOfStopLongitude);
            _item.setStopLongitude(_tmpStopLongitude);
            final double _tmpStopLatitude;
            _tmpStopLatitude = _cursor.getDouble(_cursorIndexOfStopLatitude);
            _item.setStopLatitude(_tmpStopLatitude);
            final String _tmpStopPositionDescription;
            if (_cursor.isNull(_cursorIndexOfStopPositionDescription)) {
              _tmpStopPositionDescription = null;
            } else {
              _tmpStopPositionDescription = _cursor.getString(_cursorIndexOfStopPositionDescription);
            }
            _item.setStopPositionDescription(_tmpStopPositionDescription);
            final Long _tmpStopPoiId;
            if (_cursor.isNull(_cursorIndexOfStopPoiId)) {
              _tmpStopPoiId = null;
            } else {
              _tmpStopPoiId = _cursor.getLong(_cursorIndexOfStopPoiId);
            }
            _item.setStopPoiId(_tmpStopPoiId);
            final double _tmpStopMileage;
            _tmpStopMileage = _cursor.getDouble(_cursorIndexOfStopMileage);
            _item.setStopMileage(_tmpStopMileage);
            final long _tmpDriveNumber;
            _tmpDriveNumber = _cursor.getLong(_cursorIndexOfDriveNumber);
            _item.setDriveNumber(_tmpDriveNumber);
            final long _tmpDriveTime;
            _tmpDriveTime = _cursor.getLong(_cursorIndexOfDriveTime);
            _item.setDriveTime(_tmpDriveTime);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final int _tmpSpeedAvg;
            _tmpSpeedAvg = _cursor.getInt(_cursorIndexOfSpeedAvg);
            _item.setSpeedAvg(_tmpSpeedAvg);
            final int _tmpSpeedMax;
            _tmpSpeedMax = _cursor.getInt(_cursorIndexOfSpeedMax);
            _item.setSpeedMax(_tmpSpeedMax);
            final int _tmpPoiNumber;
            _tmpPoiNumber = _cursor.getInt(_cursorIndexOfPoiNumber);
            _item.setPoiNumber(_tmpPoiNumber);
            final long _tmpPoiTime;
            _tmpPoiTime = _cursor.getLong(_cursorIndexOfPoiTime);
            _item.setPoiTime(_tmpPoiTime);
            final String _tmpExpands;
            if (_cursor.isNull(_cursorIndexOfExpands)) {
              _tmpExpands = null;
            } else {
              _tmpExpands = _cursor.getString(_cursorIndexOfExpands);
            }
            _item.setExpands(_tmpExpands);
            final boolean _tmpDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_2 != 0;
            _item.setDeleted(_tmpDeleted);
            // Keeps only the first entity for each data_date. With two rows dated 100, ids 5 then
            // 7 in cursor order, the map holds id 5. The SQL orders only by data_date, so the
            // query does not fix which of two equal dates comes first.
            if (!_result.containsKey(_tmpKey)) {
              _result.put(_tmpKey, _item);
            }
          }
          // The LinkedHashMap keeps insertion order, which follows the ascending ORDER BY, so
          // iterating the map walks dates from earliest to latest.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement to RoomSQLiteQuery only when the Callable is garbage
      // collected, because every re-run needs the statement and its bindings until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the type converters this DAO depends on. None are needed, because every column maps to a
   * primitive, a boxed number or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Runs DownloadedRangeDao against the downloaded_ranges table through Room. One insertion adapter
 * binds each entity into an INSERT OR IGNORE statement, and the day query reads back stored
 * data_millis values. Every write opens its own transaction; the two inherited day-walking methods
 * are wrapped in an outer transaction, so the per-day inserts nest inside it and commit or roll
 * back together.
 */
package pl.valremex.mobilegps.room.dao;

import android.database.Cursor;
import android.util.Pair;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;
import pl.valremex.mobilegps.room.entity.DownloadedRangeEntity;

@SuppressWarnings("unchecked")
public final class DownloadedRangeDao_Impl extends DownloadedRangeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadedRangeEntity> __insertionAdapterOfDownloadedRangeEntity;

  public DownloadedRangeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedRangeEntity = new EntityInsertionAdapter<DownloadedRangeEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new rowid; OR IGNORE skips a row
        // that would break a constraint instead of throwing.
        return "INSERT OR IGNORE INTO `downloaded_ranges` (`id`,`vehicle_id`,`data_millis`,`method`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DownloadedRangeEntity value) {
        // Bind positions follow the column order in the query: id, vehicle_id, data_millis,
        // method.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVehicleId());
        stmt.bindLong(3, value.getDataMillis());
        stmt.bindLong(4, value.getMethod());
      }
    };
  }

  @Override
  public void insert(final List<DownloadedRangeEntity> entityList) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedRangeEntity.insert(entityList);
      // Success is marked only after the batch insert returns; if it throws, endTransaction in
      // finally rolls back the whole list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DownloadedRangeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfDownloadedRangeEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final long vehicleId, final DateTime dateFrom, final DateTime dateTo,
      final MobileGpsMethodsEnum method) {
    // One transaction around the day loop turns the separate per-day inserts into a single commit.
    __db.beginTransaction();
    try {
      super.insert(vehicleId, dateFrom, dateTo, method);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Pair<Long, Long>> prepareDataDownloadRanges(final long vehicleId, final DateTime dateFrom,
      final DateTime dateTo, final MobileGpsMethodsEnum method) {
    // Same outer transaction as the day-walking insert, so the stored-day query runs within it.
    __db.beginTransaction();
    try {
      List<Pair<Long, Long>> _result = super.prepareDataDownloadRanges(vehicleId, dateFrom,dateTo,method);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> getDatabaseDownloadDates(final long vehicleId, final long dateFrom, final long dateTo,
      final int method) {
    // Both bounds are inclusive and rows come back in ascending order.
    final String _sql = "SELECT data_millis FROM downloaded_ranges WHERE vehicle_id = ? AND method = ? AND data_millis >= ? AND data_millis <= ? ORDER BY data_millis ASC";
    // The statement comes from Room's pool with four argument slots and goes back to it through
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vehicleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, method);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 4;
    _statement.bindLong(_argIndex, dateTo);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL data_millis becomes a null element, which a contains check with a non-null Long
        // never matches.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
    }
  }

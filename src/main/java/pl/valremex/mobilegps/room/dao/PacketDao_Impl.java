/*
 * Reads and writes PacketEntity rows in the packets table, serving the upsert loop defined in
 * PacketDao. Two prepared statements, an ignoring insert and an update keyed by id, are built once
 * against the shared RoomDatabase, and getByVehicleId runs a fresh query on each call. Each write
 * method wraps its statement in a transaction that is marked successful only after the statement
 * runs and is ended in finally, so a thrown exception rolls it back. upsert runs the inherited
 * loop of insert, getByVehicleId and update inside one outer transaction, so the whole list
 * commits or rolls back as a unit.
 */
package pl.valremex.mobilegps.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pl.valremex.mobilegps.room.entity.PacketEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PacketDao_Impl extends PacketDao {
  // Database shared by both adapters, every transaction and the query in getByVehicleId.
  private final RoomDatabase __db;

  // Its statement skips conflicting rows, so insertAndReturnId yields -1 for them, which is the
  // value PacketDao.upsert tests for.
  private final EntityInsertionAdapter<PacketEntity> __insertionAdapterOfPacketEntity;

  private final EntityDeletionOrUpdateAdapter<PacketEntity> __updateAdapterOfPacketEntity;

  public PacketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPacketEntity = new EntityInsertionAdapter<PacketEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity never given an id is written with
        // NULL in the id column, while any other id, say 42, is written unchanged. OR IGNORE turns
        // a constraint conflict into a skipped row.
        return "INSERT OR IGNORE INTO `packets` (`id`,`packet_id`,`vehicle_id`,`driver_id`,`poi_id`,`event_name`,`mode`,`roaming`,`fix`,`longitude`,`latitude`,`position_descriptions`,`angle`,`speed`,`ignition`,`move`,`mileage`,`distance`,`power_voltage`,`expands`,`deleted`,`packet_millis`,`creation_millis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PacketEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getPacketId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPacketId());
        }
        stmt.bindLong(3, value.getVehicleId());
        if (value.getDriverId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDriverId());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPoiId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventName());
        }
        stmt.bindLong(7, value.getMode());
        final int _tmp;
        _tmp = value.isRoaming() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFix() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindDouble(10, value.getLongitude());
        stmt.bindDouble(11, value.getLatitude());
        if (value.getPositionDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPositionDescription());
        }
        stmt.bindLong(13, value.getAngle());
        stmt.bindLong(14, value.getSpeed());
        final int _tmp_2;
        _tmp_2 = value.isIgnition() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMove() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        stmt.bindDouble(17, value.getMileage());
        stmt.bindDouble(18, value.getDistance());
        stmt.bindDouble(19, value.getPowerVoltage());
        if (value.getExpands() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExpands());
        }
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        stmt.bindLong(22, value.getPacketMillis());
        stmt.bindLong(23, value.getCreationMillis());
      }
    };
    this.__updateAdapterOfPacketEntity = new EntityDeletionOrUpdateAdapter<PacketEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement and throw, rather than skip it
        // as the insert does. Every column is rewritten from the entity, so no column keeps its
        // stored value.
        return "UPDATE OR ABORT `packets` SET `id` = ?,`packet_id` = ?,`vehicle_id` = ?,`driver_id` = ?,`poi_id` = ?,`event_name` = ?,`mode` = ?,`roaming` = ?,`fix` = ?,`longitude` = ?,`latitude` = ?,`position_descriptions` = ?,`angle` = ?,`speed` = ?,`ignition` = ?,`move` = ?,`mileage` = ?,`distance` = ?,`power_voltage` = ?,`expands` = ?,`deleted` = ?,`packet_millis` = ?,`creation_millis` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PacketEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getPacketId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPacketId());
        }
        stmt.bindLong(3, value.getVehicleId());
        if (value.getDriverId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDriverId());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPoiId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventName());
        }
        stmt.bindLong(7, value.getMode());
        final int _tmp;
        _tmp = value.isRoaming() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFix() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindDouble(10, value.getLongitude());
        stmt.bindDouble(11, value.getLatitude());
        if (value.getPositionDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPositionDescription());
        }
        stmt.bindLong(13, value.getAngle());
        stmt.bindLong(14, value.getSpeed());
        final int _tmp_2;
        _tmp_2 = value.isIgnition() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMove() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        stmt.bindDouble(17, value.getMileage());
        stmt.bindDouble(18, value.getDistance());
        stmt.bindDouble(19, value.getPowerVoltage());
        if (value.getExpands() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExpands());
        }
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        stmt.bindLong(22, value.getPacketMillis());
        stmt.bindLong(23, value.getCreationMillis());
        // id is bound twice: position 1 sets it and position 24 picks the row, so the entity's id
        // must name the stored row. PacketDao.upsert copies that id from getByVehicleId before
        // calling update for this reason.
        stmt.bindLong(24, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<PacketEntity> entities) {
    // Throws if called from inside a suspending transaction context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids are discarded; entities skipped by a conflict are neither reported nor updated.
      __insertionAdapterOfPacketEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PacketEntity packet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when a conflict made the insert a no-op.
      long _result = __insertionAdapterOfPacketEntity.insertAndReturnId(packet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PacketEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row updates nothing and raises no error.
      __updateAdapterOfPacketEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<PacketEntity> entities) {
    // Opens the outer transaction. The insert and update calls inside super.upsert begin nested
    // transactions that join it, so a failure partway through also undoes the entities already
    // handled.
    __db.beginTransaction();
    try {
      super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PacketEntity getByVehicleId(final long vehicleId) {
    // LIMIT 1 takes a single row; with no ORDER BY, SQLite decides which row is returned when
    // several share the vehicle id.
    final String _sql = "SELECT * FROM packets WHERE vehicle_id = ? LIMIT 1";
    // Query objects come from a shared pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vehicleId);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once before reading; a missing column throws
      // IllegalArgumentException instead of reading from a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfRoaming = CursorUtil.getColumnIndexOrThrow(_cursor, "roaming");
      final int _cursorIndexOfFix = CursorUtil.getColumnIndexOrThrow(_cursor, "fix");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfPositionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "position_descriptions");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfIgnition = CursorUtil.getColumnIndexOrThrow(_cursor, "ignition");
      final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfPowerVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "power_voltage");
      final int _cursorIndexOfExpands = CursorUtil.getColumnIndexOrThrow(_cursor, "expands");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPacketMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_millis");
      final int _cursorIndexOfCreationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_millis");
      final PacketEntity _result;
      // When no row matches, _result is null and is returned to the caller unchanged.
      if(_cursor.moveToFirst()) {
        _result = new PacketEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpPacketId;
        // Nullable columns are checked with isNull first, because getLong on NULL returns 0 and
        // would turn a missing packet id into 0.
        if (_cursor.isNull(_cursorIndexOfPacketId)) {
          _tmpPacketId = null;
        } else {
          _tmpPacketId = _cursor.getLong(_cursorIndexOfPacketId);
        }
        _result.setPacketId(_tmpPacketId);
        _result.setVehicleId(_cursor.getLong(_cursorIndexOfVehicleId));
        final Long _tmpDriverId;
        if (_cursor.isNull(_cursorIndexOfDriverId)) {
          _tmpDriverId = null;
        } else {
          _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
        }
        _result.setDriverId(_tmpDriverId);
        final Long _tmpPoiId;
        if (_cursor.isNull(_cursorIndexOfPoiId)) {
          _tmpPoiId = null;
        } else {
          _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
        }
        _result.setPoiId(_tmpPoiId);
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        } else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        _result.setEventName(_tmpEventName);
        _result.setMode(_cursor.getInt(_cursorIndexOfMode));
        final boolean _tmpRoaming;
        // Integer flags read back as true for any non-zero value, matching the 1 or 0 that the
        // adapters write.
        _tmpRoaming = _cursor.getInt(_cursorIndexOfRoaming) != 0;
        _result.setRoaming(_tmpRoaming);
        final boolean _tmpFix;
        _tmpFix = _cursor.getInt(_cursorIndexOfFix) != 0;
        _result.setFix(_tmpFix);
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        final String _tmpPositionDescription;
        if (_cursor.isNull(_cursorIndexOfPositionDescription)) {
          _tmpPositionDescription = null;
        } else {
          _tmpPositionDescription = _cursor.getString(_cursorIndexOfPositionDescription);
        }
        _result.setPositionDescription(_tmpPositionDescription);
        _result.setAngle(_cursor.getInt(_cursorIndexOfAngle));
        _result.setSpeed(_cursor.getInt(_cursorIndexOfSpeed));
        final boolean _tmpIgnition;
        _tmpIgnition = _cursor.getInt(_cursorIndexOfIgnition) != 0;
        _result.setIgnition(_tmpIgnition);
        final boolean _tmpMove;
        _tmpMove = _cursor.getInt(_cursorIndexOfMove) != 0;
        _result.setMove(_tmpMove);
        _result.setMileage(_cursor.getDouble(_cursorIndexOfMileage));
        _result.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
        _result.setPowerVoltage(_cursor.getDouble(_cursorIndexOfPowerVoltage));
        final String _tmpExpands;
        if (_cursor.isNull(_cursorIndexOfExpands)) {
          _tmpExpands = null;
        } else {
          _tmpExpands = _cursor.getString(_cursorIndexOfExpands);
        }
        _result.setExpands(_tmpExpands);
        final boolean _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
        _result.setDeleted(_tmpDeleted);
        _result.setPacketMillis(_cursor.getLong(_cursorIndexOfPacketMillis));
        _result.setCreationMillis(_cursor.getLong(_cursorIndexOfCreationMillis));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every column maps to a long, int, double or string without type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

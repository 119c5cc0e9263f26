/*
 * Stores route records and reads them back, each paired with the point of interest it refers to,
 * on top of a Room database. Both insert overloads share one prepared insertion adapter and run
 * inside their own transaction. The query method returns LiveData that reruns whenever the routes
 * or pois tables change. Each run reads the matching route rows in two passes: the first collects
 * the distinct poi ids, the second builds one RoutePojo per row. Between the passes a single IN
 * query, split into chunks for large sets, loads all referenced POIs into a shared LongSparseArray
 * keyed by id.
 */
package pl.valremex.mobilegps.room.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.entity.RouteEntity;
import pl.valremex.mobilegps.room.pojo.RoutePojo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDao_Impl implements RouteDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert overloads, so the SQL is compiled from
  // the same column list every time.
  private final EntityInsertionAdapter<RouteEntity> __insertionAdapterOfRouteEntity;

  public RouteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRouteEntity = new EntityInsertionAdapter<RouteEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes a row that breaks a constraint be skipped silently rather than throw.
        // nullif(?, 0) stores an id of 0 as NULL rather than 0, so entities whose id was never set
        // are treated as having no id.
        return "INSERT OR IGNORE INTO `routes` (`id`,`packet_id`,`vehicle_id`,`driver_id`,`poi_id`,`event_name`,`mode`,`roaming`,`fix`,`longitude`,`latitude`,`position_descriptions`,`angle`,`speed`,`ignition`,`move`,`mileage`,`distance`,`power_voltage`,`expands`,`deleted`,`packet_millis`,`creation_millis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RouteEntity value) {
        // Bind positions 1 to 23 follow the column list in createQuery exactly; adding or
        // reordering a column means changing both places together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPacketId());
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
        // Nullable fields bind SQL NULL explicitly; primitive fields such as mode or speed are
        // always bound with their value.
        if (value.getEventName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventName());
        }
        stmt.bindLong(7, value.getMode());
        final int _tmp;
        // Booleans are stored as 1 or 0; the query side reads any nonzero value back as true.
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
  }

  @Override
  public void insert(final List<RouteEntity> list) {
    // Room forbids this blocking call inside a suspending transaction, so that misuse fails at
    // once instead of deadlocking.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any bind or insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row. Rows skipped by
    // OR IGNORE do not abort it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRouteEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final RouteEntity route) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
      long _result = __insertionAdapterOfRouteEntity.insertAndReturnId(route);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RoutePojo>> getRouteDataForCurrentSettings(final long vehicleId,
      final long dateFrom, final long dateTo) {
    // Both date bounds are inclusive and compared against packet_millis. Only rows with fix = 1
    // are returned, oldest first. For example, dateFrom 1000 and dateTo 2000 keep packets stamped
    // at exactly 1000 and at exactly 2000.
    final String _sql = "SELECT * FROM routes WHERE fix = 1 AND vehicle_id = ? and packet_millis >= ? AND packet_millis <= ? ORDER BY packet_millis ASC";
    // The query object comes from a shared pool and has room for three arguments, bound in the
    // order vehicleId, dateFrom, dateTo.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vehicleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dateTo);
    // The LiveData watches both routes and pois, because the result holds data from each table.
    // The true flag runs the callable inside a transaction. Each change to either table reruns
    // call() and posts a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pois","routes"}, true, new Callable<List<RoutePojo>>() {
      @Override
      public List<RoutePojo> call() throws Exception {
        // The route query and the POI lookup run in one transaction, so both see the same state of
        // the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name because SELECT * fixes no column order; a
            // missing column throws here rather than reading the wrong field.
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
            // First pass: only the distinct non-null poi ids are gathered, each mapped to null for
            // now. Rows with poi ids 5, 5, null, 7 give the keys {5, 7}.
            final LongSparseArray<POIEntity> _collectionPoiEntity = new LongSparseArray<POIEntity>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfPoiId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfPoiId);
              }
              if (_tmpKey != null) {
                _collectionPoiEntity.put(_tmpKey, null);
              }
            }
            // Rewinds to before the first row so the second loop starts at row one again.
            _cursor.moveToPosition(-1);
            // Replaces the null values with loaded POIEntity objects; a key with no row in pois
            // stays null.
            __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(_collectionPoiEntity);
            final List<RoutePojo> _result = new ArrayList<RoutePojo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RoutePojo _item;
              final RouteEntity _tmpRoute;
              final boolean _tmpIsNull;
              // The route part is null only when every column is null; a row with any non-null
              // column yields a RouteEntity.
              _tmpIsNull = _cursor.isNull(_cursorIndexOfId)
                  && _cursor.isNull(_cursorIndexOfPacketId)
                  && _cursor.isNull(_cursorIndexOfVehicleId)
                  && _cursor.isNull(_cursorIndexOfDriverId)
                  && _cursor.isNull(_cursorIndexOfPoiId)
                  && _cursor.isNull(_cursorIndexOfEventName)
                  && _cursor.isNull(_cursorIndexOfMode)
                  && _cursor.isNull(_cursorIndexOfRoaming)
                  && _cursor.isNull(_cursorIndexOfFix)
                  && _cursor.isNull(_cursorIndexOfLongitude)
                  && _cursor.isNull(_cursorIndexOfLatitude)
                  && _cursor.isNull(_cursorIndexOfPositionDescription)
                  && _cursor.isNull(_cursorIndexOfAngle)
                  && _cursor.isNull(_cursorIndexOfSpeed)
                  && _cursor.isNull(_cursorIndexOfIgnition)
                  && _cursor.isNull(_cursorIndexOfMove)
                  && _cursor.isNull(_cursorIndexOfMileage)
                  && _cursor.isNull(_cursorIndexOfDistance)
                  && _cursor.isNull(_cursorIndexOfPowerVoltage)
                  && _cursor.isNull(_cursorIndexOfExpands)
                  && _cursor.isNull(_cursorIndexOfDeleted)
                  && _cursor.isNull(_cursorIndexOfPacketMillis)
                  && _cursor.isNull(_cursorIndexOfCreationMillis);
              if (_tmpIsNull) {
                _tmpRoute = null;
              } else {
                _tmpRoute = new RouteEntity();
                // Each column is copied into the entity through its setter; nullable columns are
                // checked with isNull first so a missing value becomes null rather than 0 or an
                // empty string.
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpRoute.setId(_tmpId);
                final long _tmpPacketId;
                _tmpPacketId = _cursor.getLong(_cursorIndexOfPacketId);
                _tmpRoute.setPacketId(_tmpPacketId);
                final long _tmpVehicleId;
                _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
                _tmpRoute.setVehicleId(_tmpVehicleId);
                final Long _tmpDriverId;
                if (_cursor.isNull(_cursorIndexOfDriverId)) {
                  _tmpDriverId = null;
                } else {
                  _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
                }
                _tmpRoute.setDriverId(_tmpDriverId);
                final Long _tmpPoiId;
                if (_cursor.isNull(_cursorIndexOfPoiId)) {
                  _tmpPoiId = null;
                } else {
                  _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
                }
                _tmpRoute.setPoiId(_tmpPoiId);
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                  _tmpEventName = null;
                } else {
                  _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                _tmpRoute.setEventName(_tmpEventName);
                final int _tmpMode;
                _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                _tmpRoute.setMode(_tmpMode);
                final boolean _tmpRoaming;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRoaming);
                _tmpRoaming = _tmp != 0;
                _tmpRoute.setRoaming(_tmpRoaming);
                final boolean _tmpFix;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFix);
                _tmpFix = _tmp_1 != 0;
                _tmpRoute.setFix(_tmpFix);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpRoute.setLongitude(_tmpLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpRoute.setLatitude(_tmpLatitude);
                final String _tmpPositionDescription;
                if (_cursor.isNull(_cursorIndexOfPositionDescription)) {
                  _tmpPositionDescription = null;
                } else {
                  _tmpPositionDescription = _cursor.getString(_cursorIndexOfPositionDescription);
                }
                _tmpRoute.setPositionDescription(_tmpPositionDescription);
                final int _tmpAngle;
                _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
                _tmpRoute.setAngle(_tmpAngle);
                final int _tmpSpeed;
                _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
                _tmpRoute.setSpeed(_tmpSpeed);
                final boolean _tmpIgnition;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIgnition);
                _tmpIgnition = _tmp_2 != 0;
                _tmpRoute.setIgnition(_tmpIgnition);
                final boolean _tmpMove;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMove);
                _tmpMove = _tmp_3 != 0;
                _tmpRoute.setMove(_tmpMove);
                final double _tmpMileage;
                _tmpMileage = _cursor.getDouble(_cursorIndexOfMileage);
                _tmpRoute.setMileage(_tmpMileage);
                final double _tmpDistance;
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _tmpRoute.setDistance(_tmpDistance);
                final double _tmpPowerVoltage;
                _tmpPowerVoltage = _cursor.getDouble(_cursorIndexOfPowerVoltage);
                _tmpRoute.setPowerVoltage(_tmpPowerVoltage);
                final String _tmpExpands;
                if (_cursor.isNull(_cursorIndexOfExpands)) {
                  _tmpExpands = null;
                } else {
                  _tmpExpands = _cursor.getString(_cursorIndexOfExpands);
                }
                _tmpRoute.setExpands(_tmpExpands);
                final boolean _tmpDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_4 != 0;
                _tmpRoute.setDeleted(_tmpDeleted);
                final long _tmpPacketMillis;
                _tmpPacketMillis = _cursor.getLong(_cursorIndexOfPacketMillis);
                _tmpRoute.setPacketMillis(_tmpPacketMillis);
                final long _tmpCreationMillis;
                _tmpCreationMillis = _cursor.getLong(_cursorIndexOfCreationMillis);
                _tmpRoute.setCreationMillis(_tmpCreationMillis);
              }
              // The poi id is read again for this row and looked up in the filled map. A row with
              // no poi id, or one whose POI no longer exists, gets a null POIEntity.
              final POIEntity _tmpPoiEntity;
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfPoiId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfPoiId);
              }
              if (_tmpKey_1 != null) {
                _tmpPoiEntity = _collectionPoiEntity.get(_tmpKey_1);
              } else {
                _tmpPoiEntity = null;
              }
              _item = new RoutePojo();
              _item.setRouteEntity(_tmpRoute);
              _item.setPoiEntity(_tmpPoiEntity);
              _result.add(_item);
            }
            // Marks the read-only transaction as successful before the result is returned; the
            // cursor and the transaction are closed in the finally blocks either way.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is no longer reachable and gets
        // finalized, since the LiveData may rerun it many times before then.
        _statement.release();
      }
    });
  }

  // No type converters are needed: every field maps straight to a SQLite integer, real or text
  // column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the given map in place: each key that matches a pois row gets its POIEntity as the
  // value. An empty map issues no query.
  private void __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(
      final LongSparseArray<POIEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // More keys than RoomDatabase.MAX_BIND_PARAMETER_CNT cannot be bound in one statement.
    // RelationUtil then splits the map into smaller maps, calls this method on each and merges the
    // results back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds an IN clause with one placeholder per key; two keys give "IN (?,?)". The keys are
    // then bound in map order starting at index 1.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `poi_id`,`group_id`,`poi_category`,`name`,`identifier`,`info`,`longitude`,`latitude`,`radius_x`,`radius_y`,`location`,`deleted` FROM `pois` WHERE `poi_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This query has no transaction of its own; inside getRouteDataForCurrentSettings it runs
    // within the caller's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "poi_id");
      // If the result has no poi_id column, no row can be matched to a key, so the map is left
      // unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The positions are fixed at 0 to 11 because the SELECT above names its columns in this
      // order; changing one requires changing the other.
      final int _cursorIndexOfPoiId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfPoiCategory = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfIdentifier = 4;
      final int _cursorIndexOfInfo = 5;
      final int _cursorIndexOfLongitude = 6;
      final int _cursorIndexOfLatitude = 7;
      final int _cursorIndexOfRadiusX = 8;
      final int _cursorIndexOfRadiusY = 9;
      final int _cursorIndexOfLocation = 10;
      final int _cursorIndexOfDeleted = 11;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only ids that were requested are filled in, so rows that do not belong to this batch
          // never add new keys.
          if (_map.containsKey(_tmpKey)) {
            final POIEntity _item_1;
            final Long _tmpPoiId;
            if (_cursor.isNull(_cursorIndexOfPoiId)) {
              _tmpPoiId = null;
            } else {
              _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
            }
            _item_1 = new POIEntity(_tmpPoiId);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            _item_1.setGroupId(_tmpGroupId);
            final int _tmpPoiCategory;
            _tmpPoiCategory = _cursor.getInt(_cursorIndexOfPoiCategory);
            _item_1.setPoiCategory(_tmpPoiCategory);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            }
            _item_1.setIdentifier(_tmpIdentifier);
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            _item_1.setInfo(_tmpInfo);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item_1.setLongitude(_tmpLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item_1.setLatitude(_tmpLatitude);
            final int _tmpRadiusX;
            _tmpRadiusX = _cursor.getInt(_cursorIndexOfRadiusX);
            _item_1.setRadiusX(_tmpRadiusX);
            final int _tmpRadiusY;
            _tmpRadiusY = _cursor.getInt(_cursorIndexOfRadiusY);
            _item_1.setRadiusY(_tmpRadiusY);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item_1.setLocation(_tmpLocation);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            _item_1.setDeleted(_tmpDeleted);
            // Overwrites the null value put there in the first pass.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

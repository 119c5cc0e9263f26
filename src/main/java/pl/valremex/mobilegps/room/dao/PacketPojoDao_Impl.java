/*
 * Reads vehicle groups and GPS packets from a Room SQLite database and turns each result row into
 * GroupPojo or PacketPojo objects, mostly wrapped in LiveData that re-runs the query when any
 * watched table changes, plus one PagingSource for paged packet lists. The three packet readers
 * share one pattern: a first pass over the cursor collects the distinct vehicle, driver and POI
 * ids, the three private fetch methods load those rows with one IN query each, and a second pass
 * builds each PacketPojo from the packet columns and the loaded entities. The fetch methods only
 * fill maps that the caller has already seeded with keys, so the seeding pass must come before
 * them and the build pass after. Every public method works against the single RoomDatabase passed
 * to the constructor.
 */
package pl.valremex.mobilegps.room.dao;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import pl.valremex.mobilegps.room.entity.DriverEntity;
import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.entity.PacketEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.GroupPojo;
import pl.valremex.mobilegps.room.pojo.PacketPojo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PacketPojoDao_Impl implements PacketPojoDao {
  // The database that every query in this class runs against; all queries, transactions and
  // invalidation tracking go through this one instance.
  private final RoomDatabase __db;

  // Takes the database to query; the instance is kept for the life of the DAO and is never
  // replaced.
  public PacketPojoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public LiveData<List<GroupPojo>> getGroupsByParentId(final long rootId) {
    // The correlated subquery finds, for each listed child, the row in group_nested one level
    // above it (depth = 1), giving that child's direct parent, or NULL when no such row exists;
    // ORDER BY depth, name lists shallower groups first and sorts by name within each level, so
    // for depths 0, 1, 1, 2 the two depth-1 groups come out alphabetically between the others.
    final String _sql = "SELECT g.group_id, g.name, gn.depth, gn.child_id, (SELECT ggn.parent_id FROM group_names gg JOIN group_nested ggn ON gg.group_id = ggn.parent_id WHERE ggn .depth = 1 AND ggn.child_id = gn.child_id) AS parent_id FROM group_names g, group_nested gn WHERE gn.parent_id = ? AND gn.child_id = g.group_id AND g.deleted = 0 ORDER BY depth, name ASC";
    // One placeholder, for gn.parent_id; the query object comes from a shared pool and is handed
    // back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rootId);
    // Watches group_names and group_nested, the two tables the SQL reads; the true flag asks for
    // the callable to run in a transaction, and the callable also opens one itself.
    return __db.getInvalidationTracker().createLiveData(new String[] {"group_names",
        "group_nested"}, true, new Callable<List<GroupPojo>>() {
      @Override
      @Nullable
      public List<GroupPojo> call() throws Exception {
        // The transaction is marked successful only after every row is read, so an exception while
        // reading ends it unmarked and the LiveData gets no partial list.
        __db.beginTransaction();
        try {
          // The false flag means the cursor is read as it comes; this method walks the rows once,
          // so it needs no rewind.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // getCount is used only as the starting capacity; an empty result yields an empty
            // list, not null.
            final List<GroupPojo> _result = new ArrayList<GroupPojo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GroupPojo _item;
              _item = new GroupPojo();
              final long _tmpGroupId;
              // Columns are read by position because the SELECT names them in a fixed order: 0
              // group_id, 1 name, 2 depth, 3 child_id, 4 parent_id; reordering the SELECT means
              // renumbering every read here.
              _tmpGroupId = _cursor.getLong(0);
              _item.setGroupId(_tmpGroupId);
              final String _tmpGroupName;
              // A NULL group name stays null in the pojo instead of being read as text.
              if (_cursor.isNull(1)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(1);
              }
              _item.setGroupName(_tmpGroupName);
              final int _tmpDepth;
              // depth is how many levels the child sits below rootId in the group_nested row that
              // matched.
              _tmpDepth = _cursor.getInt(2);
              _item.setDepth(_tmpDepth);
              final long _tmpChildId;
              _tmpChildId = _cursor.getLong(3);
              _item.setChildId(_tmpChildId);
              final Long _tmpParentId;
              // parent_id is NULL when the subquery found no depth-1 link for this child, so the
              // boxed Long is set to null rather than 0.
              if (_cursor.isNull(4)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getLong(4);
              }
              _item.setParentId(_tmpParentId);
              _result.add(_item);
            }
            // Reached only after the loop has read every row.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because this finally sits inside
            // the one that calls endTransaction.
            _cursor.close();
          }
        } finally {
          // Runs on every path, so the transaction opened above is always closed, committed only
          // if it was marked successful.
          __db.endTransaction();
        }
      }

      // The pooled query is reused each time the LiveData re-runs call(), so it is released only
      // when this callable is garbage-collected, not after the first run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<GroupPojo> getGroupById(final long groupId) {
    // child_id and depth are not columns of group_names, so the SELECT adds them as constant 0
    // columns to fill the matching GroupPojo fields.
    final String _sql = "SELECT *, 0 AS child_id, 0 AS depth FROM group_names WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Only group_names is watched since it is the only table read; the false flag means no
    // transaction is requested.
    return __db.getInvalidationTracker().createLiveData(new String[] {"group_names"}, false, new Callable<GroupPojo>() {
      @Override
      @Nullable
      public GroupPojo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * takes its column order from the table,
          // and each lookup throws if the column is absent.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final GroupPojo _result;
          // Only the first row is read; with no matching group the LiveData value becomes null.
          if (_cursor.moveToFirst()) {
            _result = new GroupPojo();
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            _result.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setGroupName(_tmpGroupName);
            // child_id and depth come from the constant 0 columns, so both read back as 0 for
            // every group returned here; parentId is not set by this method.
            final long _tmpChildId;
            _tmpChildId = _cursor.getLong(_cursorIndexOfChildId);
            _result.setChildId(_tmpChildId);
            final int _tmpDepth;
            _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            _result.setDepth(_tmpDepth);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public LiveData<List<PacketPojo>> getPacketsLiveData(final long groupId) {
    // The inner join drops packets with no matching vehicle row and supplies the registration
    // column that orders the list; the nested IN subqueries go from groupId through group_nested
    // to group ids and then through group_vehicles to vehicle ids, and center_map is the constant
    // 0.
    final String _sql = "SELECT *, 0 AS center_map FROM packets INNER JOIN vehicles ON packets.vehicle_id = vehicles.vehicle_id WHERE packets.deleted = 0 AND packets.vehicle_id IN (SELECT vehicle_id FROM group_vehicles WHERE group_id IN (SELECT group_names.group_id FROM group_names INNER JOIN group_nested ON group_id = child_id WHERE deleted = 0 AND parent_id = ?)) ORDER BY registration ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // drivers and pois are watched even though the SQL does not name them, because the relation
    // fetches below read those tables and their changes must also refresh the list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vehicles", "drivers", "pois",
        "packets", "group_vehicles", "group_names", "group_nested"}, true, new Callable<List<PacketPojo>>() {
      @Override
      @Nullable
      public List<PacketPojo> call() throws Exception {
        // The transaction holds the main query and the three relation queries together, so the
        // related rows are read in the same transaction as the packets.
        __db.beginTransaction();
        try {
          // The true flag is passed here, unlike in the group queries, and the rows are walked
          // twice, with a rewind between the passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each index is looked up by name; the packet part of the result needs these 23
            // columns plus center_map, and a missing one throws before any row is read.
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
            // The column is named position_descriptions in the table while the setter it feeds is
            // setPositionDescription.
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
            final int _cursorIndexOfCenterMap = CursorUtil.getColumnIndexOrThrow(_cursor, "center_map");
            // Maps from id to entity, filled in two steps: the first pass puts each id with a null
            // value, then the fetch methods replace the nulls with loaded entities.
            final LongSparseArray<VehicleEntity> _collectionVehicleEntity = new LongSparseArray<VehicleEntity>();
            final LongSparseArray<DriverEntity> _collectionDriverEntity = new LongSparseArray<DriverEntity>();
            final LongSparseArray<POIEntity> _collectionPOIEntity = new LongSparseArray<POIEntity>();
            // First pass: only collects the ids of related rows, building nothing yet.
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfVehicleId);
              }
              if (_tmpKey != null) {
                // put with an existing key just overwrites the null, so ids repeat-free: rows with
                // vehicle ids 7, 7, 9 leave the map with keys 7 and 9 only, and one query loads
                // both.
                _collectionVehicleEntity.put(_tmpKey, null);
              }
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfDriverId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfDriverId);
              }
              // driver_id can be NULL, and such rows add no key, so a packet without a driver
              // causes no driver lookup.
              if (_tmpKey_1 != null) {
                _collectionDriverEntity.put(_tmpKey_1, null);
              }
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfPoiId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfPoiId);
              }
              if (_tmpKey_2 != null) {
                _collectionPOIEntity.put(_tmpKey_2, null);
              }
            }
            // Moving to position -1 rewinds the cursor so the next moveToNext lands on the first
            // row again for the second pass.
            _cursor.moveToPosition(-1);
            // These three calls must run after the first pass has seeded the maps and before the
            // second pass reads them; each issues its own IN query on the vehicles, drivers or
            // pois table.
            __fetchRelationshipvehiclesAsplValremexMobilegpsRoomEntityVehicleEntity(_collectionVehicleEntity);
            __fetchRelationshipdriversAsplValremexMobilegpsRoomEntityDriverEntity(_collectionDriverEntity);
            __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(_collectionPOIEntity);
            // Second pass: builds one PacketPojo per row in cursor order, so the list keeps the
            // ORDER BY registration order.
            final List<PacketPojo> _result = new ArrayList<PacketPojo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PacketPojo _item;
              final PacketEntity _tmpPacketEntity;
              // The packet entity is left null only when all 23 of its columns are NULL; a single
              // non-NULL column is enough to build it.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPacketId) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfEventName) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfRoaming) && _cursor.isNull(_cursorIndexOfFix) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfPositionDescription) && _cursor.isNull(_cursorIndexOfAngle) && _cursor.isNull(_cursorIndexOfSpeed) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfMove) && _cursor.isNull(_cursorIndexOfMileage) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPowerVoltage) && _cursor.isNull(_cursorIndexOfExpands) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPacketMillis) && _cursor.isNull(_cursorIndexOfCreationMillis)) {
                _tmpPacketEntity = null;
              } else {
                _tmpPacketEntity = new PacketEntity();
                final long _tmpId;
                // id, vehicle_id and the other primitive fields are read without a NULL check,
                // unlike the boxed ones such as packet_id, driver_id and poi_id.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpPacketEntity.setId(_tmpId);
                final Long _tmpPacketId;
                if (_cursor.isNull(_cursorIndexOfPacketId)) {
                  _tmpPacketId = null;
                } else {
                  _tmpPacketId = _cursor.getLong(_cursorIndexOfPacketId);
                }
                _tmpPacketEntity.setPacketId(_tmpPacketId);
                final long _tmpVehicleId;
                _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
                _tmpPacketEntity.setVehicleId(_tmpVehicleId);
                final Long _tmpDriverId;
                if (_cursor.isNull(_cursorIndexOfDriverId)) {
                  _tmpDriverId = null;
                } else {
                  _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
                }
                _tmpPacketEntity.setDriverId(_tmpDriverId);
                final Long _tmpPoiId;
                if (_cursor.isNull(_cursorIndexOfPoiId)) {
                  _tmpPoiId = null;
                } else {
                  _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
                }
                _tmpPacketEntity.setPoiId(_tmpPoiId);
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                  _tmpEventName = null;
                } else {
                  _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                _tmpPacketEntity.setEventName(_tmpEventName);
                final int _tmpMode;
                _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                _tmpPacketEntity.setMode(_tmpMode);
                final boolean _tmpRoaming;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRoaming);
                // Booleans are stored as integers: any non-zero value counts as true, so 1 and 2
                // both give true and only 0 gives false.
                _tmpRoaming = _tmp != 0;
                _tmpPacketEntity.setRoaming(_tmpRoaming);
                final boolean _tmpFix;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFix);
                _tmpFix = _tmp_1 != 0;
                _tmpPacketEntity.setFix(_tmpFix);
                final double _tmpLongitude;
                // longitude, latitude, mileage, distance and power_voltage are read as doubles;
                // angle, speed and mode as ints.
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpPacketEntity.setLongitude(_tmpLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpPacketEntity.setLatitude(_tmpLatitude);
                final String _tmpPositionDescription;
                if (_cursor.isNull(_cursorIndexOfPositionDescription)) {
                  _tmpPositionDescription = null;
                } else {
                  _tmpPositionDescription = _cursor.getString(_cursorIndexOfPositionDescription);
                }
                _tmpPacketEntity.setPositionDescription(_tmpPositionDescription);
                final int _tmpAngle;
                _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
                _tmpPacketEntity.setAngle(_tmpAngle);
                final int _tmpSpeed;
                _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
                _tmpPacketEntity.setSpeed(_tmpSpeed);
                final boolean _tmpIgnition;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIgnition);
                _tmpIgnition = _tmp_2 != 0;
                _tmpPacketEntity.setIgnition(_tmpIgnition);
                final boolean _tmpMove;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMove);
                _tmpMove = _tmp_3 != 0;
                _tmpPacketEntity.setMove(_tmpMove);
                final double _tmpMileage;
                _tmpMileage = _cursor.getDouble(_cursorIndexOfMileage);
                _tmpPacketEntity.setMileage(_tmpMileage);
                final double _tmpDistance;
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _tmpPacketEntity.setDistance(_tmpDistance);
                final double _tmpPowerVoltage;
                _tmpPowerVoltage = _cursor.getDouble(_cursorIndexOfPowerVoltage);
                _tmpPacketEntity.setPowerVoltage(_tmpPowerVoltage);
                final String _tmpExpands;
                // expands is a nullable text column copied through as it is, with no parsing here.
                if (_cursor.isNull(_cursorIndexOfExpands)) {
                  _tmpExpands = null;
                } else {
                  _tmpExpands = _cursor.getString(_cursorIndexOfExpands);
                }
                _tmpPacketEntity.setExpands(_tmpExpands);
                final boolean _tmpDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_4 != 0;
                _tmpPacketEntity.setDeleted(_tmpDeleted);
                final long _tmpPacketMillis;
                // packet_millis and creation_millis are read as longs and stored unchanged; no
                // time zone or unit conversion happens here.
                _tmpPacketMillis = _cursor.getLong(_cursorIndexOfPacketMillis);
                _tmpPacketEntity.setPacketMillis(_tmpPacketMillis);
                final long _tmpCreationMillis;
                _tmpCreationMillis = _cursor.getLong(_cursorIndexOfCreationMillis);
                _tmpPacketEntity.setCreationMillis(_tmpCreationMillis);
              }
              final VehicleEntity _tmpVehicleEntity;
              final Long _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfVehicleId);
              }
              if (_tmpKey_3 != null) {
                // The entity comes from the map the fetch filled; if the vehicles query returned
                // no row for this id the map still holds null, and the pojo gets a null vehicle.
                _tmpVehicleEntity = _collectionVehicleEntity.get(_tmpKey_3);
              } else {
                _tmpVehicleEntity = null;
              }
              final DriverEntity _tmpDriverEntity;
              final Long _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfDriverId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getLong(_cursorIndexOfDriverId);
              }
              if (_tmpKey_4 != null) {
                // Same lookup for the driver; a NULL driver_id skips the map and leaves the driver
                // entity null.
                _tmpDriverEntity = _collectionDriverEntity.get(_tmpKey_4);
              } else {
                _tmpDriverEntity = null;
              }
              final POIEntity _tmpPOIEntity;
              final Long _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfPoiId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getLong(_cursorIndexOfPoiId);
              }
              if (_tmpKey_5 != null) {
                // Same lookup for the POI, with a NULL poi_id or an id with no pois row both
                // ending as a null entity.
                _tmpPOIEntity = _collectionPOIEntity.get(_tmpKey_5);
              } else {
                _tmpPOIEntity = null;
              }
              // Entities are shared between pojos: two packets of the same vehicle get the same
              // VehicleEntity object from the map.
              _item = new PacketPojo();
              final boolean _tmpCenterMap;
              final int _tmp_5;
              // center_map is the constant 0 in this SQL, so every pojo in this list gets
              // centerMap false.
              _tmp_5 = _cursor.getInt(_cursorIndexOfCenterMap);
              _tmpCenterMap = _tmp_5 != 0;
              _item.setCenterMap(_tmpCenterMap);
              _item.setPacketEntity(_tmpPacketEntity);
              _item.setVehicleEntity(_tmpVehicleEntity);
              _item.setDriverEntity(_tmpDriverEntity);
              _item.setPoiEntity(_tmpPOIEntity);
              _result.add(_item);
            }
            // Marked successful only after both passes and all three relation fetches have
            // finished without an exception.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // As in the group queries, the pooled query stays bound for every re-run and is released
      // only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public PagingSource<Integer, PacketPojo> getPacketsPagingSource(final long groupId) {
    // Same SQL as getPacketsLiveData; the paging source runs it with a LIMIT and OFFSET per page,
    // so ORDER BY registration is what keeps pages from overlapping.
    final String _sql = "SELECT *, 0 AS center_map FROM packets INNER JOIN vehicles ON packets.vehicle_id = vehicles.vehicle_id WHERE packets.deleted = 0 AND packets.vehicle_id IN (SELECT vehicle_id FROM group_vehicles WHERE group_id IN (SELECT group_names.group_id FROM group_names INNER JOIN group_nested ON group_id = child_id WHERE deleted = 0 AND parent_id = ?)) ORDER BY registration ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // The table names passed here are the ones whose changes invalidate the source, including
    // drivers and pois for the relation fetches; an invalidated source makes the pager load
    // afresh.
    return new LimitOffsetPagingSource<PacketPojo>(_statement, __db, "vehicles", "drivers", "pois", "packets", "group_vehicles", "group_names", "group_nested") {
      // Called once per loaded page with that page's rows, and returns them in cursor order; it
      // opens no transaction of its own.
      @Override
      @NonNull
      protected List<PacketPojo> convertRows(@NonNull final Cursor cursor) {
        // room-paging 2.8 hands over a cursor that only moves forward (and tells no column
        // types), and the rows are read twice below, so they are copied first, as text.
        final MatrixCursor _cursor = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
        // Copies every row of the page into the in-memory MatrixCursor, whose starting capacity is
        // the row count.
        while (cursor.moveToNext()) {
          final Object[] _row = new Object[cursor.getColumnCount()];
          for (int _i = 0; _i < _row.length; _i++) {
            // NULL is kept as a real null so the isNull checks below still work; every other value
            // is stored as text, so the later getLong, getInt and getDouble calls parse it back,
            // for example "0" for center_map becomes 0.
            _row[_i] = cursor.isNull(_i) ? null : cursor.getString(_i);
          }
          _cursor.addRow(_row);
        }
        // Indexes are looked up on the copy, which keeps the column names of the page cursor, so
        // the same names as in getPacketsLiveData apply.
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
        final int _cursorIndexOfCenterMap = CursorUtil.getColumnIndexOrThrow(_cursor, "center_map");
        // Same seeding maps as in the LiveData version, but scoped to one page, so only ids seen
        // on this page are fetched.
        final LongSparseArray<VehicleEntity> _collectionVehicleEntity = new LongSparseArray<VehicleEntity>();
        final LongSparseArray<DriverEntity> _collectionDriverEntity = new LongSparseArray<DriverEntity>();
        final LongSparseArray<POIEntity> _collectionPOIEntity = new LongSparseArray<POIEntity>();
        // First pass over the copy: collects the related ids, with duplicates collapsing into one
        // key as before.
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfVehicleId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfVehicleId);
          }
          if (_tmpKey != null) {
            _collectionVehicleEntity.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfDriverId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfDriverId);
          }
          if (_tmpKey_1 != null) {
            _collectionDriverEntity.put(_tmpKey_1, null);
          }
          final Long _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfPoiId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfPoiId);
          }
          if (_tmpKey_2 != null) {
            _collectionPOIEntity.put(_tmpKey_2, null);
          }
        }
        // The MatrixCursor can be rewound freely, which the page cursor itself could not, so the
        // second pass can start again from the first row.
        _cursor.moveToPosition(-1);
        // The three relation queries run once per page, after the ids of that page have all been
        // collected.
        __fetchRelationshipvehiclesAsplValremexMobilegpsRoomEntityVehicleEntity(_collectionVehicleEntity);
        __fetchRelationshipdriversAsplValremexMobilegpsRoomEntityDriverEntity(_collectionDriverEntity);
        __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(_collectionPOIEntity);
        // The result list is sized by the copied row count, which equals the number of rows on
        // this page.
        final List<PacketPojo> _result = new ArrayList<PacketPojo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PacketPojo _item;
          final PacketEntity _tmpPacketEntity;
          // The packet entity is null only when every one of its 23 columns was NULL on the page
          // row; from the copy those checks see the nulls kept during copying.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPacketId) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfEventName) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfRoaming) && _cursor.isNull(_cursorIndexOfFix) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfPositionDescription) && _cursor.isNull(_cursorIndexOfAngle) && _cursor.isNull(_cursorIndexOfSpeed) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfMove) && _cursor.isNull(_cursorIndexOfMileage) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPowerVoltage) && _cursor.isNull(_cursorIndexOfExpands) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPacketMillis) && _cursor.isNull(_cursorIndexOfCreationMillis)) {
            _tmpPacketEntity = null;
          } else {
            _tmpPacketEntity = new PacketEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpPacketEntity.setId(_tmpId);
            final Long _tmpPacketId;
            if (_cursor.isNull(_cursorIndexOfPacketId)) {
              _tmpPacketId = null;
            } else {
              _tmpPacketId = _cursor.getLong(_cursorIndexOfPacketId);
            }
            _tmpPacketEntity.setPacketId(_tmpPacketId);
            final long _tmpVehicleId;
            _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
            _tmpPacketEntity.setVehicleId(_tmpVehicleId);
            final Long _tmpDriverId;
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _tmpDriverId = null;
            } else {
              _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
            }
            _tmpPacketEntity.setDriverId(_tmpDriverId);
            final Long _tmpPoiId;
            if (_cursor.isNull(_cursorIndexOfPoiId)) {
              _tmpPoiId = null;
            } else {
              _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
            }
            _tmpPacketEntity.setPoiId(_tmpPoiId);
            final String _tmpEventName;
            if (_cursor.isNull(_cursorIndexOfEventName)) {
              _tmpEventName = null;
            } else {
              _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            }
            _tmpPacketEntity.setEventName(_tmpEventName);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            _tmpPacketEntity.setMode(_tmpMode);
            final boolean _tmpRoaming;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRoaming);
            _tmpRoaming = _tmp != 0;
            _tmpPacketEntity.setRoaming(_tmpRoaming);
            final boolean _tmpFix;
            // Boolean columns arrive as text such as "1" or "0"; getInt parses them and any
            // non-zero value gives true.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFix);
            _tmpFix = _tmp_1 != 0;
            _tmpPacketEntity.setFix(_tmpFix);
            final double _tmpLongitude;
            // Double columns are parsed from their text form, so a stored 52.5 comes back as
            // "52.5" and then 52.5.
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _tmpPacketEntity.setLongitude(_tmpLongitude);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _tmpPacketEntity.setLatitude(_tmpLatitude);
            final String _tmpPositionDescription;
            if (_cursor.isNull(_cursorIndexOfPositionDescription)) {
              _tmpPositionDescription = null;
            } else {
              _tmpPositionDescription = _cursor.getString(_cursorIndexOfPositionDescription);
            }
            _tmpPacketEntity.setPositionDescription(_tmpPositionDescription);
            final int _tmpAngle;
            _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
            _tmpPacketEntity.setAngle(_tmpAngle);
            final int _tmpSpeed;
            _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
            _tmpPacketEntity.setSpeed(_tmpSpeed);
            final boolean _tmpIgnition;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIgnition);
            _tmpIgnition = _tmp_2 != 0;
            _tmpPacketEntity.setIgnition(_tmpIgnition);
            final boolean _tmpMove;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMove);
            _tmpMove = _tmp_3 != 0;
            _tmpPacketEntity.setMove(_tmpMove);
            final double _tmpMileage;
            _tmpMileage = _cursor.getDouble(_cursorIndexOfMileage);
            _tmpPacketEntity.setMileage(_tmpMileage);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _tmpPacketEntity.setDistance(_tmpDistance);
            final double _tmpPowerVoltage;
            _tmpPowerVoltage = _cursor.getDouble(_cursorIndexOfPowerVoltage);
            _tmpPacketEntity.setPowerVoltage(_tmpPowerVoltage);
            final String _tmpExpands;
            if (_cursor.isNull(_cursorIndexOfExpands)) {
              _tmpExpands = null;
            } else {
              _tmpExpands = _cursor.getString(_cursorIndexOfExpands);
            }
            _tmpPacketEntity.setExpands(_tmpExpands);
            final boolean _tmpDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_4 != 0;
            _tmpPacketEntity.setDeleted(_tmpDeleted);
            final long _tmpPacketMillis;
            _tmpPacketMillis = _cursor.getLong(_cursorIndexOfPacketMillis);
            _tmpPacketEntity.setPacketMillis(_tmpPacketMillis);
            final long _tmpCreationMillis;
            _tmpCreationMillis = _cursor.getLong(_cursorIndexOfCreationMillis);
            _tmpPacketEntity.setCreationMillis(_tmpCreationMillis);
          }
          final VehicleEntity _tmpVehicleEntity;
          final Long _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfVehicleId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfVehicleId);
          }
          if (_tmpKey_3 != null) {
            // The vehicle comes from this page's map and is null when the vehicles query had no
            // row for the id.
            _tmpVehicleEntity = _collectionVehicleEntity.get(_tmpKey_3);
          } else {
            _tmpVehicleEntity = null;
          }
          final DriverEntity _tmpDriverEntity;
          final Long _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfDriverId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfDriverId);
          }
          if (_tmpKey_4 != null) {
            _tmpDriverEntity = _collectionDriverEntity.get(_tmpKey_4);
          } else {
            _tmpDriverEntity = null;
          }
          final POIEntity _tmpPOIEntity;
          final Long _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfPoiId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfPoiId);
          }
          if (_tmpKey_5 != null) {
            _tmpPOIEntity = _collectionPOIEntity.get(_tmpKey_5);
          } else {
            _tmpPOIEntity = null;
          }
          _item = new PacketPojo();
          final boolean _tmpCenterMap;
          final int _tmp_5;
          // center_map is the constant 0 from the SQL, copied as text and parsed back to 0, so
          // centerMap is false on every paged item.
          _tmp_5 = _cursor.getInt(_cursorIndexOfCenterMap);
          _tmpCenterMap = _tmp_5 != 0;
          _item.setCenterMap(_tmpCenterMap);
          _item.setPacketEntity(_tmpPacketEntity);
          _item.setVehicleEntity(_tmpVehicleEntity);
          _item.setDriverEntity(_tmpDriverEntity);
          _item.setPoiEntity(_tmpPOIEntity);
          _result.add(_item);
        }
        // An empty page gives an empty list, since neither loop runs and the relation fetches
        // return at once on empty maps.
        return _result;
      }
    };
  }

  @Override
  @NonNull
  public LiveData<PacketPojo> getPacketByVehicleIdLiveData(final long vehicleId,
      final boolean centerMap) {
    // Unlike the list queries, center_map here is a bound value rather than 0, and there is no
    // join with vehicles: the vehicle entity is loaded only by the relation fetch; LIMIT 1 keeps
    // at most one row.
    final String _sql = "SELECT *, ? AS center_map FROM packets WHERE deleted = 0 AND vehicle_id = ? LIMIT 1";
    // Two placeholders: the first ? in the SQL is the center_map value and the second is
    // vehicle_id, so binding order must follow their order in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // SQLite has no boolean binding, so the flag becomes 1 for true and 0 for false and is read
    // back below with the same non-zero test.
    _tmp = centerMap ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // vehicleId goes to index 2 because its placeholder comes after the center_map one.
    _argIndex = 2;
    _statement.bindLong(_argIndex, vehicleId);
    // Watches packets plus the three tables the relation fetches read; group tables are not
    // involved in this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vehicles", "drivers", "pois",
        "packets"}, true, new Callable<PacketPojo>() {
      @Override
      @Nullable
      public PacketPojo call() throws Exception {
        // As in the list query, the packet and its related rows are read in one transaction that
        // is marked successful only after the pojo is built.
        __db.beginTransaction();
        try {
          // The true flag matches the list query, since this cursor is also walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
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
            final int _cursorIndexOfCenterMap = CursorUtil.getColumnIndexOrThrow(_cursor, "center_map");
            final LongSparseArray<VehicleEntity> _collectionVehicleEntity = new LongSparseArray<VehicleEntity>();
            final LongSparseArray<DriverEntity> _collectionDriverEntity = new LongSparseArray<DriverEntity>();
            final LongSparseArray<POIEntity> _collectionPOIEntity = new LongSparseArray<POIEntity>();
            // The seeding pass sees at most one row because of LIMIT 1, so each map ends with zero
            // or one key.
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfVehicleId);
              }
              if (_tmpKey != null) {
                _collectionVehicleEntity.put(_tmpKey, null);
              }
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfDriverId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfDriverId);
              }
              if (_tmpKey_1 != null) {
                _collectionDriverEntity.put(_tmpKey_1, null);
              }
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfPoiId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfPoiId);
              }
              if (_tmpKey_2 != null) {
                _collectionPOIEntity.put(_tmpKey_2, null);
              }
            }
            // Rewinds so moveToFirst below reads the same row again after the relation fetches.
            _cursor.moveToPosition(-1);
            __fetchRelationshipvehiclesAsplValremexMobilegpsRoomEntityVehicleEntity(_collectionVehicleEntity);
            __fetchRelationshipdriversAsplValremexMobilegpsRoomEntityDriverEntity(_collectionDriverEntity);
            __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(_collectionPOIEntity);
            final PacketPojo _result;
            // With no row the result is null, the fetches having returned at once on empty maps.
            if (_cursor.moveToFirst()) {
              final PacketEntity _tmpPacketEntity;
              // Same all-NULL test as in the list queries; only a row with every packet column
              // NULL leaves the entity null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPacketId) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfPoiId) && _cursor.isNull(_cursorIndexOfEventName) && _cursor.isNull(_cursorIndexOfMode) && _cursor.isNull(_cursorIndexOfRoaming) && _cursor.isNull(_cursorIndexOfFix) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfPositionDescription) && _cursor.isNull(_cursorIndexOfAngle) && _cursor.isNull(_cursorIndexOfSpeed) && _cursor.isNull(_cursorIndexOfIgnition) && _cursor.isNull(_cursorIndexOfMove) && _cursor.isNull(_cursorIndexOfMileage) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPowerVoltage) && _cursor.isNull(_cursorIndexOfExpands) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPacketMillis) && _cursor.isNull(_cursorIndexOfCreationMillis)) {
                _tmpPacketEntity = null;
              } else {
                _tmpPacketEntity = new PacketEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpPacketEntity.setId(_tmpId);
                final Long _tmpPacketId;
                if (_cursor.isNull(_cursorIndexOfPacketId)) {
                  _tmpPacketId = null;
                } else {
                  _tmpPacketId = _cursor.getLong(_cursorIndexOfPacketId);
                }
                _tmpPacketEntity.setPacketId(_tmpPacketId);
                final long _tmpVehicleId;
                _tmpVehicleId = _cursor.getLong(_cursorIndexOfVehicleId);
                _tmpPacketEntity.setVehicleId(_tmpVehicleId);
                final Long _tmpDriverId;
                if (_cursor.isNull(_cursorIndexOfDriverId)) {
                  _tmpDriverId = null;
                } else {
                  _tmpDriverId = _cursor.getLong(_cursorIndexOfDriverId);
                }
                _tmpPacketEntity.setDriverId(_tmpDriverId);
                final Long _tmpPoiId;
                if (_cursor.isNull(_cursorIndexOfPoiId)) {
                  _tmpPoiId = null;
                } else {
                  _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
                }
                _tmpPacketEntity.setPoiId(_tmpPoiId);
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                  _tmpEventName = null;
                } else {
                  _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                _tmpPacketEntity.setEventName(_tmpEventName);
                final int _tmpMode;
                _tmpMode = _cursor.getInt(_cursorIndexOfMode);
                _tmpPacketEntity.setMode(_tmpMode);
                final boolean _tmpRoaming;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRoaming);
                _tmpRoaming = _tmp != 0;
                _tmpPacketEntity.setRoaming(_tmpRoaming);
                final boolean _tmpFix;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFix);
                _tmpFix = _tmp_1 != 0;
                _tmpPacketEntity.setFix(_tmpFix);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpPacketEntity.setLongitude(_tmpLongitude);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpPacketEntity.setLatitude(_tmpLatitude);
                final String _tmpPositionDescription;
                if (_cursor.isNull(_cursorIndexOfPositionDescription)) {
                  _tmpPositionDescription = null;
                } else {
                  _tmpPositionDescription = _cursor.getString(_cursorIndexOfPositionDescription);
                }
                _tmpPacketEntity.setPositionDescription(_tmpPositionDescription);
                final int _tmpAngle;
                _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
                _tmpPacketEntity.setAngle(_tmpAngle);
                final int _tmpSpeed;
                _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
                _tmpPacketEntity.setSpeed(_tmpSpeed);
                final boolean _tmpIgnition;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIgnition);
                _tmpIgnition = _tmp_2 != 0;
                _tmpPacketEntity.setIgnition(_tmpIgnition);
                final boolean _tmpMove;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMove);
                _tmpMove = _tmp_3 != 0;
                _tmpPacketEntity.setMove(_tmpMove);
                final double _tmpMileage;
                _tmpMileage = _cursor.getDouble(_cursorIndexOfMileage);
                _tmpPacketEntity.setMileage(_tmpMileage);
                final double _tmpDistance;
                _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                _tmpPacketEntity.setDistance(_tmpDistance);
                final double _tmpPowerVoltage;
                _tmpPowerVoltage = _cursor.getDouble(_cursorIndexOfPowerVoltage);
                _tmpPacketEntity.setPowerVoltage(_tmpPowerVoltage);
                final String _tmpExpands;
                if (_cursor.isNull(_cursorIndexOfExpands)) {
                  _tmpExpands = null;
                } else {
                  _tmpExpands = _cursor.getString(_cursorIndexOfExpands);
                }
                _tmpPacketEntity.setExpands(_tmpExpands);
                final boolean _tmpDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_4 != 0;
                _tmpPacketEntity.setDeleted(_tmpDeleted);
                final long _tmpPacketMillis;
                _tmpPacketMillis = _cursor.getLong(_cursorIndexOfPacketMillis);
                _tmpPacketEntity.setPacketMillis(_tmpPacketMillis);
                final long _tmpCreationMillis;
                _tmpCreationMillis = _cursor.getLong(_cursorIndexOfCreationMillis);
                _tmpPacketEntity.setCreationMillis(_tmpCreationMillis);
              }
              final VehicleEntity _tmpVehicleEntity;
              final Long _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfVehicleId);
              }
              if (_tmpKey_3 != null) {
                // The vehicle is taken from the map filled by the fetch, and is null if the
                // vehicles table had no row for this id.
                _tmpVehicleEntity = _collectionVehicleEntity.get(_tmpKey_3);
              } else {
                _tmpVehicleEntity = null;
              }
              final DriverEntity _tmpDriverEntity;
              final Long _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfDriverId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getLong(_cursorIndexOfDriverId);
              }
              if (_tmpKey_4 != null) {
                _tmpDriverEntity = _collectionDriverEntity.get(_tmpKey_4);
              } else {
                _tmpDriverEntity = null;
              }
              final POIEntity _tmpPOIEntity;
              final Long _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfPoiId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getLong(_cursorIndexOfPoiId);
              }
              if (_tmpKey_5 != null) {
                _tmpPOIEntity = _collectionPOIEntity.get(_tmpKey_5);
              } else {
                _tmpPOIEntity = null;
              }
              _result = new PacketPojo();
              final boolean _tmpCenterMap;
              final int _tmp_5;
              // Reads back the bound flag: centerMap true was bound as 1, so the pojo gets true,
              // and false as 0 gives false.
              _tmp_5 = _cursor.getInt(_cursorIndexOfCenterMap);
              _tmpCenterMap = _tmp_5 != 0;
              _result.setCenterMap(_tmpCenterMap);
              _result.setPacketEntity(_tmpPacketEntity);
              _result.setVehicleEntity(_tmpVehicleEntity);
              _result.setDriverEntity(_tmpDriverEntity);
              _result.setPoiEntity(_tmpPOIEntity);
            } else {
              // No packet matched, so the LiveData value becomes null; the transaction is still
              // marked successful below.
              _result = null;
            }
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
        // The two bound values stay in the pooled query for every re-run, which is why it is
        // released only when the callable is collected.
        _statement.release();
      }
    });
  }

  // Fills each key of the map with the VehicleEntity whose vehicle_id matches; keys with no row
  // keep their null value, and the method adds no new keys.
  private void __fetchRelationshipvehiclesAsplValremexMobilegpsRoomEntityVehicleEntity(
      @NonNull final LongSparseArray<VehicleEntity> _map) {
    // Nothing was seeded, so no query runs; this is what happens on an empty result in the
    // callers.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement's bind parameters: RelationUtil splits the map into smaller
    // ones, calls this method back on each, and merges the results into the original map; the
    // false flag says each key maps to a single entity.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipvehiclesAsplValremexMobilegpsRoomEntityVehicleEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed by name in a fixed order, which the hard-coded indexes below depend on.
    _stringBuilder.append("SELECT `vehicle_id`,`registration`,`identifier`,`make`,`model`,`year`,`body_color`,`type`,`deleted` FROM `vehicles` WHERE `vehicle_id` IN (");
    final int _inputSize = _map.size();
    // One ? per key: three keys give IN (?,?,?), and with the closing bracket the statement has
    // exactly as many parameters as keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No parameters come before the IN list, so the count is just the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's own order, which is ascending since LongSparseArray keeps keys
    // sorted; for keys 5, 9, 12 they go to indexes 1, 2, 3.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This runs inside the caller's transaction when the caller opened one; the paging caller has
    // none.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result somehow lacks vehicle_id no entity can be matched to a key, so the method
      // returns and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "vehicle_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT list: 0 vehicle_id through 8 deleted; changing the
      // SELECT order means renumbering these.
      final int _cursorIndexOfVehicleId = 0;
      final int _cursorIndexOfRegistration = 1;
      final int _cursorIndexOfIdentifier = 2;
      final int _cursorIndexOfMake = 3;
      final int _cursorIndexOfModel = 4;
      final int _cursorIndexOfYear = 5;
      final int _cursorIndexOfBodyColor = 6;
      final int _cursorIndexOfType = 7;
      final int _cursorIndexOfDeleted = 8;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id was asked for are stored, so the map never gains keys the caller did
        // not seed.
        if (_map.containsKey(_tmpKey)) {
          final VehicleEntity _item_1;
          final String _tmpRegistration;
          if (_cursor.isNull(_cursorIndexOfRegistration)) {
            _tmpRegistration = null;
          } else {
            _tmpRegistration = _cursor.getString(_cursorIndexOfRegistration);
          }
          final String _tmpIdentifier;
          if (_cursor.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
          }
          final String _tmpMake;
          if (_cursor.isNull(_cursorIndexOfMake)) {
            _tmpMake = null;
          } else {
            _tmpMake = _cursor.getString(_cursorIndexOfMake);
          }
          final String _tmpModel;
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
          }
          // year is a nullable column and becomes a null Integer rather than 0.
          final Integer _tmpYear;
          if (_cursor.isNull(_cursorIndexOfYear)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          }
          final int _tmpBodyColor;
          _tmpBodyColor = _cursor.getInt(_cursorIndexOfBodyColor);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          // deleted is stored as an integer and becomes true for any non-zero value; deleted
          // vehicles are still returned and attached.
          _tmpDeleted = _tmp != 0;
          _item_1 = new VehicleEntity();
          // vehicle_id is read as a plain long; it is the same value as the key.
          _item_1.setVehicleId(_cursor.getLong(_cursorIndexOfVehicleId));
          _item_1.setRegistration(_tmpRegistration);
          _item_1.setIdentifier(_tmpIdentifier);
          _item_1.setMake(_tmpMake);
          _item_1.setModel(_tmpModel);
          _item_1.setYear(_tmpYear);
          _item_1.setBodyColor(_tmpBodyColor);
          _item_1.setType(_tmpType);
          _item_1.setDeleted(_tmpDeleted);
          // Replaces the null placeholder the caller put under this key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even on the early return when the key column is missing.
      _cursor.close();
    }
  }

  // Fills each seeded key with the DriverEntity whose driver_id matches, using the same empty
  // check, chunking and IN query as the vehicle fetch; unmatched keys keep null.
  private void __fetchRelationshipdriversAsplValremexMobilegpsRoomEntityDriverEntity(
      @NonNull final LongSparseArray<DriverEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // More keys than one statement may bind are split through RelationUtil, which calls back this
    // method per chunk and merges the results.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipdriversAsplValremexMobilegpsRoomEntityDriverEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns in a fixed order: driver_id, group_id, identifier, surname, name, info,
    // deleted, matching the indexes 0 to 6 below.
    _stringBuilder.append("SELECT `driver_id`,`group_id`,`identifier`,`surname`,`name`,`info`,`deleted` FROM `drivers` WHERE `driver_id` IN (");
    final int _inputSize = _map.size();
    // One ? per driver id, so for two ids the list reads IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in ascending order starting at index 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns with every value still null when driver_id is not in the result.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "driver_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDriverId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfIdentifier = 2;
      final int _cursorIndexOfSurname = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfInfo = 5;
      final int _cursorIndexOfDeleted = 6;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids that were not requested are ignored.
        if (_map.containsKey(_tmpKey)) {
          final DriverEntity _item_1;
          final String _tmpIdentifier;
          if (_cursor.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
          }
          final String _tmpSurname;
          if (_cursor.isNull(_cursorIndexOfSurname)) {
            _tmpSurname = null;
          } else {
            _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpInfo;
          if (_cursor.isNull(_cursorIndexOfInfo)) {
            _tmpInfo = null;
          } else {
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
          }
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
          // Any non-zero deleted value marks the driver deleted; such drivers are still attached
          // to their packets.
          _tmpDeleted = _tmp != 0;
          _item_1 = new DriverEntity();
          _item_1.setDriverId(_cursor.getLong(_cursorIndexOfDriverId));
          // group_id is read with getInt while the other ids here are read as longs.
          _item_1.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
          _item_1.setIdentifier(_tmpIdentifier);
          _item_1.setSurname(_tmpSurname);
          _item_1.setName(_tmpName);
          _item_1.setInfo(_tmpInfo);
          _item_1.setDeleted(_tmpDeleted);
          // Replaces the null placeholder for this driver id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each seeded key with the POIEntity whose poi_id matches, following the same empty check,
  // chunking and single IN query as the other two fetches; keys with no row keep null.
  private void __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(
      @NonNull final LongSparseArray<POIEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Key sets above the bind-parameter limit are split through RelationUtil, which calls this
    // method back per chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshippoisAsplValremexMobilegpsRoomEntityPOIEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns in a fixed order, poi_id first and deleted last, matching the indexes 0 to 11
    // below.
    _stringBuilder.append("SELECT `poi_id`,`group_id`,`poi_category`,`name`,`identifier`,`info`,`longitude`,`latitude`,`radius_x`,`radius_y`,`location`,`deleted` FROM `pois` WHERE `poi_id` IN (");
    final int _inputSize = _map.size();
    // One ? per POI id, so the parameter count equals the number of keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // No poi_id column in the result means nothing can be matched, so the method returns with
      // all values null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "poi_id");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while(_cursor.moveToNext()) {
        // Unlike the other two fetches, the key is read as a nullable Long, and a row with NULL
        // poi_id is skipped instead of being read as 0.
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final POIEntity _item_1;
            final Long _tmpPoiId;
            // poi_id is read again, as a nullable Long, because POIEntity takes it through its
            // constructor rather than a setter.
            if (_cursor.isNull(_cursorIndexOfPoiId)) {
              _tmpPoiId = null;
            } else {
              _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            }
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            // The entity is built with its id first and the remaining columns are set afterwards.
            _item_1 = new POIEntity(_tmpPoiId);
            _item_1.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
            _item_1.setPoiCategory(_cursor.getInt(_cursorIndexOfPoiCategory));
            _item_1.setName(_tmpName);
            _item_1.setIdentifier(_tmpIdentifier);
            _item_1.setInfo(_tmpInfo);
            // longitude and latitude are read as doubles, radius_x and radius_y as ints.
            _item_1.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item_1.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item_1.setRadiusX(_cursor.getInt(_cursorIndexOfRadiusX));
            _item_1.setRadiusY(_cursor.getInt(_cursorIndexOfRadiusY));
            // location is copied as nullable text without parsing.
            _item_1.setLocation(_tmpLocation);
            _item_1.setDeleted(_tmpDeleted);
            // Replaces the null placeholder under this POI id.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closed on every path, including the early return when poi_id is absent.
      _cursor.close();
    }
  }
}

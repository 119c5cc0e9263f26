/*
 * Room's database class for the app. On first open it creates every table and unique index, then
 * records the schema hash. Room calls createOpenDelegate for the callbacks it runs while opening
 * the file, createInvalidationTracker to watch TABLE_NAMES, and getRequiredTypeConverters to check
 * each DAO's converters. Each DAO getter builds its _Impl on first use, under the lock of this
 * instance, and keeps it in a volatile field. After that the getter returns that same object, so
 * all callers share one DAO per type for the life of the database.
 */
package pl.valremex.mobilegps.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.valremex.mobilegps.room.dao.DownloadedRangeDao;
import pl.valremex.mobilegps.room.dao.DownloadedRangeDao_Impl;
import pl.valremex.mobilegps.room.dao.DriverDao;
import pl.valremex.mobilegps.room.dao.DriverDao_Impl;
import pl.valremex.mobilegps.room.dao.GroupNameDao;
import pl.valremex.mobilegps.room.dao.GroupNameDao_Impl;
import pl.valremex.mobilegps.room.dao.GroupNestedDao;
import pl.valremex.mobilegps.room.dao.GroupNestedDao_Impl;
import pl.valremex.mobilegps.room.dao.GroupVehicleDao;
import pl.valremex.mobilegps.room.dao.GroupVehicleDao_Impl;
import pl.valremex.mobilegps.room.dao.MileageDao;
import pl.valremex.mobilegps.room.dao.MileageDao_Impl;
import pl.valremex.mobilegps.room.dao.POIDao;
import pl.valremex.mobilegps.room.dao.POIDao_Impl;
import pl.valremex.mobilegps.room.dao.PacketDao;
import pl.valremex.mobilegps.room.dao.PacketDao_Impl;
import pl.valremex.mobilegps.room.dao.PacketPojoDao;
import pl.valremex.mobilegps.room.dao.PacketPojoDao_Impl;
import pl.valremex.mobilegps.room.dao.ReportSummaryDao;
import pl.valremex.mobilegps.room.dao.ReportSummaryDao_Impl;
import pl.valremex.mobilegps.room.dao.RouteDao;
import pl.valremex.mobilegps.room.dao.RouteDao_Impl;
import pl.valremex.mobilegps.room.dao.SyncDao;
import pl.valremex.mobilegps.room.dao.SyncDao_Impl;
import pl.valremex.mobilegps.room.dao.VehicleDao;
import pl.valremex.mobilegps.room.dao.VehicleDao_Impl;

/**
 * What Room.databaseBuilder(..., AppDatabase.class, ...).build() instantiates: the schema of the
 * twelve tables the DAO _Impl classes work on, the invalidation tracker over them and one lazily
 * created DAO per getter. No annotation processor runs in this build, so it is written by hand in
 * the form Room 2.8 generates (createOpenDelegate).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Handed to the open delegate and compared with the version stored in the file. A file with no
  // version yet gets its schema from createAllTables.
  private static final int VERSION = 1;

  /** Stored in room_master_table; a schema change needs a new hash (or a new VERSION). */
  private static final String IDENTITY_HASH = "1b21e6329732b0a4b15805c07216e2e9";

  // dropAllTables, clearAllTables and the invalidation tracker all take their table list from
  // here. A table created below but missing from this array would be neither dropped, cleared nor
  // observed.
  private static final String[] TABLE_NAMES = {"syncs", "group_names", "group_nested",
      "group_vehicles", "drivers", "vehicles", "pois", "packets", "routes", "mileages",
      "report_summaries", "downloaded_ranges"};

  // createAllTables runs these in list order, so each index must follow its table. IF NOT EXISTS
  // makes a statement a no-op when its object is already there. In pois, poi_id is an INTEGER
  // PRIMARY KEY and so is the rowid; inserting NULL there makes SQLite assign the next key. The
  // AUTOINCREMENT ids of the other tables are never reused after a row is deleted.
  private static final List<String> CREATE_STATEMENTS = Arrays.asList(
      "CREATE TABLE IF NOT EXISTS `syncs` (`type` INTEGER NOT NULL, `remote_sync_millis` INTEGER NOT NULL, `local_sync_millis` INTEGER NOT NULL, PRIMARY KEY(`type`))",
      "CREATE TABLE IF NOT EXISTS `group_names` (`group_id` INTEGER NOT NULL, `name` TEXT, `company` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`group_id`))",
      "CREATE TABLE IF NOT EXISTS `group_nested` (`id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `child_id` INTEGER NOT NULL, `depth` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `group_vehicles` (`id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `vehicle_id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `drivers` (`driver_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `identifier` TEXT, `surname` TEXT, `name` TEXT, `info` TEXT, `deleted` INTEGER NOT NULL, PRIMARY KEY(`driver_id`))",
      // No column beyond these: PacketPojoDao reads SELECT * of packets joined with vehicles by
      // column name, and a further name shared with packets would be read from the wrong table.
      "CREATE TABLE IF NOT EXISTS `vehicles` (`vehicle_id` INTEGER NOT NULL, `registration` TEXT, `identifier` TEXT, `make` TEXT, `model` TEXT, `year` INTEGER, `body_color` INTEGER NOT NULL, `type` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`vehicle_id`))",
      "CREATE TABLE IF NOT EXISTS `pois` (`poi_id` INTEGER, `group_id` INTEGER NOT NULL, `poi_category` INTEGER NOT NULL, `name` TEXT, `identifier` TEXT, `info` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `radius_x` INTEGER NOT NULL, `radius_y` INTEGER NOT NULL, `location` TEXT, `deleted` INTEGER NOT NULL, PRIMARY KEY(`poi_id`))",
      "CREATE TABLE IF NOT EXISTS `packets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packet_id` INTEGER, `vehicle_id` INTEGER NOT NULL, `driver_id` INTEGER, `poi_id` INTEGER, `event_name` TEXT, `mode` INTEGER NOT NULL, `roaming` INTEGER NOT NULL, `fix` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `position_descriptions` TEXT, `angle` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `ignition` INTEGER NOT NULL, `move` INTEGER NOT NULL, `mileage` REAL NOT NULL, `distance` REAL NOT NULL, `power_voltage` REAL NOT NULL, `expands` TEXT, `deleted` INTEGER NOT NULL, `packet_millis` INTEGER NOT NULL, `creation_millis` INTEGER NOT NULL)",
      // One packet per vehicle: PacketDao.upsert takes a skipped insert (-1) to mean that the
      // vehicle has its row and then overwrites that row.
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_packets_vehicle_id` ON `packets` (`vehicle_id`)",
      "CREATE TABLE IF NOT EXISTS `routes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packet_id` INTEGER NOT NULL, `vehicle_id` INTEGER NOT NULL, `driver_id` INTEGER, `poi_id` INTEGER, `event_name` TEXT, `mode` INTEGER NOT NULL, `roaming` INTEGER NOT NULL, `fix` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `position_descriptions` TEXT, `angle` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `ignition` INTEGER NOT NULL, `move` INTEGER NOT NULL, `mileage` REAL NOT NULL, `distance` REAL NOT NULL, `power_voltage` REAL NOT NULL, `expands` TEXT, `deleted` INTEGER NOT NULL, `packet_millis` INTEGER NOT NULL, `creation_millis` INTEGER NOT NULL)",
      // The unique keys of routes, mileages and report_summaries make INSERT OR IGNORE drop rows
      // fetched again (today is fetched on every visit) instead of doubling them.
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_routes_vehicle_id_packet_id` ON `routes` (`vehicle_id`, `packet_id`)",
      "CREATE TABLE IF NOT EXISTS `mileages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_id` INTEGER NOT NULL, `data_date` INTEGER NOT NULL, `number` INTEGER NOT NULL, `stop_packet_id` INTEGER, `stop_datetime` INTEGER, `start_packet_id` INTEGER, `start_datetime` INTEGER, `fix` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `position_descriptions` TEXT, `poi_id` INTEGER, `parking_time` INTEGER NOT NULL, `drive_time` INTEGER NOT NULL, `mileage` REAL NOT NULL, `distance` REAL NOT NULL, `length` REAL NOT NULL, `average_speed` INTEGER NOT NULL, `expands` TEXT, `deleted` INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_mileages_vehicle_id_data_date_number` ON `mileages` (`vehicle_id`, `data_date`, `number`)",
      "CREATE TABLE IF NOT EXISTS `report_summaries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_id` INTEGER NOT NULL, `data_date` INTEGER NOT NULL, `start_packet_id` INTEGER, `start_datetime` INTEGER, `start_fix` INTEGER NOT NULL, `start_longitude` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_position_descriptions` TEXT, `start_poi_id` INTEGER, `start_mileage` REAL NOT NULL, `stop_packet_id` INTEGER, `stop_datetime` INTEGER, `stop_fix` INTEGER NOT NULL, `stop_longitude` REAL NOT NULL, `stop_latitude` REAL NOT NULL, `stop_position_descriptions` TEXT, `stop_poi_id` INTEGER, `stop_mileage` REAL NOT NULL, `drive_number` INTEGER NOT NULL, `drive_time` INTEGER NOT NULL, `distance` REAL NOT NULL, `speed_avg` INTEGER NOT NULL, `speed_max` INTEGER NOT NULL, `poi_number` INTEGER NOT NULL, `poi_time` INTEGER NOT NULL, `expands` TEXT, `deleted` INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_report_summaries_vehicle_id_data_date` ON `report_summaries` (`vehicle_id`, `data_date`)",
      "CREATE TABLE IF NOT EXISTS `downloaded_ranges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_id` INTEGER NOT NULL, `data_millis` INTEGER NOT NULL, `method` INTEGER NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_downloaded_ranges_vehicle_id_data_millis_method` ON `downloaded_ranges` (`vehicle_id`, `data_millis`, `method`)");

  // Null until syncDao first runs. Being volatile, a thread that reads it non-null outside the
  // lock also sees a fully built SyncDao_Impl. The other DAO fields below follow the same rule for
  // their own getters.
  private volatile SyncDao _syncDao;

  private volatile GroupNameDao _groupNameDao;

  private volatile GroupNestedDao _groupNestedDao;

  private volatile GroupVehicleDao _groupVehicleDao;

  private volatile DriverDao _driverDao;

  private volatile VehicleDao _vehicleDao;

  private volatile RouteDao _routeDao;

  private volatile PacketDao _packetDao;

  private volatile PacketPojoDao _packetPojoDao;

  private volatile MileageDao _mileageDao;

  private volatile DownloadedRangeDao _downloadedRangeDao;

  private volatile ReportSummaryDao _reportSummaryDao;

  private volatile POIDao _pOIDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The same value is passed as the identity hash and as the legacy hash, so Room accepts only
    // that one stored hash. A file whose room_master_table holds another hash fails Room's
    // integrity check on open.
    return new RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Called for a file that has no schema yet.
        for (String sql : CREATE_STATEMENTS) {
          SQLite.execSQL(connection, sql);
        }
        // room_master_table keeps the hash that Room checks on later opens. 42 is the fixed row
        // key Room uses for it, and INSERT OR REPLACE keeps that row single.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Runs after every CREATE, so the hash is recorded only when all of them succeeded; a
        // failing statement throws before this line.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops just the tables in TABLE_NAMES, and their indexes go with them. room_master_table
        // is not touched here.
        for (String table : TABLE_NAMES) {
          SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      // No seed rows: a new database starts with every table empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open, not only at creation, so the tracker has the connection it needs to
        // log writes to the observed tables.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      /**
       * Room asks for this only for a file it did not create (a pre-packaged database) or after a
       * migration; this database has neither, its tables come from createAllTables alone.
       */
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Reports the schema as valid without reading any table. The null is the message Room
        // would show for an invalid schema.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only the base tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE_NAMES);
  }

  @Override
  public void clearAllTables() {
    // false tells Room the schema has no foreign keys, so it deletes the rows of each listed table
    // without deferring foreign key checks.
    super.performClear(false, TABLE_NAMES);
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by the DAO interface, holding the converter classes its _Impl reports. Room checks
    // these lists against the converters supplied to its builder.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SyncDao.class, SyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupNameDao.class, GroupNameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupNestedDao.class, GroupNestedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupVehicleDao.class, GroupVehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DriverDao.class, DriverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RouteDao.class, RouteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PacketDao.class, PacketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PacketPojoDao.class, PacketPojoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MileageDao.class, MileageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadedRangeDao.class, DownloadedRangeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportSummaryDao.class, ReportSummaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(POIDao.class, POIDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SyncDao syncDao() {
    // Once the DAO exists, this returns it without locking. The second null check inside
    // synchronized stops two threads that both saw null from building two instances. For example,
    // A and B both read null; A takes the lock and builds; B then finds the field set and returns
    // A's object.
    if (_syncDao != null) {
      return _syncDao;
    } else {
      // The lock is the database object itself, shared by every getter below. The first build of
      // two different DAOs is therefore also serialized.
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new SyncDao_Impl(this);
        }
        return _syncDao;
      }
    }
  }

  @Override
  public GroupNameDao groupNameDao() {
    // Same double-checked creation as syncDao, here and in each getter below.
    if (_groupNameDao != null) {
      return _groupNameDao;
    } else {
      synchronized(this) {
        if(_groupNameDao == null) {
          _groupNameDao = new GroupNameDao_Impl(this);
        }
        return _groupNameDao;
      }
    }
  }

  @Override
  public GroupNestedDao groupNestedDao() {
    if (_groupNestedDao != null) {
      return _groupNestedDao;
    } else {
      synchronized(this) {
        if(_groupNestedDao == null) {
          _groupNestedDao = new GroupNestedDao_Impl(this);
        }
        return _groupNestedDao;
      }
    }
  }

  @Override
  public GroupVehicleDao groupVehicleDao() {
    if (_groupVehicleDao != null) {
      return _groupVehicleDao;
    } else {
      synchronized(this) {
        if(_groupVehicleDao == null) {
          _groupVehicleDao = new GroupVehicleDao_Impl(this);
        }
        return _groupVehicleDao;
      }
    }
  }

  @Override
  public DriverDao driverDao() {
    if (_driverDao != null) {
      return _driverDao;
    } else {
      synchronized(this) {
        if(_driverDao == null) {
          _driverDao = new DriverDao_Impl(this);
        }
        return _driverDao;
      }
    }
  }

  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  @Override
  public RouteDao routeDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new RouteDao_Impl(this);
        }
        return _routeDao;
      }
    }
  }

  @Override
  public PacketDao packetDao() {
    if (_packetDao != null) {
      return _packetDao;
    } else {
      synchronized(this) {
        if(_packetDao == null) {
          _packetDao = new PacketDao_Impl(this);
        }
        return _packetDao;
      }
    }
  }

  @Override
  public PacketPojoDao packetPojoDao() {
    if (_packetPojoDao != null) {
      return _packetPojoDao;
    } else {
      synchronized(this) {
        if(_packetPojoDao == null) {
          _packetPojoDao = new PacketPojoDao_Impl(this);
        }
        return _packetPojoDao;
      }
    }
  }

  @Override
  public MileageDao mileageDao() {
    if (_mileageDao != null) {
      return _mileageDao;
    } else {
      synchronized(this) {
        if(_mileageDao == null) {
          _mileageDao = new MileageDao_Impl(this);
        }
        return _mileageDao;
      }
    }
  }

  @Override
  public DownloadedRangeDao downloadedRangeDao() {
    if (_downloadedRangeDao != null) {
      return _downloadedRangeDao;
    } else {
      synchronized(this) {
        if(_downloadedRangeDao == null) {
          _downloadedRangeDao = new DownloadedRangeDao_Impl(this);
        }
        return _downloadedRangeDao;
      }
    }
  }

  @Override
  public ReportSummaryDao reportSummaryDao() {
    if (_reportSummaryDao != null) {
      return _reportSummaryDao;
    } else {
      synchronized(this) {
        if(_reportSummaryDao == null) {
          _reportSummaryDao = new ReportSummaryDao_Impl(this);
        }
        return _reportSummaryDao;
      }
    }
  }

  // Stored in _pOIDao, checked and filled exactly as in the getters above.
  @Override
  public POIDao poiDao() {
    if (_pOIDao != null) {
      return _pOIDao;
    } else {
      synchronized(this) {
        if(_pOIDao == null) {
          _pOIDao = new POIDao_Impl(this);
        }
        return _pOIDao;
      }
    }
  }
}

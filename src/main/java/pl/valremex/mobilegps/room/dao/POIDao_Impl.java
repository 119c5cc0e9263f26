/*
 * Stores POIEntity rows in the pois table through three prepared statements built once against the
 * shared RoomDatabase: an insert that skips conflicting rows, a delete by poi_id, and an update
 * keyed by poi_id. Each public method opens a transaction, runs one adapter, marks the transaction
 * successful and ends it in finally, so a thrown exception leaves it unmarked and rolled back. The
 * upsert methods wrap the inherited upsert logic in one such transaction, so every insert or
 * update it makes commits or rolls back together.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pl.valremex.mobilegps.room.entity.POIEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class POIDao_Impl extends POIDao {
  // Shared by all three adapters and every method; each adapter prepares its statement against
  // this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<POIEntity> __insertionAdapterOfPOIEntity;

  private final EntityDeletionOrUpdateAdapter<POIEntity> __deletionAdapterOfPOIEntity;

  private final EntityDeletionOrUpdateAdapter<POIEntity> __updateAdapterOfPOIEntity;

  public POIDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPOIEntity = new EntityInsertionAdapter<POIEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes a conflicting row a no-op instead of an error, and insertAndReturnId
        // then reports -1 for it rather than a row id.
        return "INSERT OR IGNORE INTO `pois` (`poi_id`,`group_id`,`poi_category`,`name`,`identifier`,`info`,`longitude`,`latitude`,`radius_x`,`radius_y`,`location`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, POIEntity value) {
        if (value.getPoiId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPoiId());
        }
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getPoiCategory());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdentifier());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
        stmt.bindDouble(7, value.getLongitude());
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindLong(9, value.getRadiusX());
        stmt.bindLong(10, value.getRadiusY());
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        final int _tmp;
        // The deleted flag is stored as integer 1 or 0.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__deletionAdapterOfPOIEntity = new EntityDeletionOrUpdateAdapter<POIEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on poi_id alone, so the entity's other fields play no part in which row is
        // removed.
        return "DELETE FROM `pois` WHERE `poi_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, POIEntity value) {
        if (value.getPoiId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPoiId());
        }
      }
    };
    this.__updateAdapterOfPOIEntity = new EntityDeletionOrUpdateAdapter<POIEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement and throw, unlike the insert,
        // which skips the row.
        return "UPDATE OR ABORT `pois` SET `poi_id` = ?,`group_id` = ?,`poi_category` = ?,`name` = ?,`identifier` = ?,`info` = ?,`longitude` = ?,`latitude` = ?,`radius_x` = ?,`radius_y` = ?,`location` = ?,`deleted` = ? WHERE `poi_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, POIEntity value) {
        if (value.getPoiId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPoiId());
        }
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getPoiCategory());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdentifier());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
        stmt.bindDouble(7, value.getLongitude());
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindLong(9, value.getRadiusX());
        stmt.bindLong(10, value.getRadiusY());
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // poi_id is bound twice: position 1 rewrites the column with the same value and position
        // 13 selects the row. A null id binds NULL here, and poi_id = NULL matches no row, so
        // nothing is updated.
        if (value.getPoiId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPoiId());
        }
      }
    };
  }

  @Override
  public long insert(final POIEntity poi) {
    // Throws if called from within a suspending transaction context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when a conflict made the insert a no-op.
      long _result = __insertionAdapterOfPOIEntity.insertAndReturnId(poi);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<POIEntity> pois) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in list order, one per entity, with -1 for each ignored one; inserting A
      // then B, where B's poi_id is already taken, yields [idA, -1].
      List<Long> _result = __insertionAdapterOfPOIEntity.insertAndReturnIdsList(pois);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final POIEntity poi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and executes the delete; a POI with no matching row changes nothing and
      // raises no error.
      __deletionAdapterOfPOIEntity.handle(poi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final POIEntity poi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPOIEntity.handle(poi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<POIEntity> pois) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once per entity, all inside this one transaction.
      __updateAdapterOfPOIEntity.handleMultiple(pois);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final POIEntity poi) {
    __db.beginTransaction();
    try {
      // Any insert or update run by the superclass upsert begins a nested transaction that joins
      // this outer one.
      super.upsert(poi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<POIEntity> objList) {
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, because every field is bound directly as a long, double or
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

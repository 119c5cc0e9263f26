/*
 * Implements VehicleDao on a Room database for the vehicles table, whose delete and update
 * statements key rows by vehicle_id. The constructor builds one insert adapter, one delete adapter
 * and one update adapter. Each public method runs one of them inside its own transaction, which
 * rolls back if the adapter throws. The upsert methods wrap the inherited upsert in a transaction
 * so its statements commit together. The text fields and year may be null and are written as SQL
 * NULL, while the deleted flag is stored as 1 or 0.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pl.valremex.mobilegps.room.entity.VehicleEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDao_Impl extends VehicleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleEntity> __insertionAdapterOfVehicleEntity;

  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __deletionAdapterOfVehicleEntity;

  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __updateAdapterOfVehicleEntity;

  public VehicleDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a row that conflicts with any constraint, and insert then returns -1
    // instead of throwing.
    this.__insertionAdapterOfVehicleEntity = new EntityInsertionAdapter<VehicleEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `vehicles` (`vehicle_id`,`registration`,`identifier`,`make`,`model`,`year`,`body_color`,`type`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final VehicleEntity entity) {
        statement.bindLong(1, entity.getVehicleId());
        // Nullable strings and the year are bound as SQL NULL explicitly, since bindString and
        // bindLong do not accept null.
        if (entity.getRegistration() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegistration());
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdentifier());
        }
        if (entity.getMake() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMake());
        }
        if (entity.getModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getModel());
        }
        if (entity.getYear() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getYear());
        }
        // Body color and type are bound directly as numbers, with no null branch, unlike year.
        statement.bindLong(7, entity.getBodyColor());
        statement.bindLong(8, entity.getType());
        final int _tmp;
        // SQLite has no boolean type, so deleted is stored as an integer: true becomes 1 and false
        // becomes 0.
        _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only vehicle_id identifies the row, so the other fields of the passed entity do not
        // affect the delete.
        return "DELETE FROM `vehicles` WHERE `vehicle_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final VehicleEntity entity) {
        statement.bindLong(1, entity.getVehicleId());
      }
    };
    this.__updateAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT undoes this statement and throws on a constraint conflict. vehicle_id is
        // set to the same value it is matched on, so the id cannot change through this path.
        return "UPDATE OR ABORT `vehicles` SET `vehicle_id` = ?,`registration` = ?,`identifier` = ?,`make` = ?,`model` = ?,`year` = ?,`body_color` = ?,`type` = ?,`deleted` = ? WHERE `vehicle_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final VehicleEntity entity) {
        statement.bindLong(1, entity.getVehicleId());
        if (entity.getRegistration() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegistration());
        }
        if (entity.getIdentifier() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIdentifier());
        }
        if (entity.getMake() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMake());
        }
        if (entity.getModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getModel());
        }
        if (entity.getYear() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getYear());
        }
        statement.bindLong(7, entity.getBodyColor());
        statement.bindLong(8, entity.getType());
        final int _tmp;
        _tmp = entity.isDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // The tenth argument is the WHERE key; an entity whose vehicle_id has no row silently
        // updates nothing.
        statement.bindLong(10, entity.getVehicleId());
      }
    };
  }

  @Override
  public long insert(final VehicleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new vehicle, or -1 when the insert was ignored.
      long _result = __insertionAdapterOfVehicleEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<VehicleEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity in list order. The single transaction means an exception partway
      // through leaves no vehicle from the list inserted.
      List<Long> _result = __insertionAdapterOfVehicleEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VehicleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting a vehicle that is not stored is silent.
      __deletionAdapterOfVehicleEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VehicleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVehicleEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<VehicleEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so an abort on any entity undoes the updates before it.
      __updateAdapterOfVehicleEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final VehicleEntity obj) {
    __db.beginTransaction();
    try {
      // The inherited upsert runs inside this transaction, so whatever statements it issues commit
      // or roll back as one unit.
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<VehicleEntity> objList) {
    __db.beginTransaction();
    try {
      // The list variant wraps every entity's upsert in this single transaction, so the batch
      // commits or rolls back as a whole.
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every field here, including the deleted flag, is bound inline
  // without a converter class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

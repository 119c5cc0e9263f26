/*
 * Carries out DriverDao against the drivers table, where driver_id is the key used by delete and
 * update. Three statement adapters bind DriverEntity fields: insert or ignore, delete by key and
 * update by key. Each CRUD method runs its adapter in its own transaction, and the two upsert
 * overrides put BaseDao's insert-then-update steps inside one outer transaction so a conflicting
 * insert and its follow-up update commit together.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pl.valremex.mobilegps.room.entity.DriverEntity;

@SuppressWarnings("unchecked")
public final class DriverDao_Impl extends DriverDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DriverEntity> __insertionAdapterOfDriverEntity;

  private final EntityDeletionOrUpdateAdapter<DriverEntity> __deletionAdapterOfDriverEntity;

  private final EntityDeletionOrUpdateAdapter<DriverEntity> __updateAdapterOfDriverEntity;

  public DriverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverEntity = new EntityInsertionAdapter<DriverEntity>(__db) {
      @Override
      protected String createQuery() {
        // A row that conflicts with an existing one is skipped, not replaced; the -1 this yields
        // is what makes upsert fall back to update.
        return "INSERT OR IGNORE INTO `drivers` (`driver_id`,`group_id`,`identifier`,`surname`,`name`,`info`,`deleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DriverEntity value) {
        stmt.bindLong(1, value.getDriverId());
        stmt.bindLong(2, value.getGroupId());
        // Nullable text fields go in as SQL NULL because bindString does not accept null.
        if (value.getIdentifier() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdentifier());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurname());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
        final int _tmp;
        // SQLite has no boolean type, so deleted is stored as 1 or 0.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfDriverEntity = new EntityDeletionOrUpdateAdapter<DriverEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `drivers` WHERE `driver_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DriverEntity value) {
        stmt.bindLong(1, value.getDriverId());
      }
    };
    this.__updateAdapterOfDriverEntity = new EntityDeletionOrUpdateAdapter<DriverEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is rewritten from the entity; OR ABORT makes a constraint violation throw
        // and undo this statement, and a driver_id with no matching row changes nothing.
        return "UPDATE OR ABORT `drivers` SET `driver_id` = ?,`group_id` = ?,`identifier` = ?,`surname` = ?,`name` = ?,`info` = ?,`deleted` = ? WHERE `driver_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DriverEntity value) {
        stmt.bindLong(1, value.getDriverId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getIdentifier() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdentifier());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurname());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInfo());
        }
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Position 8 is the WHERE key, taken from the same entity as position 1, so the key column
        // is set to its own value.
        stmt.bindLong(8, value.getDriverId());
      }
    };
  }

  @Override
  public long insert(final DriverEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // New rowid, or -1 when the insert was ignored.
      final long _result = __insertionAdapterOfDriverEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<DriverEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per input item in the same order, with -1 for each ignored item; BaseDao.upsert
      // relies on that alignment.
      List<Long> _result = __insertionAdapterOfDriverEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DriverEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting a driver that is not stored is
      // silent.
      __deletionAdapterOfDriverEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DriverEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<DriverEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity, all inside this one transaction.
      __updateAdapterOfDriverEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final DriverEntity obj) {
    // The insert and update transactions opened by super.upsert nest inside this one, so if update
    // throws the insert is rolled back too.
    __db.beginTransaction();
    try {
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<DriverEntity> objList) {
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
    }
  }

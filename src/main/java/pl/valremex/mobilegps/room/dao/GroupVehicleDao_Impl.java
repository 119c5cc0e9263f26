/*
 * Implements the abstract group_vehicles DAO against a RoomDatabase. Three adapters are built once
 * in the constructor and reused on every call. Insert skips conflicting rows, delete matches on id
 * only, and update rewrites a row found by its id. Each public method brackets its adapter call,
 * or the inherited upsert, in a transaction that is marked successful only after the call returns,
 * so an exception ends the transaction with its changes rolled back. The upsert overloads use the
 * same wrapping, so several statements issued by the inherited logic land as one unit.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pl.valremex.mobilegps.room.entity.GroupVehicleEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupVehicleDao_Impl extends GroupVehicleDao {
  private final RoomDatabase __db;

  // Prepared once and reused by both insert overloads; conflicting rows are skipped rather than
  // raising an error.
  private final EntityInsertionAdapter<GroupVehicleEntity> __insertionAdapterOfGroupVehicleEntity;

  private final EntityDeletionOrUpdateAdapter<GroupVehicleEntity> __deletionAdapterOfGroupVehicleEntity;

  private final EntityDeletionOrUpdateAdapter<GroupVehicleEntity> __updateAdapterOfGroupVehicleEntity;

  public GroupVehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupVehicleEntity = new EntityInsertionAdapter<GroupVehicleEntity>(__db) {
      @Override
      protected String createQuery() {
        // Three parameters in column order; OR IGNORE drops a row that would violate a key or
        // unique constraint, for example the same id inserted twice.
        return "INSERT OR IGNORE INTO `group_vehicles` (`id`,`group_id`,`vehicle_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupVehicleEntity value) {
        // The id comes straight from the entity, so callers pick the key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getVehicleId());
      }
    };
    this.__deletionAdapterOfGroupVehicleEntity = new EntityDeletionOrUpdateAdapter<GroupVehicleEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on id alone; other fields of the passed entity are ignored.
        return "DELETE FROM `group_vehicles` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupVehicleEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroupVehicleEntity = new EntityDeletionOrUpdateAdapter<GroupVehicleEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception that undoes this statement.
        return "UPDATE OR ABORT `group_vehicles` SET `id` = ?,`group_id` = ?,`vehicle_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupVehicleEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getVehicleId());
        // Parameter 4 is the WHERE id, equal to parameter 1, so the entity's id both locates the
        // row and is written back unchanged.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(final GroupVehicleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id, or -1 if the row was ignored as a conflict.
      long _result = __insertionAdapterOfGroupVehicleEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<GroupVehicleEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list, -1 for each ignored element, all within
      // one commit.
      List<Long> _result = __insertionAdapterOfGroupVehicleEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupVehicleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error; nothing is deleted and the transaction still commits.
      __deletionAdapterOfGroupVehicleEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupVehicleEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupVehicleEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<GroupVehicleEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn; an exception on any of them skips
      // setTransactionSuccessful and rolls back every earlier update in the list.
      __updateAdapterOfGroupVehicleEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final GroupVehicleEntity obj) {
    __db.beginTransaction();
    try {
      // The inherited upsert runs inside this transaction, so its statements commit or roll back
      // together.
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<GroupVehicleEntity> objList) {
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No converters are needed: all three columns bind as longs.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

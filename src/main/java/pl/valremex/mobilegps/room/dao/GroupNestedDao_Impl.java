/*
 * Implements the abstract group_nested DAO on top of a RoomDatabase. The constructor builds three
 * prepared-statement adapters: insert, delete by id and update by id. Each public method opens a
 * transaction, passes the entity or list to one adapter or to the inherited upsert, marks the
 * transaction successful and ends it in finally. The success mark is reached only when the call
 * returns normally, so a failing statement leaves the transaction unmarked and its changes are
 * rolled back. Upsert uses the same wrapping, so every database call it makes commits or rolls
 * back together.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pl.valremex.mobilegps.room.entity.GroupNestedEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupNestedDao_Impl extends GroupNestedDao {
  private final RoomDatabase __db;

  // Shared by both insert overloads; its statement skips conflicting rows instead of throwing.
  private final EntityInsertionAdapter<GroupNestedEntity> __insertionAdapterOfGroupNestedEntity;

  private final EntityDeletionOrUpdateAdapter<GroupNestedEntity> __deletionAdapterOfGroupNestedEntity;

  private final EntityDeletionOrUpdateAdapter<GroupNestedEntity> __updateAdapterOfGroupNestedEntity;

  public GroupNestedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupNestedEntity = new EntityInsertionAdapter<GroupNestedEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness or key constraint, so
        // inserting an existing link is silently dropped.
        return "INSERT OR IGNORE INTO `group_nested` (`id`,`parent_id`,`child_id`,`depth`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupNestedEntity value) {
        // The id is bound as given, so the caller chooses the key; the four parameters follow the
        // column order of the INSERT.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindLong(3, value.getChildId());
        stmt.bindLong(4, value.getDepth());
      }
    };
    this.__deletionAdapterOfGroupNestedEntity = new EntityDeletionOrUpdateAdapter<GroupNestedEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `group_nested` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupNestedEntity value) {
        // Only the id is bound, so delete removes whichever row has that id whatever the other
        // fields hold; an unknown id deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroupNestedEntity = new EntityDeletionOrUpdateAdapter<GroupNestedEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw and undo this statement; the enclosing
        // transaction is then never marked successful.
        return "UPDATE OR ABORT `group_nested` SET `id` = ?,`parent_id` = ?,`child_id` = ?,`depth` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupNestedEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindLong(3, value.getChildId());
        stmt.bindLong(4, value.getDepth());
        // Parameter 5 fills WHERE id = ?, the same value as parameter 1, so the row is found by
        // its id and the id column keeps that value while the other three columns are overwritten.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(final GroupNestedEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfGroupNestedEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<GroupNestedEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per input element in list order, with -1 for each skipped element; all inserted
      // rows commit together.
      List<Long> _result = __insertionAdapterOfGroupNestedEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupNestedEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupNestedEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupNestedEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupNestedEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<GroupNestedEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element inside this single transaction, so one row that aborts
      // rolls back the whole list.
      __updateAdapterOfGroupNestedEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final GroupNestedEntity obj) {
    __db.beginTransaction();
    try {
      // Runs the inherited upsert inside this transaction so its database calls commit or roll
      // back as one unit.
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<GroupNestedEntity> objList) {
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column is bound with bindLong, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Carries out GroupNameDao against the group_names table, with group_id as the key for delete and
 * update. Insert, delete and update adapters bind GroupNameEntity fields in the column order of
 * their statements. Each CRUD call gets its own transaction, while the upsert overrides enclose
 * BaseDao's insert-then-update in one outer transaction.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import pl.valremex.mobilegps.room.entity.GroupNameEntity;

@SuppressWarnings("unchecked")
public final class GroupNameDao_Impl extends GroupNameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupNameEntity> __insertionAdapterOfGroupNameEntity;

  private final EntityDeletionOrUpdateAdapter<GroupNameEntity> __deletionAdapterOfGroupNameEntity;

  private final EntityDeletionOrUpdateAdapter<GroupNameEntity> __updateAdapterOfGroupNameEntity;

  public GroupNameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupNameEntity = new EntityInsertionAdapter<GroupNameEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE leaves a conflicting group row as it is, and the insert then reports -1.
        return "INSERT OR IGNORE INTO `group_names` (`group_id`,`name`,`company`,`deleted`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupNameEntity value) {
        stmt.bindLong(1, value.getGroupId());
        // A null name is bound as SQL NULL since bindString does not take null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // company and deleted are stored as 1 or 0; a company group that is not deleted binds 1
        // then 0.
        _tmp = value.isCompany() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfGroupNameEntity = new EntityDeletionOrUpdateAdapter<GroupNameEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `group_names` WHERE `group_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupNameEntity value) {
        stmt.bindLong(1, value.getGroupId());
      }
    };
    this.__updateAdapterOfGroupNameEntity = new EntityDeletionOrUpdateAdapter<GroupNameEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is rewritten from the entity; OR ABORT throws on a constraint violation,
        // and an unknown group_id updates no row.
        return "UPDATE OR ABORT `group_names` SET `group_id` = ?,`name` = ?,`company` = ?,`deleted` = ? WHERE `group_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupNameEntity value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = value.isCompany() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Position 5 is the WHERE key, the entity's own group_id.
        stmt.bindLong(5, value.getGroupId());
      }
    };
  }

  @Override
  public long insert(final GroupNameEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // New rowid, or -1 when the insert was ignored.
      final long _result = __insertionAdapterOfGroupNameEntity.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<GroupNameEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order with -1 for each skipped item, which is how BaseDao.upsert
      // picks the rows to update.
      List<Long> _result = __insertionAdapterOfGroupNameEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupNameEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting an absent group is silent.
      __deletionAdapterOfGroupNameEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupNameEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupNameEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<GroupNameEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entity in turn within this single transaction; a failure rolls back all of
      // them.
      __updateAdapterOfGroupNameEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final GroupNameEntity obj) {
    // Nesting super.upsert's insert and update inside this transaction makes them commit or roll
    // back as one.
    __db.beginTransaction();
    try {
      super.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<GroupNameEntity> objList) {
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed here.
   */
  public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
    }
  }

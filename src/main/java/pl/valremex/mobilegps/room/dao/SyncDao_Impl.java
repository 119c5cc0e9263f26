/*
 * Implements SyncDao on a Room database for the syncs table, where each row holds a SyncType with
 * a remote and a local sync time in milliseconds. The constructor prepares the adapters and shared
 * statements once, and the public methods then run them. Each write runs inside its own
 * transaction, so a failure rolls that write back. SyncType values reach the database only as
 * integers from SyncTypeConverter, and delete, update and lookups all match rows on that integer.
 * Reads return a single entity or null, and the LiveData variant re-runs its query whenever the
 * syncs table changes.
 */
package pl.valremex.mobilegps.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.valremex.mobilegps.rest.SyncType;
import pl.valremex.mobilegps.room.converter.SyncTypeConverter;
import pl.valremex.mobilegps.room.entity.SyncEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl extends SyncDao {
  // Database that every adapter and statement here is bound to; it also opens and closes the
  // transactions used by the write methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncEntity> __insertionAdapterOfSyncEntity;

  private final EntityDeletionOrUpdateAdapter<SyncEntity> __deletionAdapterOfSyncEntity;

  private final EntityDeletionOrUpdateAdapter<SyncEntity> __updateAdapterOfSyncEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteSyncMillis;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalSyncMillis;

  public SyncDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a row that conflicts with a constraint instead of throwing, so insert
    // then returns -1 rather than a row id.
    this.__insertionAdapterOfSyncEntity = new EntityInsertionAdapter<SyncEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `syncs` (`type`,`remote_sync_millis`,`local_sync_millis`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SyncEntity entity) {
        // The type is stored as an integer via SyncTypeConverter.syncTypeToInt. Every place that
        // binds type uses the same conversion, or lookups would not match.
        statement.bindLong(1, SyncTypeConverter.syncTypeToInt(entity.getType()));
        statement.bindLong(2, entity.getRemoteSyncMillis());
        statement.bindLong(3, entity.getLocalSyncMillis());
      }
    };
    // Deletes match only on the integer type, so the other fields of the passed entity are
    // ignored, and a type with no row deletes nothing.
    this.__deletionAdapterOfSyncEntity = new EntityDeletionOrUpdateAdapter<SyncEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `syncs` WHERE `type` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SyncEntity entity) {
        statement.bindLong(1, SyncTypeConverter.syncTypeToInt(entity.getType()));
      }
    };
    // UPDATE OR ABORT undoes this statement and throws on a constraint conflict. The type is set
    // to the same value it is matched on, so the key never changes through this path.
    this.__updateAdapterOfSyncEntity = new EntityDeletionOrUpdateAdapter<SyncEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `syncs` SET `type` = ?,`remote_sync_millis` = ?,`local_sync_millis` = ? WHERE `type` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SyncEntity entity) {
        statement.bindLong(1, SyncTypeConverter.syncTypeToInt(entity.getType()));
        statement.bindLong(2, entity.getRemoteSyncMillis());
        statement.bindLong(3, entity.getLocalSyncMillis());
        // The fourth argument repeats the type for the WHERE clause; an entity whose type has no
        // row updates nothing and raises no error.
        statement.bindLong(4, SyncTypeConverter.syncTypeToInt(entity.getType()));
      }
    };
    // Shared statements compile once and are reused between calls. Each acquire must be paired
    // with a release, and a caller that finds the statement in use gets a fresh one.
    this.__preparedStmtOfUpdateRemoteSyncMillis = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE syncs SET remote_sync_millis = ? WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalSyncMillis = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE syncs SET local_sync_millis = ? WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SyncEntity obj) {
    // Throws when the calling thread is inside a suspending transaction, which a blocking call
    // like this one cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when INSERT OR IGNORE skipped the row.
      long _result = __insertionAdapterOfSyncEntity.insertAndReturnId(obj);
      // Without this mark, endTransaction in the finally block rolls the insert back, which is
      // what happens when the adapter throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<SyncEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in list order, one per entity, with -1 for each skipped row. All rows share
      // one transaction, so an exception leaves none of them written.
      List<Long> _result = __insertionAdapterOfSyncEntity.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SyncEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting a missing row is silent.
      __deletionAdapterOfSyncEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SyncEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<SyncEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is updated in one transaction, so an abort on any of them rolls back the
      // earlier ones too.
      __updateAdapterOfSyncEntity.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final SyncEntity obj) {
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
  public void upsert(final List<SyncEntity> objList) {
    __db.beginTransaction();
    try {
      super.upsert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertRemoteSync(final List<SyncEntity> newEntities) {
    __db.beginTransaction();
    try {
      // Whatever statements the inherited remote-sync upsert issues for the whole list commit or
      // roll back together here.
      super.upsertRemoteSync(newEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRemoteSyncMillis(final long millis, final SyncType type) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens: argument 1 is the new time and argument 2
    // is the integer type. For example, millis 5000 for one type changes only that type's row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteSyncMillis.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, millis);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, SyncTypeConverter.syncTypeToInt(type));
    try {
      __db.beginTransaction();
      try {
        // A type with no row matches nothing, so this neither inserts a row nor reports a failure.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally so the shared statement is returned even if the
      // transaction throws.
      __preparedStmtOfUpdateRemoteSyncMillis.release(_stmt);
    }
  }

  @Override
  public void updateLocalSyncMillis(final long millis, final SyncType type) {
    // Mirrors updateRemoteSyncMillis but writes local_sync_millis, leaving the remote time
    // untouched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalSyncMillis.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, millis);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, SyncTypeConverter.syncTypeToInt(type));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLocalSyncMillis.release(_stmt);
    }
  }

  @Override
  public SyncEntity getSyncEntityByType(final SyncType type) {
    final String _sql = "SELECT * FROM syncs WHERE type = ? LIMIT 1";
    // Acquires a pooled query with one argument slot; it is released in the finally block after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, SyncTypeConverter.syncTypeToInt(type));
    __db.assertNotSuspendingTransaction();
    // The read runs on the calling thread and does not open a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * does not fix their order; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRemoteSyncMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_sync_millis");
      final int _cursorIndexOfLocalSyncMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "local_sync_millis");
      final SyncEntity _result;
      // Only the first row is read. With no row the method returns null, so callers must handle a
      // type that has never been stored.
      if(_cursor.moveToFirst()) {
        final SyncType _tmpType;
        _tmpType = SyncTypeConverter.intToSyncType(_cursor.getInt(_cursorIndexOfType));
        // The entity is built from its stored type, and then both times are set from the same row.
        _result = new SyncEntity(_tmpType);
        _result.setRemoteSyncMillis(_cursor.getLong(_cursorIndexOfRemoteSyncMillis));
        _result.setLocalSyncMillis(_cursor.getLong(_cursorIndexOfLocalSyncMillis));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<SyncEntity> getSyncEntityByTypeLiveData(final SyncType type) {
    final String _sql = "SELECT * FROM syncs WHERE type = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, SyncTypeConverter.syncTypeToInt(type));
    // While the LiveData is observed, the callable re-runs on each invalidation of the syncs table
    // and emits a fresh entity, or null if the row is gone.
    return __db.getInvalidationTracker().createLiveData(new String[]{"syncs"}, false, new Callable<SyncEntity>() {
      @Override
      public SyncEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRemoteSyncMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_sync_millis");
          final int _cursorIndexOfLocalSyncMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "local_sync_millis");
          final SyncEntity _result;
          if(_cursor.moveToFirst()) {
            final SyncType _tmpType;
            _tmpType = SyncTypeConverter.intToSyncType(_cursor.getInt(_cursorIndexOfType));
            _result = new SyncEntity(_tmpType);
            _result.setRemoteSyncMillis(_cursor.getLong(_cursorIndexOfRemoteSyncMillis));
            _result.setLocalSyncMillis(_cursor.getLong(_cursorIndexOfLocalSyncMillis));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the query itself is reused by every
          // re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is garbage collected, since the LiveData
        // may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter instance has to be supplied for this DAO;
  // SyncTypeConverter is used here only through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Room access object for sync records. Each record is identified by its SyncType, and each one
 * holds a local and a remote sync time. The concrete lookups and updates are declared abstract,
 * while upsertRemoteSync combines them with the base insert and update.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Objects;

import pl.valremex.mobilegps.rest.SyncType;
import pl.valremex.mobilegps.room.entity.SyncEntity;

public abstract class SyncDao extends BaseDao<SyncEntity> {

    public abstract SyncEntity getSyncEntityByType(SyncType type);

    public abstract LiveData<SyncEntity> getSyncEntityByTypeLiveData(SyncType type);

    /**
     * For each entity, if a row of that type already exists, only its remote sync time is copied
     * over and saved, and all other fields of the incoming entity are dropped. Otherwise the whole
     * entity is inserted.
     */
    public void upsertRemoteSync(final List<SyncEntity> entities) {
        for (final SyncEntity entity : entities) {
            final SyncEntity syncEntityByType = getSyncEntityByType(entity.getType());
            if (Objects.nonNull(syncEntityByType)) {
                syncEntityByType.setRemoteSyncMillis(entity.getRemoteSyncMillis());
                update(syncEntityByType);
            } else {
                insert(entity);
            }
        }
    }

    public abstract void updateLocalSyncMillis(final long localSyncMillis, final SyncType type);

    public abstract void updateRemoteSyncMillis(final long remoteSyncMillis, final SyncType type);

}

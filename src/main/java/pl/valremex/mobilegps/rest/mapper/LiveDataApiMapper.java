/*
 * Turns data-parameter records from the REST model into sync entities keyed by their sync type,
 * and in bulk keeps only entities whose type is known.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.SyncType;
import pl.valremex.mobilegps.rest.model.DataParameter;
import pl.valremex.mobilegps.room.entity.SyncEntity;

public final class LiveDataApiMapper {
    public static final String TAG = "LiveDataApiMapper";

    /**
     * Null gives null; the sync type goes into the constructor, then the remote sync time in
     * milliseconds is set.
     */
    public static SyncEntity transform(DataParameter apiResult) {
        SyncEntity result = null;
        if (apiResult != null) {
            result = new SyncEntity(apiResult.getSyncType());
            result.setRemoteSyncMillis(apiResult.getRemoteSyncMillis());
        }
        return result;
    }

    public static List<SyncEntity> transform(Collection<DataParameter> apiResults) {
        List<SyncEntity> list = new ArrayList<>();
        for (DataParameter apiResult : apiResults) {
            SyncEntity entity = transform(apiResult);
            // Entries that are null or carry SyncType.UNKNOWN are dropped, so unrecognised sync
            // types never reach the result list.
            if (entity != null && entity.getType() != SyncType.UNKNOWN) {
                list.add(entity);
            }
        }
        return list;
    }
}

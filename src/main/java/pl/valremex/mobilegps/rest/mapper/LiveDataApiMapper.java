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
     * The sync type is fixed through the constructor, and then only the remote sync time is set.
     * Null input gives null.
     */
    public static SyncEntity transform(DataParameter result) {
        SyncEntity list = null;
        if (result != null) {
            list = new SyncEntity(result.getSyncType());
            list.setRemoteSyncMillis(result.getRemoteSyncMillis());
        }
        return list;
    }

    public static List<SyncEntity> transform(Collection<DataParameter> result) {
        List<SyncEntity> list = new ArrayList<>();
        for (DataParameter model : result) {
            SyncEntity entity = transform(model);
            // Entries whose type is SyncType.UNKNOWN are dropped along with nulls, so the returned
            // list never holds an unknown type.
            if (entity != null && entity.getType() != SyncType.UNKNOWN) {
                list.add(entity);
            }
        }
        return list;
    }
}

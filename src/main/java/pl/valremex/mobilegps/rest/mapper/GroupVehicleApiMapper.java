/*
 * Maps group-to-vehicle assignment records from the REST model to database entities, one at a time
 * or in bulk through the same per-record method.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.GroupVehicle;
import pl.valremex.mobilegps.room.entity.GroupVehicleEntity;

public final class GroupVehicleApiMapper {
    /**
     * Null maps to null; otherwise the record id, group id and vehicle id are copied unchanged
     * into a new entity.
     */
    public static GroupVehicleEntity transform(GroupVehicle apiResult) {
        GroupVehicleEntity result = null;
        if (apiResult != null) {
            result = new GroupVehicleEntity();
            result.setId(apiResult.getId());
            result.setGroupId(apiResult.getGroupId());
            result.setVehicleId(apiResult.getVehicleId());
        }
        return result;
    }

    public static List<GroupVehicleEntity> transform(Collection<GroupVehicle> apiResults) {
        // Capacity matches the input size; null entries are skipped rather than stored as null,
        // and a null collection fails with NullPointerException.
        List<GroupVehicleEntity> result = new ArrayList<>(apiResults.size());
        for (GroupVehicle apiResult : apiResults) {
            GroupVehicleEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

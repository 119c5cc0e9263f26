/*
 * Converts driver records received from the REST model into database entity objects, one at a time
 * or as a batch. The batch method reuses the single-record method and drops its null results, so
 * both follow one null rule: a missing record yields no entity.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.Driver;
import pl.valremex.mobilegps.room.entity.DriverEntity;

public final class DriverApiMapper {
    /**
     * Returns null for a null input, otherwise a new entity whose id, group, identifier, names,
     * info and deleted flag are set one by one from the matching getters.
     */
    public static DriverEntity transform(Driver apiResult) {
        DriverEntity result = null;
        if (apiResult != null) {
            result = new DriverEntity();
            result.setDriverId(apiResult.getDriverId());
            result.setGroupId(apiResult.getGroupId());
            result.setIdentifier(apiResult.getIdentifier());
            result.setSurname(apiResult.getSurname());
            result.setName(apiResult.getName());
            result.setInfo(apiResult.getInfo());
            result.setDeleted(apiResult.isDeleted());
        }
        return result;
    }

    public static List<DriverEntity> transform(Collection<Driver> apiResults) {
        // The list is presized to the input count, so a null collection throws
        // NullPointerException here; null elements are skipped below and make the list shorter
        // than the input.
        List<DriverEntity> result = new ArrayList<>(apiResults.size());
        for (Driver apiResult : apiResults) {
            DriverEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

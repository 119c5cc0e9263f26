/*
 * Maps group-name records from the REST model to their database entities, singly or as a
 * collection, with the collection method passing each element to the single-record method.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.GroupName;
import pl.valremex.mobilegps.room.entity.GroupNameEntity;

public final class GroupNameApiMapper {
    /**
     * Yields null when given null; otherwise copies the group id, name, company flag and deleted
     * flag into a new entity.
     */
    public static GroupNameEntity transform(GroupName apiResult) {
        GroupNameEntity result = null;
        if (apiResult != null) {
            result = new GroupNameEntity();
            result.setGroupId(apiResult.getGroupId());
            result.setName(apiResult.getName());
            result.setCompany(apiResult.isCompany());
            result.setDeleted(apiResult.isDeleted());
        }
        return result;
    }

    public static List<GroupNameEntity> transform(Collection<GroupName> apiResults) {
        // Sized from the input, so a null collection fails immediately; null elements map to null
        // and are left out, e.g. three inputs with one null give two entities.
        List<GroupNameEntity> result = new ArrayList<>(apiResults.size());
        for (GroupName apiResult : apiResults) {
            GroupNameEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

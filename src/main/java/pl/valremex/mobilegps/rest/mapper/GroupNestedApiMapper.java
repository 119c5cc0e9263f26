/*
 * Turns nested-group link records, each carrying an id, parent id, child id and depth, into
 * database entities; the list overload runs every element through the single-record overload.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.GroupNested;
import pl.valremex.mobilegps.room.entity.GroupNestedEntity;

public final class GroupNestedApiMapper {
    /**
     * Null input gives null; no field is checked or changed, so depth and the ids are stored
     * exactly as received.
     */
    public static GroupNestedEntity transform(GroupNested apiResult) {
        GroupNestedEntity result = null;
        if (apiResult != null) {
            result = new GroupNestedEntity();
            result.setId(apiResult.getId());
            result.setParentId(apiResult.getParentId());
            result.setChildId(apiResult.getChildId());
            result.setDepth(apiResult.getDepth());
        }
        return result;
    }

    public static List<GroupNestedEntity> transform(Collection<GroupNested> apiResults) {
        // A null collection throws at size(); null elements are dropped, so the output can be
        // shorter than the input.
        List<GroupNestedEntity> result = new ArrayList<>(apiResults.size());
        for (GroupNested apiResult : apiResults) {
            GroupNestedEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

/*
 * Collects the groups sync response: the root group id plus three lists for names, nesting links
 * and vehicle links, each read from its own JSON key.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Groups {
    @JsonProperty(value = "root_group_id")
    private long rootGroupId;

    /**
     * Any list whose key is absent stays null, not empty, so callers must check before iterating.
     */
    @JsonProperty(value = "groups_nesteds")
    private List<GroupNested> groupNestedList;

    @JsonProperty(value = "groups_names")
    private List<GroupName> groupNameList;

    @JsonProperty(value = "groups_vehicles")
    private List<GroupVehicle> groupVehicleList;

    public long getRootGroupId() {
        return rootGroupId;
    }

    public List<GroupName> getGroupNameList() {
        return groupNameList;
    }

    public List<GroupNested> getGroupNestedList() {
        return groupNestedList;
    }

    public List<GroupVehicle> getGroupVehicleList() {
        return groupVehicleList;
    }
}

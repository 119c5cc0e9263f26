/*
 * Maps one row of the group nesting data: a parent id, a child id, a depth and a row id of its
 * own. All four are read-only once Jackson fills them, and a missing key reads as 0.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupNested {
    @JsonProperty(value = "depth")
    private int depth;

    @JsonProperty(value = "child_id")
    private long childId;

    @JsonProperty(value = "parent_id")
    private long parentId;

    @JsonProperty(value = "id")
    private long id;

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public long getChildId() {
        return childId;
    }

    public int getDepth() {
        return depth;
    }
}

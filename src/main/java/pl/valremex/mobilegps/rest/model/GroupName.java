/*
 * Maps one group name record, turning the integer deleted and company flags into booleans.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.valremex.mobilegps.utils.NumberUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupName {
    /**
     * Primitive, so a missing group_id reads as 0. The flags are boxed and normalised in isDeleted
     * and isCompany, which are true only for the value 1.
     */
    @JsonProperty(value = "group_id")
    private long groupId;

    @JsonProperty(value = "name")
    private String name;

    @JsonProperty(value = "deleted")
    private Integer deleted;

    @JsonProperty(value = "company")
    private Integer company;

    public long getGroupId() {
        return groupId;
    }

    public boolean isDeleted() {
        return NumberUtils.nullToZero(deleted) == 1;
    }

    public String getName() {
        return name;
    }

    public boolean isCompany() {
        return NumberUtils.nullToZero(company) == 1;
    }
}

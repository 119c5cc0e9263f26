/*
 * Maps one driver record with boxed fields, so absent keys stay null. The getters then normalise
 * the values through the NumberUtils and TextUtils helpers.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.valremex.mobilegps.utils.NumberUtils;
import pl.valremex.mobilegps.utils.TextUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Driver {
    @JsonProperty(value = "surname")
    private String surname;

    @JsonProperty(value = "name")
    private String name;

    @JsonProperty(value = "deleted")
    private Integer deleted;

    @JsonProperty(value = "driver_id")
    private Long driverId;

    @JsonProperty(value = "info")
    private String info;

    @JsonProperty(value = "identifier")
    private String identifier;

    @JsonProperty(value = "group_id")
    private Integer groupId;

    public long getDriverId() {
        return NumberUtils.nullToZero(driverId);
    }

    /**
     * True only when the normalised flag equals exactly 1, so 0, 2 or any other value counts as
     * not deleted.
     */
    public boolean isDeleted() {
        return NumberUtils.nullToZero(deleted) == 1;
    }

    public int getGroupId() {
        return NumberUtils.nullToZero(groupId);
    }

    public String getIdentifier() {
        return TextUtils.emptyToNull(identifier);
    }

    /**
     * Surname and name are returned raw, unlike identifier and info, which pass through
     * TextUtils.emptyToNull.
     */
    public String getSurname() {
        return surname;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return TextUtils.emptyToNull(info);
    }
}

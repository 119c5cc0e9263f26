/*
 * Maps one group-to-vehicle link row, pairing a group id with a vehicle id under a row id. The
 * fields are primitives, so a missing key reads as 0.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupVehicle {
    @JsonProperty(value = "id")
    private long id;

    @JsonProperty(value = "group_id")
    private long groupId;

    @JsonProperty(value = "vehicle_id")
    private long vehicleId;

    public long getId() {
        return id;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getVehicleId() {
        return vehicleId;
    }
}

/*
 * Holds one vehicle that Jackson fills from snake_case JSON keys, with a registration, identifier,
 * make, model, year, type, body colour and a deleted flag. Boxed numbers other than the year are
 * unwrapped through NumberUtils.nullToZero, and most text goes through TextUtils.emptyToNull.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.valremex.mobilegps.utils.NumberUtils;
import pl.valremex.mobilegps.utils.TextUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Vehicle {

    @JsonProperty("vehicle_id") private Long vehicleId;
    @JsonProperty("registration") private String registration;
    @JsonProperty("identifier") private String identifier;
    @JsonProperty("make") private String make;
    @JsonProperty("model") private String model;
    @JsonProperty("year") private Integer year;
    @JsonProperty("type") private Integer type;
    @JsonProperty("deleted") private Integer deleted;
    @JsonProperty("color_body") private Integer colorBody;

    public long getVehicleId() {
        return NumberUtils.nullToZero(vehicleId);
    }

    /**
     * Returned raw, unlike identifier, make and model, which go through TextUtils.emptyToNull.
     */
    public String getRegistration() {
        return registration;
    }

    public String getIdentifier() {
        return TextUtils.emptyToNull(identifier);
    }

    public String getMake() {
        return TextUtils.emptyToNull(make);
    }

    public String getModel() {
        return TextUtils.emptyToNull(model);
    }

    /**
     * Kept boxed, so a vehicle without a year gives null here, while type and color_body are
     * unwrapped.
     */
    public Integer getYear() {
        return year;
    }

    public int getColorBody() {
        return NumberUtils.nullToZero(colorBody);
    }

    public int getType() {
        return NumberUtils.nullToZero(type);
    }

    /**
     * The Integer flag is unwrapped first, and only the value 1 reads as deleted.
     */
    public boolean isDeleted() {
        return NumberUtils.nullToZero(deleted) == 1;
    }
}

/*
 * Holds one point of interest that Jackson fills from snake_case JSON keys, with an id, category,
 * group, position, x and y radius and several texts. Text getters pass their values through
 * TextUtils.emptyToNull, and boxed numbers go through NumberUtils.nullToZero, so those getters
 * return primitives even though the JSON field is a wrapper that can be absent.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.valremex.mobilegps.utils.NumberUtils;
import pl.valremex.mobilegps.utils.TextUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class POI {

    /**
     * Unlike the coordinate and radius fields, the id, category and group are primitives, so a
     * missing key leaves them at 0.
     */
    @JsonProperty("poi_id") private long poiId;
    @JsonProperty("poi_category") private int poiCategory;
    @JsonProperty("identifier") private String identifier;
    @JsonProperty("info") private String info;
    @JsonProperty("longitude") private Double longitude;
    @JsonProperty("latitude") private Double latitude;
    @JsonProperty("group_id") private int groupId;
    @JsonProperty("radius_x") private Integer radiusX;
    @JsonProperty("radius_y") private Integer radiusY;
    @JsonProperty("location") private String location;
    @JsonProperty("name") private String name;
    @JsonProperty("deleted") private Integer deleted;

    public long getPoiId() {
        return poiId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getPoiCategory() {
        return poiCategory;
    }

    public String getName() {
        return TextUtils.emptyToNull(name);
    }

    public String getIdentifier() {
        return TextUtils.emptyToNull(identifier);
    }

    public String getInfo() {
        return TextUtils.emptyToNull(info);
    }

    public double getLongitude() {
        return NumberUtils.nullToZero(longitude);
    }

    public double getLatitude() {
        return NumberUtils.nullToZero(latitude);
    }

    public int getRadiusX() {
        return NumberUtils.nullToZero(radiusX);
    }

    public int getRadiusY() {
        return NumberUtils.nullToZero(radiusY);
    }

    public String getLocation() {
        return TextUtils.emptyToNull(location);
    }

    /**
     * The Integer flag is unwrapped first, and only the value 1 reads as deleted.
     */
    public boolean isDeleted() {
        return NumberUtils.nullToZero(deleted) == 1;
    }
}

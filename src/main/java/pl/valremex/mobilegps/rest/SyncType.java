/*
 * Maps keys such as groups_datetime to constants, each holding a numeric id and its serialized
 * key. Jackson uses the @JsonProperty names, while the static lookups search by id, by constant
 * name or by serialized key. All three lookups fall back to UNKNOWN, which is also Jackson's
 * default for unrecognised values when that feature is enabled.
 */
package pl.valremex.mobilegps.rest;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public enum SyncType {

    @JsonProperty("groups_datetime") GROUPS("groups_datetime", 1),
    @JsonProperty("vehicles_datetime") VEHICLES("vehicles_datetime", 2),
    @JsonProperty("drivers_datetime") DRIVERS("drivers_datetime", 3),
    @JsonProperty("poi_datetime") POIS("poi_datetime", 4),
    @JsonProperty("notifications_datetime") NOTIFICATIONS("notifications_datetime", 5),
    @JsonEnumDefaultValue UNKNOWN("Nieznany", -1);

    private final int syncTypeId;
    private final String serializedName;

    SyncType(String serializedName, int syncTypeId) {
        this.syncTypeId = syncTypeId;
        this.serializedName = serializedName;
    }

    /**
     * Linear scan over the ids. -1 finds UNKNOWN through its own id, and any unmatched id, such as
     * 9, also returns UNKNOWN.
     */
    public static SyncType fromId(int syncTypeId) {
        for (SyncType type : values()) {
            if (type.syncTypeId == syncTypeId) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Case-insensitive match on the constant name, so "vehicles" finds VEHICLES, while the key
     * "vehicles_datetime" matches nothing and returns UNKNOWN.
     */
    public static SyncType fromName(String syncTypeName) {
        for (SyncType type : values()) {
            if (type.name().equalsIgnoreCase(syncTypeName)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Exact match on the serialized key; Objects.equals lets a null argument match no key, so it
     * returns UNKNOWN.
     */
    public static SyncType fromSerializedName(String serializedName) {
        for (SyncType type : values()) {
            if (Objects.equals(type.serializedName, serializedName)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public int getId() {
        return syncTypeId;
    }

    public String getSerializedName() {
        return serializedName;
    }

}

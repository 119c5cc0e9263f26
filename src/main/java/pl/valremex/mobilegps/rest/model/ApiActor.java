/*
 * Lists the request kinds the remote API names as actors, each with a numeric request id and a
 * display label. Jackson reads the system* strings into constants, and code can also look a
 * constant up by its Java name or by its id.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum ApiActor {

    @JsonProperty(value = "systemAuthorization")
    AUTHORIZATION(1, "Logowanie"),

    @JsonProperty(value = "systemDrivers")
    SYNC_DRIVERS(2, "Synchronizacja kierowców"),

    @JsonProperty(value = "systemVehicles")
    SYNC_VEHICLES(3, "Synchronizacja pojazdów"),

    @JsonProperty(value = "systemPoi")
    SYNC_POI(4, "Synchronizacja POI"),

    @JsonProperty(value = "systemGroups")
    SYNC_GROUPS(5, "Synchronizacja grup"),

    @JsonProperty(value = "systemLiveData")
    LIVE_DATA(6, "Tryb bieżący"),

    @JsonProperty(value = "systemRouteData")
    SYSTEM_ROUTE_DATA(7, "Pobieranie trasy"),

    @JsonProperty(value = "systemMileageData")
    SYSTEM_MILEAGE_DATA(8, "Pobieranie przebiegu"),

    @JsonProperty(value = "systemReportSummaryData")
    SYSTEM_REPORT_SUMMARY_DATA(9, "Pobieranie zestawienia"),

    /**
     * Jackson falls back to this constant for unrecognised strings only when the mapper enables
     * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
     */
    @JsonEnumDefaultValue
    UNKNOWN(-1, "Nieznany");

    private final int requestId;
    private final String friendlyName;

    ApiActor(int requestId, String friendlyName) {
        this.requestId = requestId;
        this.friendlyName = friendlyName;
    }

    /**
     * Compares against the Java constant name, not the JSON string. fromName("SYNC_POI") gives
     * SYNC_POI, while fromName("systemPoi") or fromName(null) gives UNKNOWN.
     */
    public static ApiActor fromName(String name) {
        for (ApiActor v : values())
            if (v.name().equals(name)) return v;
        return UNKNOWN;
    }

    /**
     * Scans the constants in order. fromId(3) gives SYNC_VEHICLES, and fromId(0) gives UNKNOWN, as
     * does fromId(-1).
     */
    public static ApiActor fromId(int requestId) {
        for (ApiActor v : values())
            if (v.requestId == requestId) return v;
        return UNKNOWN;
    }

    public int getId() {
        return requestId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}

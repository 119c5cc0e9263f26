/*
 * Lists the error codes the API may report, bound to Jackson through their @JsonProperty names.
 * ERR_PARSING_RESPONSE is the fallback for unrecognised JSON values when a mapper enables
 * unknown-enum defaults, and also for fromName lookups.
 */
package pl.valremex.mobilegps.rest;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

public enum ErrorList {

    @JsonProperty("ERR_METHOD_NO_EXIST") ERR_METHOD_NO_EXIST,
    @JsonProperty("ERR_METHOD_NO_REQUEST") ERR_METHOD_NO_REQUEST,
    @JsonProperty("ERR_NO_PAYMENT") ERR_NO_PAYMENT,
    @JsonProperty("ERR_NO_VEHICLES") ERR_NO_VEHICLES,
    @JsonProperty("ERR_WEBAPI_KEY") ERR_WEBAPI_KEY,
    @JsonProperty("ERR_NO_SESSION") ERR_NO_SESSION,
    @JsonProperty("ERR_USER_PASSWD") ERR_USER_PASSWD,
    @JsonProperty("ERR_INPUT_DATA_NULL") ERR_INPUT_DATA_NULL,
    @JsonProperty("ERR_SESSION_EXPIRED") ERR_SESSION_EXPIRED,
    @JsonProperty("ERR_INVALID_VEHICLE_ID_FORMAT") ERR_INVALID_VEHICLE_ID_FORMAT,
    @JsonProperty("ERR_NO_OUTPUT_DATA") ERR_NO_OUTPUT_DATA,
    @JsonProperty("ERR_INVALID_INPUT_DATA") ERR_INVALID_INPUT_DATA,
    @JsonEnumDefaultValue ERR_PARSING_RESPONSE;

    /**
     * Exact, case-sensitive match on the constant name, so "err_no_session", an unknown name or
     * null all return ERR_PARSING_RESPONSE instead of throwing.
     */
    public static ErrorList fromName(final String name) {
        for (ErrorList error : values()) {
            if (error.name().equals(name)) {
                return error;
            }
        }
        return ERR_PARSING_RESPONSE;
    }

}

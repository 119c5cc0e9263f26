/*
 * Maps a JSON body of the form {"Error": {...}} into a wrapper around a nested ApiError, decoding
 * the fault code into ErrorList and the actor into ApiActor. The nested fields are exposed through
 * flat getters.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

import pl.valremex.mobilegps.rest.ErrorList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiErrorWrapper {
    @JsonProperty(value = "Error")
    private ApiError error;

    /**
     * All four getters read error directly, so they throw NullPointerException when the body had
     * no "Error" key. Only toString guards that case.
     */
    public ErrorList getFaultCode() {
        return error.faultcode;
    }

    public ApiActor getFaultActor() {
        return error.faultactor;
    }

    public String getFaultString() {
        return error.faultstring;
    }

    public String getDetail() {
        return error.detail;
    }

    @Override
    public String toString() {
        // Prints Error=null here instead of dereferencing the missing nested object.
        if (error == null) {
            return MoreObjects.toStringHelper(this).add("Error", null).toString();
        }
        return MoreObjects.toStringHelper(this)
                .add("faultcode", error.faultcode)
                .add("faultactor", error.faultactor)
                .add("faultstring", error.faultstring)
                .add("detail", error.detail)
                .toString();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ApiError {
        @JsonProperty(value = "faultcode")
        private ErrorList faultcode;

        @JsonProperty(value = "faultactor")
        private ApiActor faultactor;

        @JsonProperty(value = "faultstring")
        private String faultstring;

        @JsonProperty(value = "detail")
        private String detail;
    }
}

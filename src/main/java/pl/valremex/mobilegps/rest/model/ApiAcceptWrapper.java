/*
 * Maps a JSON body of the form {"Accept": {...}} into an outer wrapper holding a nested ApiAccept,
 * and exposes the nested fields through flat getters on the wrapper. Unknown keys are ignored at
 * both levels, and the actor string is decoded into the ApiActor enum.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiAcceptWrapper {
    /**
     * Stays null when the body has no "Accept" key. Every getter below reads it without a check,
     * so each one throws NullPointerException in that case.
     */
    @JsonProperty(value = "Accept")
    private ApiAccept accept;

    public String getAcceptCode() {
        return accept.acceptCode;
    }

    public ApiActor getAcceptActor() {
        return accept.acceptActor;
    }

    public String getAcceptString() {
        return accept.acceptString;
    }

    public String getDetail() {
        return accept.detail;
    }

    @Override
    public String toString() {
        return "ApiAcceptWrapper{" +
                "accept=" + accept +
                '}';
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ApiAccept {
        @JsonProperty(value = "acceptcode")
        private String acceptCode;

        @JsonProperty(value = "acceptactor")
        private ApiActor acceptActor;

        @JsonProperty(value = "acceptstring")
        private String acceptString;

        @JsonProperty(value = "detail")
        private String detail;

        @Override
        public String toString() {
            return "ApiAccept{" +
                    "acceptCode='" + acceptCode + '\'' +
                    ", acceptActor=" + acceptActor +
                    ", acceptString='" + acceptString + '\'' +
                    ", detail='" + detail + '\'' +
                    '}';
        }
    }
}

/*
 * Wraps a Retrofit Response in a fixed snapshot: the HTTP status code, plus either the decoded
 * body on success or an ApiErrorWrapper parsed by Jackson from the error body on failure. The
 * constructor reads everything once, and callers then use only the getters. getFaultMessage reads
 * the fault text out of the wrapper, and NetworkException carries an instance of this class.
 */
package pl.valremex.mobilegps.rest;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.MoreObjects;

import java.io.IOException;

import okhttp3.ResponseBody;

import pl.valremex.mobilegps.rest.model.ApiErrorWrapper;
import pl.valremex.mobilegps.utils.DebugLog;

import retrofit2.Response;

public class ApiResponse<T> {

    private static final String TAG = ApiResponse.class.getSimpleName();

    private final  int code;
    private final T body;
    private final ApiErrorWrapper apiErrorWrapper;

    public ApiResponse(Response<T> response){
        code = response.code();
        // At most one of body and apiErrorWrapper is set here; the other stays null.
        if (response.isSuccessful()) {
            body = response.body();
            apiErrorWrapper = null;
        } else {
            ApiErrorWrapper errorObject = null;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // string() consumes the OkHttp error body, so it is read once and the JSON is
                    // parsed from the resulting String.
                    String errorJson = errorBody.string();
                    // With this feature on, an enum value the server sends that is not declared
                    // maps to that enum's @JsonEnumDefaultValue constant instead of failing the
                    // parse.
                    errorObject = new ObjectMapper().enable(
                            DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                            .readValue(errorJson, ApiErrorWrapper.class);
                } catch (IOException e) {
                    // A read or parse failure leaves apiErrorWrapper null, so getFaultMessage then
                    // returns null.
                    DebugLog.e(TAG, "%s", e);
                }
            }
            body = null;
            apiErrorWrapper = errorObject;
        }
    }

    /**
     * Recomputed from the stored code using the 2xx range, so 204 gives true and 304 gives false.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public ApiErrorWrapper getApiErrorWrapper() {
        return apiErrorWrapper;
    }

    public String getFaultMessage() {
        return (apiErrorWrapper != null) ? apiErrorWrapper.getFaultString() : null;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("code", code)
                .add("apiErrorWrapper", apiErrorWrapper)
                .toString();
    }

}

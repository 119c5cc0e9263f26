/*
 * Checked exception that carries a failed ApiResponse, so a catcher can read its code and parsed
 * fault. No message reaches Exception, so toString shows the response.
 */
package pl.valremex.mobilegps.rest;

import com.google.common.base.MoreObjects;

public class NetworkException extends Exception {

    private final ApiResponse<?> apiResponse;

    public NetworkException(ApiResponse<?> apiResponse) {
        this.apiResponse = apiResponse;
    }

    public ApiResponse<?> getApiResponse() {
        return apiResponse;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("apiResponse", apiResponse)
                .toString();
    }
}

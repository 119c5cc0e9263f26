/*
 * Immutable holder that pairs a payload with its NetworkState and the ApiActor that produced it.
 * The private constructor means instances come only from success, error or loading, which set
 * SUCCESS, FAILED and RUNNING, so none of them yields UNKNOWN. The data is passed through
 * unchanged in every state, so error and loading results can carry a payload too.
 */
package pl.valremex.mobilegps.rest;

import pl.valremex.mobilegps.rest.model.ApiActor;

public class Resource<T> {

    private final NetworkState status;
    private final T data;
    private final ApiActor requestType;

    private Resource(ApiActor requestType, NetworkState status, T data) {
        this.status = status;
        this.data = data;
        this.requestType = requestType;
    }

    public static <T> Resource<T> success(ApiActor requestType, T data) {
        return new Resource<T>(requestType, NetworkState.SUCCESS, data);
    }

    public static <T> Resource<T> error(ApiActor requestType, T data) {
        return new Resource<T>(requestType, NetworkState.FAILED, data);
    }

    public static <T> Resource<T> loading(ApiActor requestType, T data) {
        return new Resource<T>(requestType, NetworkState.RUNNING, data);
    }

    public NetworkState getStatus() {
        return status;
    }

    public ApiActor getRequestType() {
        return requestType;
    }

    public T getData() {
        return data;
    }
}

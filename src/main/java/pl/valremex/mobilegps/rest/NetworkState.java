/*
 * Request states with integer ids that differ from declaration order; fromId maps any unmatched
 * id, such as 7, to UNKNOWN.
 */
package pl.valremex.mobilegps.rest;

public enum NetworkState {

    RUNNING(2),
    SUCCESS(1),
    FAILED(3),
    UNKNOWN(0);

    private final int statusId;

    NetworkState(int status) {
        this.statusId = status;
    }

    public static NetworkState fromId(int statusId) {
        for (NetworkState state : values()) {
            if (state.statusId == statusId) {
                return state;
            }
        }
        return UNKNOWN;
    }

    public int getId() {
        return statusId;
    }

}

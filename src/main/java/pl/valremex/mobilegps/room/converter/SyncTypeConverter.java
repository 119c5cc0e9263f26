package pl.valremex.mobilegps.room.converter;

import pl.valremex.mobilegps.rest.SyncType;

public class SyncTypeConverter {
    /**
     * Turns a stored id back into a SyncType through SyncType.fromId.
     */
    public static SyncType syncTypeToInt(int typeId) {
        return SyncType.fromId(typeId);
    }

    /**
     * Null input throws NullPointerException.
     */
    public static int intToSyncType(SyncType typeEnum) {
        return typeEnum.getId();
    }
}

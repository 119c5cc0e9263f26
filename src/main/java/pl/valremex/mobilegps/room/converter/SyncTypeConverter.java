/*
 * Translates between SyncType values and their integer ids through SyncType.fromId and getId.
 */
package pl.valremex.mobilegps.room.converter;

import pl.valremex.mobilegps.rest.SyncType;

public class SyncTypeConverter {
    public static SyncType intToSyncType(int typeId) {
        return SyncType.fromId(typeId);
    }

    /**
     * A null typeEnum throws NullPointerException here.
     */
    public static int syncTypeToInt(SyncType typeEnum) {
        return typeEnum.getId();
    }
}

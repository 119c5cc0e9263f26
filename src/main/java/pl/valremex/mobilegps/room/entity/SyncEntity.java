/*
 * Records, for one kind of synced entity, two millisecond timestamps: the last local sync and the
 * last sync with the server. The entry counts as synced when the two values are equal, and
 * setSynced makes them equal by copying the remote value into the local one. Both values start at
 * 0, so a new instance reports synced until a remote time is set.
 */
package pl.valremex.mobilegps.room.entity;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.rest.SyncType;
import pl.valremex.mobilegps.utils.DateHelper;

/**
 * Obiekt z informacjami o ostatniej synchronizacji danej encji (mapowanej na tabelę bazy danych).
 */
public class SyncEntity {

    /** Rodzaj synchronizowanej encji */
    private final SyncType type;

    /** Lokalny [millis_timestamp] ostatniej synchronizacji. */
    private long localSyncMillis;

    /** Zdalny [millis_timestamp] ostatniej synchronizacji z serwerem. */
    private long remoteSyncMillis;

    /**
     * The type is final and set only here; both timestamps start at 0 and change only through the
     * setters.
     */
    public SyncEntity(SyncType type) {
        this.type = type;
    }

    public SyncType getType() {
        return type;
    }

    public long getLocalSyncMillis() {
        return localSyncMillis;
    }

    public void setLocalSyncMillis(long localSyncMillis) {
        this.localSyncMillis = localSyncMillis;
    }

    public DateTime getLocalSyncDatetime() {
        return DateHelper.toDateTime(localSyncMillis, Constants.TIME_ZONE);
    }

    public long getRemoteSyncMillis() {
        return remoteSyncMillis;
    }

    public void setRemoteSyncMillis(long remoteSyncMillis) {
        this.remoteSyncMillis = remoteSyncMillis;
    }

    public DateTime getRemoteSyncDatetime() {
        return DateHelper.toDateTime(remoteSyncMillis, Constants.TIME_ZONE);
    }

    /**
     * Exact comparison of the two longs, e.g. local 1000 and remote 1500 gives false until
     * setSynced or setLocalSyncMillis(1500) is called.
     */
    public boolean isSynced() {
        return remoteSyncMillis == localSyncMillis;
    }

    /**
     * The remote value is left unchanged; returning this lets the marked object be passed on in
     * the same expression.
     */
    public SyncEntity setSynced() {
        this.localSyncMillis = remoteSyncMillis;
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        SyncEntity that = (SyncEntity) object;

        // The type is compared by reference, the timestamps by value.
        return localSyncMillis == that.localSyncMillis
                && remoteSyncMillis == that.remoteSyncMillis
                && type == that.type;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}

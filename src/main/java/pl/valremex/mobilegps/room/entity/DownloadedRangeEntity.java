package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room row for downloaded_ranges: one day (its start in millis) whose data of one method was
 * downloaded for one vehicle. The unique index makes a repeated day a skipped insert.
 */
@Entity(tableName = "downloaded_ranges",
        indices = {@Index(value = {"vehicle_id", "data_millis", "method"}, unique = true)})
public class DownloadedRangeEntity {
    /**
     * 0 until stored: the insert sends 0 as NULL and the database assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @ColumnInfo(name = "vehicle_id")
    private long vehicleId;
    @ColumnInfo(name = "data_millis")
    private long dataMillis;
    /** MobileGpsMethodsEnum code. */
    @ColumnInfo(name = "method")
    private int method;

    public long getId() {
        return id;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public long getDataMillis() {
        return dataMillis;
    }

    public void setDataMillis(long dataMillis) {
        this.dataMillis = dataMillis;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }
}

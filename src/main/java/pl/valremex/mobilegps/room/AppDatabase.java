/*
 * Holds one process-wide Room database stored in the file named by DATABASE_NAME and exposes one
 * accessor per DAO. Callers go through getInstance, which builds the database on its first call
 * and returns that same object afterwards, so every DAO obtained from it works on one shared
 * database object.
 */
package pl.valremex.mobilegps.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import pl.valremex.mobilegps.room.dao.DownloadedRangeDao;
import pl.valremex.mobilegps.room.dao.DriverDao;
import pl.valremex.mobilegps.room.dao.GroupNameDao;
import pl.valremex.mobilegps.room.dao.GroupNestedDao;
import pl.valremex.mobilegps.room.dao.GroupVehicleDao;
import pl.valremex.mobilegps.room.dao.MileageDao;
import pl.valremex.mobilegps.room.dao.POIDao;
import pl.valremex.mobilegps.room.dao.PacketDao;
import pl.valremex.mobilegps.room.dao.PacketPojoDao;
import pl.valremex.mobilegps.room.dao.ReportSummaryDao;
import pl.valremex.mobilegps.room.dao.RouteDao;
import pl.valremex.mobilegps.room.dao.SyncDao;
import pl.valremex.mobilegps.room.dao.VehicleDao;

public abstract class AppDatabase extends RoomDatabase {
    private final static String TAG = AppDatabase.class.getSimpleName();
    private static AppDatabase sInstance;
    private static final String DATABASE_NAME = "mobilegps.sqlite";

    /**
     * Room supplies the bodies of these abstract accessors when it builds the database class from
     * AppDatabase.class.
     */
    public abstract SyncDao syncDao();
    public abstract GroupNameDao groupNameDao();
    public abstract GroupNestedDao groupNestedDao();
    public abstract GroupVehicleDao groupVehicleDao();
    public abstract DriverDao driverDao();
    public abstract VehicleDao vehicleDao();
    public abstract RouteDao routeDao();
    public abstract PacketDao packetDao();
    public abstract PacketPojoDao packetPojoDao();
    public abstract MileageDao mileageDao();
    public abstract DownloadedRangeDao downloadedRangeDao();
    public abstract ReportSummaryDao reportSummaryDao();
    public abstract POIDao poiDao();

    /**
     * synchronized so two threads that arrive while sInstance is still null cannot each build a
     * separate database.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept instead of the caller's, so the singleton does not
            // hold on to an Activity for the life of the process. fallbackToDestructiveMigration
            // makes Room drop and recreate the tables when the stored schema version has no
            // migration path, so locally stored rows are lost on such an upgrade.
            sInstance = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, AppDatabase.DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return sInstance;
    }
}

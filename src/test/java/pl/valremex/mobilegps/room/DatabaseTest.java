/*
 * Robolectric tests of the Room database that AppDatabase.getInstance builds: upserts, the sync
 * row's timestamps, the gaps left between downloaded ranges, the group packets LiveData, and
 * clearAllTables. Each test starts from a deleted database file and a cleared singleton, and
 * closes and clears it again afterwards. DAO calls and raw SQL counts run on one worker thread
 * through run and get, each with a ten-second limit. LiveData results are awaited by idling the
 * main looper.
 */
package pl.valremex.mobilegps.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.rest.SyncType;
import pl.valremex.mobilegps.room.entity.DownloadedRangeEntity;
import pl.valremex.mobilegps.room.entity.DriverEntity;
import pl.valremex.mobilegps.room.entity.GroupNameEntity;
import pl.valremex.mobilegps.room.entity.GroupNestedEntity;
import pl.valremex.mobilegps.room.entity.GroupVehicleEntity;
import pl.valremex.mobilegps.room.entity.MileageEntity;
import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.entity.PacketEntity;
import pl.valremex.mobilegps.room.entity.ReportSummaryEntity;
import pl.valremex.mobilegps.room.entity.RouteEntity;
import pl.valremex.mobilegps.room.entity.SyncEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;

/**
 * The database as AppDatabase.getInstance builds it (AppDatabase_Impl) with the committed DAOs.
 * Room refuses the main thread, which runs the test, so DAO calls go through a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * clearAllTablesEmptiesEveryTable fills each of these tables and then expects it to be empty;
     * a table that is not listed here is not checked.
     */
    private static final String[] TABLES = {"syncs", "group_names", "group_nested",
            "group_vehicles", "drivers", "vehicles", "pois", "packets", "routes", "mileages",
            "report_summaries", "downloaded_ranges"};

    /**
     * Group ids for the closure table built in storeGroupsAndPackets.
     */
    private static final long ROOT = 1, CHILD = 2, OTHER = 3;

    /**
     * A single thread, so DAO calls run one at a time in the order they are submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AppDatabase db;

    @Before
    public void openDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The singleton is dropped before the file is deleted, so getInstance opens a new database
        // on a fresh file.
        dropInstance();
        context.deleteDatabase("mobilegps.sqlite");
        db = AppDatabase.getInstance(context);
    }

    @After
    public void closeDatabase() throws Exception {
        // shutdownNow interrupts any DAO call still running before the database is closed.
        worker.shutdownNow();
        dropInstance();
    }

    /** AppDatabase.sInstance outlives a test; the next one must not get this closed database. */
    private static void dropInstance() throws ReflectiveOperationException {
        // Reads the private static field by reflection, closes the old instance to release its
        // connection, then clears the field.
        Field field = AppDatabase.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        AppDatabase old = (AppDatabase) field.get(null);
        if (old != null) {
            old.close();
        }
        field.set(null, null);
    }

    // --- Upserts: a second store of the same key updates the row.

    @Test
    public void storingAVehicleAgainUpdatesItsRow() throws Exception {
        run(() -> db.vehicleDao().upsert(vehicle(10, "OLD 10")));
        run(() -> db.vehicleDao().upsert(vehicle(10, "NEW 10")));

        // A single row shows the second upsert updated the row instead of adding a duplicate.
        assertEquals(Collections.singletonList("NEW 10"), strings("SELECT registration FROM vehicles"));
    }

    @Test
    public void packetUpsertReplacesTheVehiclesPacket() throws Exception {
        // Packets are keyed by vehicle, so the second upsert for vehicle 10 replaces speed 30 with
        // 80.
        run(() -> db.packetDao().upsert(Collections.singletonList(packet(10, null, 30))));
        run(() -> db.packetDao().upsert(Collections.singletonList(packet(10, null, 80))));

        assertEquals(1, count("packets"));
        assertEquals(80, get(() -> db.packetDao().getByVehicleId(10)).getSpeed());
    }

    @Test
    public void remoteSyncUpsertKeepsTheLocalTime() throws Exception {
        run(() -> db.syncDao().upsertRemoteSync(Collections.singletonList(remoteSync(1000))));
        SyncEntity stored = get(() -> db.syncDao().getSyncEntityByType(SyncType.VEHICLES));
        assertFalse(stored.isSynced());

        // setSynced returns the entity itself, now marked synced, and update stores it.
        run(() -> db.syncDao().update(stored.setSynced()));
        assertTrue(get(() -> db.syncDao().getSyncEntityByType(SyncType.VEHICLES)).isSynced());

        // A newer remote time arrives. The row takes remote 2000 and keeps local 1000, the value
        // it held when marked synced, so it reads as not synced again.
        run(() -> db.syncDao().upsertRemoteSync(Collections.singletonList(remoteSync(2000))));
        SyncEntity newer = get(() -> db.syncDao().getSyncEntityByType(SyncType.VEHICLES));
        assertEquals(2000, newer.getRemoteSyncMillis());
        assertEquals(1000, newer.getLocalSyncMillis());
        assertFalse(newer.isSynced());
    }

    // --- Downloaded ranges

    @Test
    public void downloadRangesLeaveOutTheStoredDays() throws Exception {
        // Midnight on June 1 in Constants.TIME_ZONE; every bound below is a whole number of days
        // from it.
        DateTime june1 = new DateTime(2024, 6, 1, 0, 0, Constants.TIME_ZONE);
        MobileGpsMethodsEnum method = MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA;
        // The end bound is the start of the next day: plusDays(4) is June 5 00:00.
        run(() -> db.downloadedRangeDao().insert(7, june1.plusDays(2), june1.plusDays(4), method));

        // The gaps come back as inclusive millisecond pairs, so each gap ends 1 ms before the next
        // stored or asked range begins.
        List<Pair<Long, Long>> ranges = get(() -> db.downloadedRangeDao()
                .prepareDataDownloadRanges(7, june1, june1.plusDays(6), method));

        // June 1-6 asked, June 3 and 4 stored: June 1-2 and June 5-6 remain, to their last ms.
        assertEquals(Arrays.asList(
                Pair.create(june1.getMillis(), june1.plusDays(2).getMillis() - 1),
                Pair.create(june1.plusDays(4).getMillis(), june1.plusDays(6).getMillis() - 1)),
                ranges);
    }

    // --- Packets of a group, as the vehicle list and the map observe them

    @Test
    public void groupPacketsLiveDataFollowsStoreAndClear() throws Exception {
        // Packets for ROOT, whose subtree in the closure table includes CHILD.
        LiveData<List<PacketPojo>> packets = db.packetPojoDao().getPacketsLiveData(ROOT);
        // Room LiveData runs its query only while it has an active observer, so an empty one is
        // attached.
        packets.observeForever(list -> { });
        awaitValue(packets, List::isEmpty);

        VehicleEntity inChild = vehicle(10, "WA 10");
        DriverEntity driver = driver(5);
        // All rows go in one transaction, so the observer is notified once the whole set is
        // committed.
        run(() -> db.runInTransaction(() -> storeGroupsAndPackets(inChild, driver)));

        // Only vehicle 10 shows: it sits in CHILD under ROOT, while vehicle 20 is in OTHER,
        // outside ROOT's subtree.
        List<PacketPojo> shown = awaitValue(packets, list -> !list.isEmpty());
        assertEquals(1, shown.size());
        assertEquals(inChild, shown.get(0).getVehicleEntity());
        // The driver comes from the packet's driverId 5.
        assertEquals(driver, shown.get(0).getDriverEntity());

        run(db::clearAllTables);
        // clearAllTables also notifies the LiveData, so the list returns to empty.
        awaitValue(packets, List::isEmpty);
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() throws Exception {
        // At least one row in every table of TABLES before clearing; default-valued entities are
        // enough for that.
        run(() -> db.runInTransaction(() -> {
            storeGroupsAndPackets(vehicle(10, "WA 10"), driver(5));
            db.syncDao().insert(remoteSync(1000));
            db.poiDao().upsert(new POIEntity(4L));
            db.routeDao().insert(new RouteEntity());
            db.mileageDao().insert(new MileageEntity());
            db.reportSummaryDao().insert(new ReportSummaryEntity());
            db.downloadedRangeDao().insert(new DownloadedRangeEntity());
        }));
        for (String table : TABLES) {
            assertTrue(table, count(table) > 0);
        }

        run(db::clearAllTables);

        for (String table : TABLES) {
            assertEquals(table, 0, count(table));
        }
    }

    /**
     * Closure table: ROOT over CHILD, OTHER apart. Vehicle 10 (driver 5) is in CHILD, vehicle 20 in
     * OTHER; each has a packet.
     */
    private void storeGroupsAndPackets(VehicleEntity inChild, DriverEntity driver) {
        db.groupNameDao().upsert(Arrays.asList(group(ROOT), group(CHILD), group(OTHER)));
        // Each group is its own ancestor at depth 0. ROOT over CHILD is the only depth-1 link, and
        // OTHER has only its self link.
        db.groupNestedDao().upsert(Arrays.asList(nested(1, ROOT, ROOT, 0),
                nested(2, CHILD, CHILD, 0), nested(3, ROOT, CHILD, 1), nested(4, OTHER, OTHER, 0)));
        db.groupVehicleDao().upsert(Arrays.asList(link(1, CHILD, 10), link(2, OTHER, 20)));
        db.vehicleDao().upsert(Arrays.asList(inChild, vehicle(20, "WA 20")));
        db.driverDao().upsert(driver);
        // Vehicle 10's packet names driver 5; vehicle 20's packet has no driver.
        db.packetDao().upsert(Arrays.asList(packet(10, 5L, 30), packet(20, null, 40)));
    }

    // --- Rows

    private static VehicleEntity vehicle(long id, String registration) {
        VehicleEntity vehicle = new VehicleEntity();
        vehicle.setVehicleId(id);
        vehicle.setRegistration(registration);
        vehicle.setType(3);
        return vehicle;
    }

    private static DriverEntity driver(long id) {
        DriverEntity driver = new DriverEntity();
        driver.setDriverId(id);
        driver.setSurname("Kowalski");
        return driver;
    }

    private static PacketEntity packet(long vehicleId, Long driverId, int speed) {
        PacketEntity packet = new PacketEntity();
        packet.setVehicleId(vehicleId);
        packet.setDriverId(driverId);
        packet.setSpeed(speed);
        return packet;
    }

    private static GroupNameEntity group(long id) {
        GroupNameEntity group = new GroupNameEntity();
        group.setGroupId(id);
        group.setName("Group " + id);
        return group;
    }

    private static GroupNestedEntity nested(long id, long parent, long child, int depth) {
        GroupNestedEntity nested = new GroupNestedEntity();
        nested.setId(id);
        nested.setParentId(parent);
        nested.setChildId(child);
        nested.setDepth(depth);
        return nested;
    }

    private static GroupVehicleEntity link(long id, long group, long vehicle) {
        GroupVehicleEntity link = new GroupVehicleEntity();
        link.setId(id);
        link.setGroupId(group);
        link.setVehicleId(vehicle);
        return link;
    }

    private static SyncEntity remoteSync(long millis) {
        SyncEntity sync = new SyncEntity(SyncType.VEHICLES);
        sync.setRemoteSyncMillis(millis);
        return sync;
    }

    // --- Threads and queries

    private void run(Runnable action) throws Exception {
        // Blocks until the worker finishes. A failure is rethrown wrapped in an
        // ExecutionException, and a TimeoutException is thrown after 10 seconds.
        worker.submit(action).get(10, TimeUnit.SECONDS);
    }

    private <T> T get(Callable<T> query) throws Exception {
        return worker.submit(query).get(10, TimeUnit.SECONDS);
    }

    private long count(String table) throws Exception {
        // The table names come from the TABLES constant and are concatenated into the SQL.
        return Long.parseLong(strings("SELECT count(*) FROM " + table).get(0));
    }

    private List<String> strings(String sql) throws Exception {
        return get(() -> {
            // Values are stored by cursor position, so they keep the query's row order; the try
            // block closes the cursor.
            try (Cursor cursor = db.query(sql, null)) {
                String[] values = new String[cursor.getCount()];
                while (cursor.moveToNext()) {
                    values[cursor.getPosition()] = cursor.getString(0);
                }
                return Arrays.asList(values);
            }
        });
    }

    /** Runs the main looper until the observed LiveData holds a wanted value (Room posts there). */
    private static <T> T awaitValue(LiveData<T> live, Predicate<T> wanted) throws InterruptedException {
        // A ten-second deadline, checked after each poll.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            AppTestSupport.idle();
            T value = live.getValue();
            // A null value means nothing has been posted yet, so polling continues.
            if (value != null && wanted.test(value)) {
                return value;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("LiveData did not get the wanted value; last: " + value);
            }
            // The short sleep gives Room's background query time to finish before the next idle.
            Thread.sleep(10);
        }
    }
}

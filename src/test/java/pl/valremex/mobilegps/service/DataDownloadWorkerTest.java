/*
 * Runs DataDownloadWorker through WorkManager with the same input MainViewModel uses and checks
 * the outcome against a FleetServer started for each test after signing in. The server's request
 * count and the routes table show that a day already recorded in the downloaded ranges is not
 * requested again, while today is fetched on every run. Failing runs are expected to put the API
 * actor and error code in their output data, and a run with no server answer gives no error code.
 */
package pl.valremex.mobilegps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class DataDownloadWorkerTest {

    private static final MobileGpsMethodsEnum ROUTE = MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA;
    /** The stand-in's vehicle with data on every one of the last seven days. */
    private static final long VEHICLE = 1002;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Start of today in the app time zone, computed once per test instance, so every range in a
     * test shares it.
     */
    private final DateTime today = DateTime.now(Constants.TIME_ZONE).withTimeAtStartOfDay();
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(context);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Runs a route download as MainViewModel enqueues it and returns how it ended. */
    private WorkInfo download(long vehicleId, DateTime from, DateTime to) throws Exception {
        // The worker reads the method code, vehicle and the start and end of the range, both as
        // epoch milliseconds.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(DataDownloadWorker.class)
                .setInputData(new Data.Builder()
                        .putInt(DataDownloadWorker.METHOD_CODE, ROUTE.getMethodCode())
                        .putLong(DataDownloadWorker.VEHICLE_ID, vehicleId)
                        .putLong(DataDownloadWorker.DATE_START, from.getMillis())
                        .putLong(DataDownloadWorker.DATE_END, to.getMillis())
                        .build())
                .build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(work);
        WorkInfo[] info = new WorkInfo[1];
        // Polls the work by id until it reaches a finished state (succeeded, failed or cancelled),
        // then returns that last WorkInfo.
        AppTestSupport.waitFor(() -> {
            try {
                info[0] = workManager.getWorkInfoById(work.getId()).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return info[0].getState().isFinished();
        });
        return info[0];
    }

    /**
     * Counts route rows of VEHICLE whose packet_millis falls within the given day; the upper bound
     * is the next day's start minus 1 ms because BETWEEN includes both ends.
     */
    private long routePoints(DateTime day) throws Exception {
        return AppTestSupport.inBackground(() -> {
            try (Cursor cursor = AppDatabase.getInstance(context).query(
                    "SELECT COUNT(*) FROM routes WHERE vehicle_id = ? AND packet_millis BETWEEN ? AND ?",
                    new Object[]{VEHICLE, day.getMillis(), day.plusDays(1).getMillis() - 1})) {
                // COUNT(*) always yields one row, so moveToFirst has a row to land on.
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        });
    }

    @Test
    public void storedDaysAreSkippedAndTodayIsFetchedAgain() throws Exception {
        // Four days: from the start of three days ago to the last millisecond of today.
        DateTime from = today.minusDays(3);
        DateTime to = today.withTime(23, 59, 59, 999);
        // The day before yesterday is already stored (here without its points).
        AppTestSupport.inBackground(() -> {
            // Records the day before yesterday as downloaded, from its start to 1 ms before
            // yesterday, without adding any route rows.
            AppDatabase.getInstance(context).downloadedRangeDao()
                    .insert(VEHICLE, today.minusDays(2), today.minusDays(1).minusMillis(1), ROUTE);
            return null;
        });

        // Two ranges around the stored day, each one page.
        assertEquals(WorkInfo.State.SUCCEEDED, download(VEHICLE, from, to).getState());
        // The stored day splits the range in two: three days ago alone, and yesterday through
        // today.
        assertEquals(2, server.getRequestCount("systemRouteData"));
        assertTrue(routePoints(today.minusDays(3)) > 0);
        // Zero rows for the recorded day shows the worker did not fetch it.
        assertEquals(0, routePoints(today.minusDays(2)));
        assertTrue(routePoints(today.minusDays(1)) > 0);
        List<Long> stored = AppTestSupport.inBackground(() -> AppDatabase.getInstance(context).downloadedRangeDao()
                .getDatabaseDownloadDates(VEHICLE, from.getMillis(), to.getMillis(), ROUTE.getMethodCode()));
        // Recorded range starts are three days ago, the inserted day and yesterday; today's start
        // is not among them, so the next run asks for it again.
        assertEquals(Arrays.asList(from.getMillis(), today.minusDays(2).getMillis(), today.minusDays(1).getMillis()),
                stored);

        // Again: only today is asked for.
        assertEquals(WorkInfo.State.SUCCEEDED, download(VEHICLE, from, to).getState());
        // One more request than before: the second run fetches only today.
        assertEquals(3, server.getRequestCount("systemRouteData"));
    }

    @Test
    public void failuresReportTheirActorAndError() throws Exception {
        // Vehicle 9999 gets a refusal from the server for the range from yesterday's start to just
        // before today.
        WorkInfo refused = download(9999, today.minusDays(1), today.minusMillis(1));
        assertEquals(WorkInfo.State.FAILED, refused.getState());
        assertEquals("SYSTEM_ROUTE_DATA", refused.getOutputData().getString("ApiActor"));
        assertEquals("ERR_NO_VEHICLES", refused.getOutputData().getString("ErrorList"));

        // Without an answer there is no error to report.
        server.stop();
        // After the server is stopped, the request for a known vehicle gets no response.
        WorkInfo unreachable = download(VEHICLE, today.minusDays(1), today.minusMillis(1));
        assertEquals(WorkInfo.State.FAILED, unreachable.getState());
        assertNull(unreachable.getOutputData().getString("ErrorList"));
    }
}

/*
 * Robolectric tests of the app's Webservice and SyncHelper against a FleetServer that counts the
 * requests and confirmations it gets for each method. setUp starts the server and signs in, so
 * every test's counts start after that sign-in. The hooked helper wraps the real Retrofit
 * interface in a dynamic proxy that rewrites the arguments of one method. This lets a test expire
 * sessions in the middle of a call, or ask for a page past the end. Network and database work runs
 * through AppTestSupport.inBackground, and results are read back from Room's sync rows or from SQL
 * counts.
 */
package pl.valremex.mobilegps.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutionException;
import java.util.function.UnaryOperator;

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

import stubserver.FleetServer;

/** Webservice's paging and error paths against the stand-in server, on a signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class WebserviceTest {

    private FleetServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
        // The counts the tests start from, such as one systemAuthorization, one systemDrivers and
        // one systemVehicles request, come from this sign-in.
        AppTestSupport.signIn(context);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** The app's Retrofit interface, with {@code hook} applied to the arguments of each call of one method. */
    private static Webservice hooked(String name, UnaryOperator<Object[]> hook) {
        // Calls go to the real interface; only the named method's arguments pass through hook
        // first.
        MobileGPSApiEndpointInterface real = RestServiceFactory.getInstance();
        return new Webservice((MobileGPSApiEndpointInterface) Proxy.newProxyInstance(
                MobileGPSApiEndpointInterface.class.getClassLoader(),
                new Class<?>[]{MobileGPSApiEndpointInterface.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(real, method.getName().equals(name) ? hook.apply(args) : args);
                    } catch (InvocationTargetException e) {
                        // method.invoke wraps whatever the real call throws in
                        // InvocationTargetException. Rethrowing the cause lets Webservice see the
                        // original exception type.
                        throw e.getCause();
                    }
                }));
    }

    private void syncAll() throws Exception {
        // Each helper builds a fresh SyncHelper or Webservice on the real interface, runs it off
        // the main thread and waits for it to finish.
        AppTestSupport.inBackground(() -> {
            new SyncHelper(context, new Webservice(RestServiceFactory.getInstance())).syncAll();
            return null;
        });
    }

    private void syncLiveData() throws Exception {
        AppTestSupport.inBackground(() -> {
            new SyncHelper(context, new Webservice(RestServiceFactory.getInstance())).syncLiveData();
            return null;
        });
    }

    private void routeOfLastWeek(long vehicleId) throws Exception {
        AppTestSupport.inBackground(() -> {
            // From the start of the day a week ago to the last millisecond of today, in
            // Constants.TIME_ZONE.
            new Webservice(RestServiceFactory.getInstance()).apiRouteData(context, vehicleId,
                    DateTime.now(Constants.TIME_ZONE).minusWeeks(1).withTimeAtStartOfDay(),
                    DateTime.now(Constants.TIME_ZONE).withTime(23, 59, 59, 999));
            return null;
        });
    }

    private boolean isSynced(SyncType type) throws Exception {
        return AppTestSupport.inBackground(() ->
                AppDatabase.getInstance(context).syncDao().getSyncEntityByType(type).isSynced());
    }

    @Test
    public void expiredSessionLogsInAgainOnceAndRepeatsThePage() throws Exception {
        // One authorization, from the sign-in in setUp.
        assertEquals(1, server.getRequestCount("systemAuthorization"));

        // Live data (a list sync) as the periodic sync runs it.
        server.expireSessions();
        // The sign-in's live-data request plus a failed one and its repeat after a new login; only
        // two of the three are confirmed.
        syncAll();
        assertEquals(2, server.getRequestCount("systemAuthorization"));
        assertEquals(1 + 2, server.getRequestCount("systemLiveData"));
        assertEquals(2, server.getConfirmationCount("systemLiveData"));

        // A ranged download.
        server.expireSessions();
        // The route download also renews the session once and repeats the page, and its rows are
        // still stored.
        routeOfLastWeek(1001);
        assertEquals(3, server.getRequestCount("systemAuthorization"));
        assertEquals(2, server.getRequestCount("systemRouteData"));
        assertEquals(1, server.getConfirmationCount("systemRouteData"));
        assertTrue(AppTestSupport.count("SELECT COUNT(*) FROM routes WHERE vehicle_id = 1001") > 0);
    }

    @Test
    public void secondExpiryInTheSameCallThrows() throws Exception {
        server.touchList("drivers");
        syncLiveData();
        // The baseline is taken after this sync, so the counts below measure only the hooked call.
        int logins = server.getRequestCount("systemAuthorization");
        int requests = server.getRequestCount("systemDrivers");

        // Sessions are expired before every systemDriversRequest, so the repeat after the re-login
        // fails as well.
        Webservice webservice = hooked("systemDriversRequest", args -> {
            server.expireSessions();
            return args;
        });
        ExecutionException thrown = assertThrows(ExecutionException.class, () -> AppTestSupport.inBackground(() -> {
            webservice.apiDriversSync(context);
            return null;
        }));
        // inBackground wraps the thrown NetworkException in an ExecutionException.
        NetworkException e = (NetworkException) thrown.getCause();
        assertEquals(ErrorList.ERR_SESSION_EXPIRED, e.getApiResponse().getApiErrorWrapper().getFaultCode());
        // Exactly one extra login and two driver requests: the call renews the session once, and a
        // second expiry is then reported instead of retried.
        assertEquals(logins + 1, server.getRequestCount("systemAuthorization"));
        assertEquals(requests + 2, server.getRequestCount("systemDrivers"));
    }

    @Test
    public void noOutputDataEndsAListSyncQuietly() throws Exception {
        server.touchList("vehicles");
        syncLiveData();
        // This is the state the list sync below starts from.
        assertFalse(isSynced(SyncType.VEHICLES));

        // Asks for a page past the end: the server answers ERR_NO_OUTPUT_DATA.
        Webservice webservice = hooked("systemVehiclesRequest", args -> {
            // Replaces the third argument with 1000.
            args[2] = 1000;
            return args;
        });
        AppTestSupport.inBackground(() -> {
            new SyncHelper(context, webservice).syncVehicles();
            return null;
        });
        // The sync returned without throwing, and it leaves VEHICLES not synced.
        assertEquals(2, server.getRequestCount("systemVehicles"));
        assertEquals(1, server.getConfirmationCount("systemVehicles"));
        assertFalse(isSynced(SyncType.VEHICLES));
    }

    @Test
    public void fullPageAsksForTheNextOffset() throws Exception {
        // Vehicle 1003's last week holds more rows than one page, so the full first page leads to
        // a second request at the next offset.
        routeOfLastWeek(1003);

        assertEquals(2, server.getRequestCount("systemRouteData"));
        assertEquals(1, server.getConfirmationCount("systemRouteData"));
        long stored = AppTestSupport.count("SELECT COUNT(*) FROM routes WHERE vehicle_id = 1003");
        assertTrue(stored > 1000);
    }

    @Test
    public void changedListTimestampDownloadsThatListAgain() throws Exception {
        // One request each, from the sign-in in setUp.
        assertEquals(1, server.getRequestCount("systemDrivers"));
        assertEquals(1, server.getRequestCount("systemVehicles"));

        // Only the drivers timestamp changes, so only systemDrivers is asked again, and its sync
        // row ends up synced.
        server.touchList("drivers");
        syncAll();
        assertEquals(2, server.getRequestCount("systemDrivers"));
        assertEquals(1, server.getRequestCount("systemVehicles"));
        assertTrue(isSynced(SyncType.DRIVERS));
    }
}

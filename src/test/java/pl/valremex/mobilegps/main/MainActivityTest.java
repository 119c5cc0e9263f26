/*
 * Tests MainActivity in a signed-in state: setUp starts the stub server and stores a signed-in
 * user with AppTestSupport.signIn, and each test builds the activity itself. Helpers drive the
 * navigation drawer and toolbar menu, read the NavController's current destination, fake
 * connectivity through ShadowConnectivityManager, and reach the activity's MainViewModel. Work
 * queued through WorkManager is inspected in WorkManager's own database, queried off the main
 * thread through AppTestSupport.inBackground. Loading is asynchronous, so most checks are preceded
 * by waitFor polling.
 */
package pl.valremex.mobilegps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.livemap.LiveMapFragment;
import pl.valremex.mobilegps.livemap.LiveReportFragment;
import pl.valremex.mobilegps.login.LoginActivity;
import pl.valremex.mobilegps.mileage.MileageReportFragment;
import pl.valremex.mobilegps.report.SummaryReportFragment;
import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.Webservice;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;
import pl.valremex.mobilegps.route.RouteMapFragment;
import pl.valremex.mobilegps.route.RouteReportFragment;
import pl.valremex.mobilegps.service.SyncWorker;
import pl.valremex.mobilegps.settings.PreferencesFragment;
import pl.valremex.mobilegps.utils.CredentialsManager;

import stubserver.FleetServer;

/** The main screen, signed in to the stand-in server as the login screen leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context is used to store credentials before any activity exists.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FleetServer server;
    /**
     * Set by start() or directly by a test. The helpers below all read it, so the activity must be
     * built first.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(app);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private void start() {
        // Waits until the start destination's fragment has created its view, so tests can find
        // views inside it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> AppTestSupport.shownFragment(activity) != null && AppTestSupport.shownFragment(activity).getView() != null);
    }

    private int destination() {
        // The destination ids equal the drawer menu item ids, which drawer() relies on when it
        // compares them.
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).getCurrentDestination().getId();
    }

    private void drawer(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The wait ends only once navigation has reached the item's destination and that fragment
        // has a view.
        AppTestSupport.waitFor(() -> destination() == item && AppTestSupport.shownFragment(activity).getView() != null);
    }

    private void toolbar(int item) {
        // Idling first finishes any pending menu setup. Idling after runs the work that the action
        // posted.
        AppTestSupport.idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        AppTestSupport.idle();
    }

    /**
     * The network comes or goes as the system tells it: to the app by the connectivity broadcast
     * (sticky on a device), to WorkManager's network constraint by the network callbacks (from
     * API 26 it also wants the network validated, as a device's working network is).
     */
    private void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        // Legacy NetworkInfo, for code that reads getActiveNetworkInfo or handles
        // CONNECTIVITY_ACTION.
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // When disconnected, the capabilities are left without VALIDATED, so a validated-network
        // constraint is not met.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (connected) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadow.setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Each registered callback is told of the new capabilities directly.
        for (ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), capabilities);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast and runs whatever the receivers post.
        AppTestSupport.idle();
    }

    private MainViewModel viewModel() {
        // Using the activity as the owner returns the activity's own ViewModel instance rather
        // than a new one.
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    private static String text(Dialog dialog, int id) {
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }

    @Test
    public void drawerOpensEachScreen() {
        start();
        // The start destination is the live map, and a fresh sign-in shows no dialog on start.
        assertEquals(R.id.nav_live_map, destination());
        assertTrue(AppTestSupport.shownFragment(activity) instanceof LiveMapFragment);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        drawer(R.id.nav_route_map);
        assertTrue(AppTestSupport.shownFragment(activity) instanceof RouteMapFragment);
        drawer(R.id.nav_mileage);
        assertTrue(AppTestSupport.shownFragment(activity) instanceof MileageReportFragment);
        drawer(R.id.nav_full_report);
        assertTrue(AppTestSupport.shownFragment(activity) instanceof SummaryReportFragment);
        drawer(R.id.nav_settings);
        assertTrue(AppTestSupport.shownFragment(activity) instanceof PreferencesFragment);
        drawer(R.id.nav_live_map);
        assertTrue(AppTestSupport.shownFragment(activity) instanceof LiveMapFragment);
    }

    @Test
    public void textModeSwitchesBetweenMapAndText() {
        start();
        // The toolbar toggle swaps the live map for its text variant, and a second press brings
        // the map back.
        toolbar(R.id.action_text_mode);
        AppTestSupport.waitFor(() -> AppTestSupport.shownFragment(activity) instanceof LiveReportFragment);
        assertEquals(R.id.nav_live_text, destination());
        toolbar(R.id.action_text_mode);
        AppTestSupport.waitFor(() -> AppTestSupport.shownFragment(activity) instanceof LiveMapFragment);

        drawer(R.id.nav_route_map);
        toolbar(R.id.action_text_mode);
        // The route map has its own text counterpart, nav_route_text.
        AppTestSupport.waitFor(() -> AppTestSupport.shownFragment(activity) instanceof RouteReportFragment);
        assertEquals(R.id.nav_route_text, destination());

        drawer(R.id.nav_mileage);
        // The mileage screen has no text variant, so the toggle is hidden there.
        assertFalse(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_text_mode).isVisible());
    }

    @Test
    public void yesterdayIsStoredAndAppliedToTheReports() {
        start();
        drawer(R.id.nav_route_map);
        // layout_left opens the date dialog, and date_yesterday picks the whole of the previous
        // day.
        activity.findViewById(R.id.layout_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_yesterday).performClick();

        // Expected range, in the app's time zone: from yesterday at 00:00:00.000 to yesterday at
        // 23:59:59.999.
        DateTime from = DateTime.now(Constants.TIME_ZONE).minusDays(1).withTimeAtStartOfDay();
        DateTime to = from.withTime(23, 59, 59, 999);
        assertEquals(from, CredentialsManager.getDateFrom(activity));
        assertEquals(to, CredentialsManager.getDateTo(activity));

        // Each report queues its own download work, and each is checked to carry the stored range.
        assertDownloadFor(MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA, from, to);
        drawer(R.id.nav_mileage);
        assertDownloadFor(MobileGpsMethodsEnum.METHOD_SYSTEM_MILEAGE_DATA, from, to);
        drawer(R.id.nav_full_report);
        assertDownloadFor(MobileGpsMethodsEnum.METHOD_SYSTEM_REPORT_SUMMARY_DATA, from, to);
    }

    /** Waits for the method's current DataDownloadWorker request to ask for the range. */
    private void assertDownloadFor(MobileGpsMethodsEnum method, DateTime from, DateTime to) {
        WorkSpecDao works = WorkManagerImpl.getInstance(activity).getWorkDatabase().workSpecDao();
        AppTestSupport.waitFor(() -> call(() -> {
            // The unique work name is the method enum's name. Cancelled entries are skipped, and
            // the first live one decides; a false result keeps waitFor polling.
            for (WorkSpec.IdAndState work : works.getWorkSpecIdAndStatesForName(method.name())) {
                if (work.state != WorkInfo.State.CANCELLED) {
                    Data input = works.getWorkSpec(work.id).input;
                    // Missing keys read as 0, which never equals a real date's millis.
                    return input.getLong("DATE_START", 0) == from.getMillis()
                            && input.getLong("DATE_END", 0) == to.getMillis();
                }
            }
            return false;
        }));
    }

    /** A query off the main thread, for waitFor. */
    private static boolean call(Callable<Boolean> query) {
        try {
            return AppTestSupport.inBackground(query);
        } catch (Exception e) {
            // Checked exceptions are wrapped in AssertionError so the test fails and keeps the
            // cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void previousFromAVehicleOutsideTheGroupGoesToItsLast() {
        // The Krakow branch holds 1005 alone; 1001 stays chosen from before the group was picked.
        CredentialsManager.saveCurrentGroupId(app, 3);
        CredentialsManager.saveCurrentVehicleId(app, 1001);
        start();
        AppTestSupport.waitFor(() -> viewModel().getVehicleListLiveData().getValue() != null
                && viewModel().getSelectedVehicleLiveData().getValue() != null);
        // The chosen group holds a single vehicle, which does not include the stored vehicle 1001.
        assertEquals(1, viewModel().getVehicleListLiveData().getValue().size());
        // Since the selected vehicle is not in the list, "previous" goes to the list's last entry,
        // 1005.
        activity.findViewById(R.id.btn_small_arrow_left).performClick();
        AppTestSupport.waitFor(() -> viewModel().getSelectedVehicleLiveData().getValue().getVehicleId() == 1005);
    }

    @Test
    public void closingTheScreenEndsItsSyncTimer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The executor is a private field of MainViewModel, so it is read by reflection before the
        // screen closes.
        Field timer = MainViewModel.class.getDeclaredField("scheduledExecutor");
        timer.setAccessible(true);
        ExecutorService executor = (ExecutorService) timer.get(viewModel());
        // After pause, stop and destroy, the executor must be shut down so no sync ticks outlive
        // the screen.
        controller.pause().stop().destroy();
        assertTrue(executor.isShutdown());
    }

    @Test
    public void vehicleDialogShowsTheSelectedVehicle() {
        start();
        Dialog dialog = vehicleDialog(1004);
        assertEquals(activity.getString(R.string.car_info_brand, "MAN"), text(dialog, R.id.car_info_make));
        assertEquals(activity.getString(R.string.car_info_model, "TGL 12.250"), text(dialog, R.id.car_info_model));
        assertEquals(activity.getString(R.string.car_info_registration, "WPI 2277E"), text(dialog, R.id.car_info_registration));
        // The vehicle's type and colour codes are shown as string resources, not raw numbers.
        assertEquals(activity.getString(R.string.car_info_model_type, activity.getString(R.string.vehicle_type_15)),
                text(dialog, R.id.car_info_type));
        assertEquals(activity.getString(R.string.car_info_color, activity.getString(R.string.vehicle_color_12)),
                text(dialog, R.id.car_info_color));
        // Vehicle 1004 has no production year, so the "no info" text is used; vehicle 1001 does
        // have one.
        assertEquals(activity.getString(R.string.car_info_year, activity.getString(R.string.car_info_year_no_info)),
                text(dialog, R.id.car_info_year));

        assertEquals(activity.getString(R.string.car_info_year, "2019"), text(vehicleDialog(1001), R.id.car_info_year));
    }

    private Dialog vehicleDialog(long vehicleId) {
        viewModel().setCurrentVehicle(vehicleId, true);
        AppTestSupport.waitFor(() -> viewModel().getSelectedVehicleLiveData().getValue() != null
                && viewModel().getSelectedVehicleLiveData().getValue().getVehicleId() == vehicleId);
        // Clicking the car id text opens the info dialog for the selected vehicle.
        activity.findViewById(R.id.car_id_text).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void refreshStoresTheNewerPackets() throws Exception {
        start();
        // The network must count as connected, or the refresh would take the offline path.
        network(true);
        // The server gains a packet for vehicle 1002 that the first sync did not store.
        long packetId = server.addPacket(1002);
        toolbar(R.id.action_refresh);
        // Queued by the refresh itself (the periodic sync starts 5 s after the screen).
        assertFalse(WorkManagerImpl.getInstance(activity).getWorkInfosForUniqueWork(SyncWorker.TAG).get().isEmpty());

        AppDatabase db = AppDatabase.getInstance(activity);
        // Counts only the new packet, so a result of 1 means the refresh stored it.
        String sql = "SELECT COUNT(*) FROM packets WHERE vehicle_id = 1002 AND packet_id = " + packetId;
        AppTestSupport.waitFor(() -> call(() -> {
            // Runs through call(), so the Room query runs off the main thread.
            try (Cursor cursor = db.query(sql, null)) {
                return cursor.moveToFirst() && cursor.getLong(0) == 1;
            }
        }));
    }

    @Test
    public void refreshOfflineShowsNoInternet() {
        start();
        network(false);
        toolbar(R.id.action_refresh);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // The offline message is already shown once the toolbar helper has idled, so no waiting is
        // needed.
        assertTrue(String.valueOf(snackbar.getText()).contains(activity.getString(R.string.error_no_internet)));
    }

    @Test
    public void refusedPasswordLogsOut() {
        // The stored password no longer matches the server's.
        CredentialsManager.saveUserPassword(app, "changed-elsewhere");
        // A last-authorization time of 0 makes the refresh authorize again, this time with the
        // refused password.
        CredentialsManager.saveLastAuthMillis(app, 0);
        start();
        network(true);
        toolbar(R.id.action_refresh);

        // The refusal ends the main screen, clears the stored login and returns the user to the
        // login screen.
        AppTestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(CredentialsManager.getUserLogin(app));
        assertFalse(CredentialsManager.isUserLoggedIn(app));
    }

    @Test
    public void authorizationInfoIsShownOnce() throws Exception {
        // This fixture account's authorization reply carries an informational message.
        CredentialsManager.saveUserLogin(app, "kierownik");
        CredentialsManager.saveUserPassword(app, "flota2024");
        // Authorizing off the main thread before start() lets the activity find the message
        // already stored.
        AppTestSupport.inBackground(() -> {
            new Webservice(RestServiceFactory.getInstance()).apiAuthorization(app);
            return null;
        });
        start();
        // A single dialog appears on start, showing the server's message.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(String.valueOf(message.getText()).startsWith("Your subscription ends in 14 days"));
    }
}

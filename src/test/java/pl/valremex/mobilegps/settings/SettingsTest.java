/*
 * Checks what settings do in the running app against a FleetServer, after signing in and waiting
 * in setUp until the live map has chosen a current vehicle. Choosing the map source or vehicle
 * description in a list preference must change the live map's tiles or vehicle label. Logout asks
 * first and, on yes, empties the stored tables and the login. Refresh sends the user to
 * LoginActivity, which logs in again, syncs and returns to MainActivity. Helpers open drawer
 * destinations, pick a value in a preference's dialog, and return the activity the main screen
 * started once it has finished.
 */
package pl.valremex.mobilegps.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.livemap.LiveMapFragment;
import pl.valremex.mobilegps.login.LoginActivity;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.utils.CredentialsManager;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private FleetServer server;
    /**
     * Kept so leftFor can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Signs in and opens the main screen, whose live map selects the first vehicle. */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AppTestSupport.waitFor(() -> CredentialsManager.getCurrentVehicleId(activity) != 0);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Opens a screen from the drawer. */
    private Fragment open(int destination, Class<? extends Fragment> screen) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(destination, 0);
        // Waits for the right fragment type and a created view, since callers use its view or
        // preferences straight away.
        AppTestSupport.waitFor(() -> screen.isInstance(AppTestSupport.shownFragment(activity)) && AppTestSupport.shownFragment(activity).getView() != null);
        return AppTestSupport.shownFragment(activity);
    }

    /** Taps a list preference and, in its dialog, the row of the value. */
    private void choose(String key, String value) {
        PreferencesFragment settings = (PreferencesFragment) open(R.id.nav_settings, PreferencesFragment.class);
        ListPreference list = settings.findPreference(key);
        list.performClick();
        // The preference dialog is shown as a fragment under the tag androidx.preference uses, and
        // appears later, so the test waits for it.
        AppTestSupport.waitFor(() -> settings.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null);
        DialogFragment dialog = (DialogFragment) settings.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        // Maps the value to its row in the dialog's list, which is passed as both position and id.
        int row = list.findIndexOfValue(value);
        ((AlertDialog) dialog.requireDialog()).getListView().performItemClick(null, row, row);
        // Waits until the preference holds the new value before the caller checks its effect.
        AppTestSupport.waitFor(() -> value.equals(list.getValue()));
    }

    private static MapView liveMap(Fragment live) {
        return live.requireView().findViewById(R.id.mapview);
    }

    @Test
    public void mapSourceSwitchesTheLiveMapTiles() {
        // The live map is the first screen shown, and by default its tiles come from
        // Constants.GOOGLE_ROADMAP_TILE_SOURCE, checked by identity.
        assertSame(Constants.GOOGLE_ROADMAP_TILE_SOURCE, liveMap(AppTestSupport.shownFragment(activity)).getTileProvider().getTileSource());
        choose("map_source_preference", "osm");
        // The live map is opened again from the drawer, and the new tile source is checked on that
        // view.
        assertSame(TileSourceFactory.MAPNIK, liveMap(open(R.id.nav_live_map, LiveMapFragment.class)).getTileProvider().getTileSource());
    }

    @Test
    public void vehicleDescriptionChangesTheLabels() throws Exception {
        TextView label = AppTestSupport.shownFragment(activity).requireView().findViewById(R.id.car_id_text);
        AppTestSupport.waitFor(() -> label.getText().length() > 0);
        // Label under the default description setting, kept to show later that the two settings
        // differ.
        String registration = String.valueOf(label.getText());

        choose("vehicle_description_preference", "identifier");
        TextView relabelled = open(R.id.nav_live_map, LiveMapFragment.class).requireView().findViewById(R.id.car_id_text);
        AppTestSupport.waitFor(() -> relabelled.getText().length() > 0);
        // Reads the current vehicle's identifier column from the database on a background thread.
        String identifier = AppTestSupport.inBackground(() -> {
            try (Cursor cursor = AppDatabase.getInstance(activity).query("SELECT identifier FROM vehicles WHERE vehicle_id = ?",
                    new Object[]{CredentialsManager.getCurrentVehicleId(activity)})) {
                cursor.moveToFirst();
                return cursor.getString(0);
            }
        });
        assertEquals(identifier, String.valueOf(relabelled.getText()));
        // Requiring a different text from the registration shows the label changed, not just
        // matched by chance.
        assertFalse(identifier.equals(registration));
    }

    /** Taps a preference that acts instead of opening a screen. */
    private void tap(String key) {
        PreferencesFragment settings = (PreferencesFragment) open(R.id.nav_settings, PreferencesFragment.class);
        settings.findPreference(key).performClick();
        AppTestSupport.waitFor(() -> true);
    }

    /** The screen the main screen opened once it has finished, closed as the system would. */
    private Intent leftFor() {
        // Waits until the main screen is finishing, then ends its lifecycle and returns the next
        // activity it started.
        AppTestSupport.waitFor(() -> activity.isFinishing());
        controller.pause().stop().destroy();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logoutAsksAndOnYesForgetsTheUser() throws Exception {
        tap("logout");
        // Answering no must leave everything as it was: the main screen stays, the five vehicles
        // stay and the login is kept.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitFor(() -> true);
        assertFalse(activity.isFinishing());
        assertEquals(5, AppTestSupport.count("SELECT COUNT(*) FROM vehicles"));
        assertEquals(AppTestSupport.LOGIN, CredentialsManager.getUserLogin(activity));

        tap("logout");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = leftFor();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The table name is the failure message, so a failing check names the table that still has
        // rows.
        for (String table : new String[]{"vehicles", "drivers", "group_names", "pois", "packets"}) {
            assertEquals(table, 0, AppTestSupport.count("SELECT COUNT(*) FROM " + table));
        }
        assertNull(CredentialsManager.getUserLogin(activity));
        assertFalse(CredentialsManager.isUserLoggedIn(activity));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // After logout the login form is visible rather than logging in by itself.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
    }

    @Test
    public void refreshDataLogsInAgainAndSyncsBackToMain() throws Exception {
        // Refresh needs no dialog: the main screen finishes and opens the login screen at once.
        tap("refresh_data");
        Intent next = leftFor();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, AppTestSupport.count("SELECT COUNT(*) FROM vehicles"));
        assertFalse(CredentialsManager.isUserLoggedIn(activity));

        // The login screen logs in with the stored credentials and syncs by itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Waits until the login screen has started another activity, which must be MainActivity.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.waitFor(() -> CredentialsManager.isUserLoggedIn(login));
        // Two authorization requests in the test show the login was done again, and the counts
        // below show the sync stored the data again.
        assertEquals(2, server.getRequestCount("systemAuthorization"));
        assertEquals(5, AppTestSupport.count("SELECT COUNT(*) FROM vehicles"));
        assertEquals(5, AppTestSupport.count("SELECT COUNT(*) FROM packets"));
        assertEquals(4, AppTestSupport.count("SELECT COUNT(*) FROM group_names"));
    }
}

/*
 * Exercises the route screens of MainActivity end to end against a FleetServer that is started
 * before each test and stopped after it. The first test opens yesterday's route on the map and
 * steps to the second vehicle. It checks the drawn line, markers, cursor and text-mode list
 * against the route it fetches from the server itself, then uses the server's request count to see
 * which dates cause a new route request. The second test picks a vehicle and day with no packets
 * and expects the route work to report ERR_NO_OUTPUT_DATA and a snackbar to say so.
 */
package pl.valremex.mobilegps.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.model.RouteData;
import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;
import pl.valremex.mobilegps.utils.CredentialsManager;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /**
     * Request name that server.getRequestCount counts, also passed as the first argument of
     * systemRouteData.
     */
    private static final String ROUTE = "systemRouteData";

    private FleetServer server;
    /**
     * Each test assigns this before calling routeWork or serverRouteOfYesterday, which take their
     * context from it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * Reads the work enqueued under the unique name of METHOD_SYSTEM_ROUTE_DATA, blocking on the
     * future, and returns its first entry, or null while no route download has been enqueued.
     */
    private WorkInfo routeWork() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(activity)
                .getWorkInfosForUniqueWork(MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA.name()).get();
        return infos.isEmpty() ? null : infos.get(0);
    }

    /** Waits until a route download other than {@code previous} has ended, and returns it. */
    private WorkInfo awaitRouteWork(UUID previous) {
        // One-element array so the lambda can hand back the last WorkInfo it read, since captured
        // locals must be effectively final.
        WorkInfo[] last = new WorkInfo[1];
        AppTestSupport.waitFor(() -> {
            try {
                last[0] = routeWork();
            } catch (Exception e) {
                // The future's checked exceptions cannot leave the lambda, so they are rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            // A run counts only if its id differs from previous and its state is finished
            // (succeeded, failed or cancelled); with previous null the id check always passes, so
            // the first finished run is taken.
            return last[0] != null && !last[0].getId().equals(previous) && last[0].getState().isFinished();
        });
        return last[0];
    }

    /** What the stand-in sends for the vehicle's yesterday (the app's time zone), shown points only. */
    private List<RouteData> serverRouteOfYesterday(long vehicleId) throws Exception {
        // From the start of yesterday to its last millisecond in Constants.TIME_ZONE, so the query
        // covers exactly one calendar day.
        DateTime from = DateTime.now(Constants.TIME_ZONE).minusDays(1).withTimeAtStartOfDay();
        DateTime to = from.withTime(23, 59, 59, 999);
        // Asks the REST service directly on a background thread with the session handle stored at
        // sign-in, so the expected route comes from the same server the app downloads from.
        List<RouteData> all = AppTestSupport.inBackground(() -> RestServiceFactory.getInstance().systemRouteData(ROUTE,
                CredentialsManager.getSessionHandle(activity), vehicleId,
                AppTestSupport.warsaw(from), AppTestSupport.warsaw(to), 0).execute().body());
        List<RouteData> shown = new ArrayList<>();
        // Only packets with isFix() set are kept, as those are the points the map is expected to
        // draw.
        for (RouteData packet : all) {
            if (packet.isFix()) {
                shown.add(packet);
            }
        }
        return shown;
    }

    /**
     * Sends down, move and up events 20 ms apart at the view's vertical centre; for
     * swipe(listView, 400, 50) the move lands at x 225 and the gesture runs right to left.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Returns the view's text as a String so it can be compared with assertEquals and endsWith.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void yesterdaysRouteOnTheMapAndInTheList() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The live map selects the first vehicle of the list.
        AppTestSupport.waitFor(() -> CredentialsManager.getCurrentVehicleId(activity) != 0);
        // Kept so the wait after the arrow click can tell that the selection has changed.
        long firstVehicle = CredentialsManager.getCurrentVehicleId(activity);

        activity.setDateYesterday();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_route_map, 0);
        // Waits for the route fragment and more than two map overlays, because the test reads
        // overlay 2 as the route line, 1 as the cursor and 3 as the folder of flags.
        AppTestSupport.waitFor(() -> AppTestSupport.shownFragment(activity) instanceof RouteMapFragment
                && ((MapView) AppTestSupport.shownFragment(activity).requireView().findViewById(R.id.map)).getOverlays().size() > 2);
        View map = AppTestSupport.shownFragment(activity).requireView();
        MapView mapView = map.findViewById(R.id.map);
        // Id of the first vehicle's route download, so the next wait skips it and only sees the
        // second vehicle's run.
        UUID firstWork = awaitRouteWork(null).getId();

        // The car arrow steps to the next vehicle, whose route is downloaded in turn.
        map.findViewById(R.id.btn_small_arrow_right).performClick();
        AppTestSupport.waitFor(() -> CredentialsManager.getCurrentVehicleId(activity) != firstVehicle);
        long vehicleId = CredentialsManager.getCurrentVehicleId(activity);
        // Because firstWork is excluded, this SUCCEEDED state belongs to the second vehicle's
        // download.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitRouteWork(firstWork).getState());
        List<RouteData> expected = serverRouteOfYesterday(vehicleId);
        // Needs at least three points: start and end flags plus a non-empty interior, and a second
        // point for the cursor step.
        assertTrue(expected.size() > 2);
        // The line can be drawn after the work has succeeded, so the test waits until it has as
        // many points as the server route.
        AppTestSupport.waitFor(() -> ((Polyline) mapView.getOverlays().get(2)).getActualPoints().size() == expected.size());

        List<GeoPoint> line = ((Polyline) mapView.getOverlays().get(2)).getActualPoints();
        // Points are compared in order to 1e-9 degrees, and packet times must not decrease, so the
        // line's order is the route's time order.
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getLatitude(), line.get(i).getLatitude(), 1e-9);
            assertEquals(expected.get(i).getLongitude(), line.get(i).getLongitude(), 1e-9);
            if (i > 0) {
                assertTrue(expected.get(i - 1).getPacketMillis() <= expected.get(i).getPacketMillis());
            }
        }
        // The progress view goes once the download has succeeded.
        AppTestSupport.waitFor(() -> map.findViewById(R.id.dl_progress).getVisibility() == View.GONE);
        // Start and stop flags at the ends, a stop-point marker on each point with the ignition off.
        List<Overlay> marks = ((FolderOverlay) mapView.getOverlays().get(3)).getItems();
        // Only interior points can carry a stop marker, since the ends get flags; for five points
        // with ignition off at indexes 2 and 4, only index 2 counts and 2 + 1 = 3 markers are
        // expected.
        int stopPoints = 0;
        for (RouteData packet : expected.subList(1, expected.size() - 1)) {
            stopPoints += packet.isIgnition() ? 0 : 1;
        }
        assertEquals(2 + stopPoints, marks.size());
        assertEquals(line.get(0), ((Marker) marks.get(0)).getPosition());
        assertEquals(line.get(line.size() - 1), ((Marker) marks.get(marks.size() - 1)).getPosition());
        // Overlay 1 is the cursor marker, which starts on the first point of the line.
        Marker cursor = (Marker) mapView.getOverlays().get(1);
        assertEquals(line.get(0), cursor.getPosition());

        // The next-point arrow moves the cursor to the second point and centres it.
        map.findViewById(R.id.button_car_switch_right).performClick();
        // Waits on a condition that already holds between the click and the checks, so they run
        // after whatever processing waitFor performs.
        AppTestSupport.waitFor(() -> true);
        assertEquals(line.get(1), cursor.getPosition());
        // The map centre is checked to 1e-3 degrees, looser than the line points.
        assertEquals(line.get(1).getLatitude(), mapView.getMapCenter().getLatitude(), 1e-3);
        assertEquals(line.get(1).getLongitude(), mapView.getMapCenter().getLongitude(), 1e-3);
        // The time label shows the second packet's time as hours and minutes in
        // Constants.TIME_ZONE.
        assertEquals(expected.get(1).getPacketDatetime().withZone(Constants.TIME_ZONE).toString("HH:mm"),
                text(map, R.id.text_time));

        // The text mode lists the day with its points.
        shadowOf(activity).clickMenuItem(R.id.action_text_mode);
        AppTestSupport.waitFor(() -> AppTestSupport.shownFragment(activity) instanceof RouteReportFragment);
        View list = AppTestSupport.shownFragment(activity).requireView();
        ExpandableListView listView = list.findViewById(R.id.route_exp_listview);
        AppTestSupport.waitFor(() -> listView.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        // A one-day range yields one group, whose header ends with yesterday's date as yyyy-MM-dd.
        assertEquals(1, adapter.getGroupCount());
        assertTrue(text(adapter.getGroupView(0, true, null, listView), R.id.lbl_list_header).endsWith(
                DateTime.now(Constants.TIME_ZONE).minusDays(1).toString("yyyy-MM-dd")));
        assertEquals(expected.size(), adapter.getChildrenCount(0));
        for (int i = 0; i < expected.size(); i++) {
            // With a null convertView the adapter builds a fresh row for each child, and its time
            // must match the packet's time to the second.
            View row = adapter.getChildView(0, i, false, null, listView);
            assertEquals(expected.get(i).getPacketDatetime().withZone(Constants.TIME_ZONE).toString("HH:mm:ss"),
                    text(row, R.id.route_time));
        }

        // Header arrows and a horizontal swipe cycle the two columns.
        assertEquals(activity.getString(R.string.route_position_descriptions), text(list, R.id.column1_text));
        assertEquals(activity.getString(R.string.route_poi_id), text(list, R.id.column2_text));
        list.findViewById(R.id.btn_route_switch_right).performClick();
        assertEquals(activity.getString(R.string.route_event_name), text(list, R.id.column1_text));
        assertEquals(activity.getString(R.string.route_distance), text(list, R.id.column2_text));
        // Moving from x 400 to 50 acts like the left arrow here, returning from the second pair to
        // the first.
        swipe(listView, 400, 50);
        assertEquals(activity.getString(R.string.route_position_descriptions), text(list, R.id.column1_text));
        list.findViewById(R.id.btn_route_switch_left).performClick();
        assertEquals(activity.getString(R.string.route_mode), text(list, R.id.column1_text));
        assertEquals(activity.getString(R.string.route_power_voltage), text(list, R.id.column2_text));

        // Stored days are not asked for again; today always is.
        shadowOf(activity).clickMenuItem(R.id.action_text_mode);
        AppTestSupport.waitFor(() -> AppTestSupport.shownFragment(activity) instanceof RouteMapFragment);
        // Yesterday for this vehicle has already been downloaded, so choosing it again must start
        // a new work run without a new server request.
        int requests = server.getRequestCount(ROUTE);
        UUID last = routeWork().getId();
        activity.setDateYesterday();
        last = awaitRouteWork(last).getId();
        assertEquals(requests, server.getRequestCount(ROUTE));
        activity.setDateLastWeek();
        // Waits for the first last-week download to finish before taking the count, so its
        // requests are not included.
        last = awaitRouteWork(last).getId();
        requests = server.getRequestCount(ROUTE);
        activity.setDateLastWeek();
        assertEquals(WorkInfo.State.SUCCEEDED, awaitRouteWork(last).getState());
        // Exactly one more request on the second selection means only one range of the week is
        // fetched again.
        assertEquals(requests + 1, server.getRequestCount(ROUTE));
    }

    @Test
    public void rangeWithoutDataSaysSo() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        // The stand-in's vehicle 1001 has no packets four and three days ago.
        DateTime day = DateTime.now(Constants.TIME_ZONE).minusDays(4).withTimeAtStartOfDay();
        // Saved before the activity is built so the route screen opens on vehicle 1001 and this
        // single day, from its start to its last millisecond.
        CredentialsManager.saveCurrentVehicleId(RuntimeEnvironment.getApplication(), 1001);
        CredentialsManager.saveDates(RuntimeEnvironment.getApplication(), day, day.withTime(23, 59, 59, 999));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_route_map, 0);
        // Zoom to the route as the screen opens, before any route has come: nothing to fit yet.
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().executePendingTransactions();
        View map = AppTestSupport.shownFragment(activity).requireView();
        // Only two overlays, so no route line has been added yet when the zoom button is clicked;
        // the click must not fail.
        assertEquals(2, ((MapView) map.findViewById(R.id.map)).getOverlays().size());
        map.findViewById(R.id.zoom_to_bounding_box).performClick();

        // The work's output data carries the server's error code under ErrorList; the first
        // finished run is taken, whatever its state.
        assertEquals("ERR_NO_OUTPUT_DATA", awaitRouteWork(null).getOutputData().getString("ErrorList"));
        AppTestSupport.waitFor(() -> {
            // snackbar_text is the text view of a Material snackbar; the lookup gives null until
            // one is shown.
            TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            return snackbar != null && String.valueOf(snackbar.getText()).contains(activity.getString(R.string.route_no_data));
        });
    }
}

package pl.valremex.mobilegps.livemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.room.AppDatabase;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class LiveMapTest {

    /**
     * Started fresh on a free port in setUp and stopped in tearDown, so no test sees another's
     * server.
     */
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The full sync finishes here, before any activity opens, so MainActivity starts with
        // vehicles and packets already stored.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** The newest packet of a vehicle, as the sync stored it. */
    private static final class Row {
        String registration;
        double latitude;
        double longitude;
        int speed;
        int angle;
        double mileage;
        double voltage;
        /**
         * Null when the packet has no position description; the text screen then shows an empty
         * string.
         */
        String description;
        /**
         * Name of the packet's POI, null through the LEFT JOIN when the packet points at none.
         */
        String poi;
        /**
         * Raw expands column: semicolon-separated key:value pairs, read by the tachograph check.
         */
        String expands;
    }

    /**
     * Rows in registration order (the root group holds all five). Read again before each check:
     * the app's periodic sync may bring a moving vehicle's next packet meanwhile.
     */
    private static List<Row> rows() throws Exception {
        // Only the query goes to the worker thread, because Room refuses queries on the main
        // thread, which the test thread is here.
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        return AppTestSupport.inBackground(() -> {
            List<Row> rows = new ArrayList<>();
            // The LEFT JOIN keeps a packet whose POI is missing, giving a row with a null poi name
            // instead of dropping that vehicle's row.
            try (Cursor c = db.query("SELECT v.registration, p.latitude, p.longitude, p.speed,"
                    + " p.angle, p.mileage, p.power_voltage, p.position_descriptions, poi.name, p.expands"
                    + " FROM packets p JOIN vehicles v ON v.vehicle_id = p.vehicle_id"
                    + " LEFT JOIN pois poi ON poi.poi_id = p.poi_id ORDER BY v.registration", null)) {
                while (c.moveToNext()) {
                    Row r = new Row();
                    // Indexes follow the SELECT list: power_voltage goes to voltage and
                    // position_descriptions to description.
                    r.registration = c.getString(0);
                    r.latitude = c.getDouble(1);
                    r.longitude = c.getDouble(2);
                    r.speed = c.getInt(3);
                    r.angle = c.getInt(4);
                    r.mileage = c.getDouble(5);
                    r.voltage = c.getDouble(6);
                    r.description = c.getString(7);
                    r.poi = c.getString(8);
                    r.expands = c.getString(9);
                    rows.add(r);
                }
            }
            return rows;
        });
    }

    private static String text(Activity activity, int id) {
        // findViewById gives null when the id is not in the current layout, and getText then
        // throws NullPointerException.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static MainActivity openMain() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // map can be laid out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mapDrawsTheGroupAndFollowsTheSelection() throws Exception {
        MainActivity activity = openMain();
        MapView map = activity.findViewById(R.id.mapview);
        // No vehicle chosen yet: the first by registration is selected once the map is laid out.
        AppTestSupport.waitFor(() -> "KR 5F812".equals(text(activity, R.id.car_id_text))
                && map.getOverlays().size() == 2);
        // Read after the wait, so the rows match the selection the screen shows.
        List<Row> rows = rows();

        // Overlay 1 holds the vehicle markers; they are compared index by index with rows, so the
        // layer must list them in registration order as well.
        RadiusMarkerClusterer layer = (RadiusMarkerClusterer) map.getOverlays().get(1);
        assertEquals(rows.size(), layer.getItems().size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(new GeoPoint(rows.get(i).latitude, rows.get(i).longitude), layer.getItems().get(i).getPosition());
        }
        assertFrame(activity, rows.get(0));
        // Centred on the selection at the saved zoom (6 until the user zooms); a pixel at zoom 6
        // is about 0.02 degrees.
        assertEquals(rows.get(0).latitude, map.getMapCenter().getLatitude(), 0.05);
        assertEquals(rows.get(0).longitude, map.getMapCenter().getLongitude(), 0.05);
        assertEquals(6.0, map.getZoomLevelDouble(), 1e-6);

        // The right arrow moves to the next registration, index 1.
        activity.findViewById(R.id.btn_small_arrow_right).performClick();
        AppTestSupport.waitFor(() -> rows.get(1).registration.equals(text(activity, R.id.car_id_text)));
        // The registration from the earlier read suffices to wait on, but the row is read again
        // for position, speed and mileage, which a newer packet may have changed.
        Row next = rows().get(1);
        assertFrame(activity, next);
        // The cursor (overlay 0) moves to the new selection.
        assertEquals(new GeoPoint(next.latitude, next.longitude),
                ((Marker) map.getOverlays().get(0)).getPosition());

        // A long press on a marker's bubble (above and left of its point) selects that vehicle;
        // what a marker hits is known once the map has been drawn.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        Marker first = layer.getItems().get(0);
        Point point = map.getProjection().toPixels(first.getPosition(), null);
        long now = SystemClock.uptimeMillis();
        // The press is offset by half the icon's size in each direction; with a 48 by 48 pixel
        // icon it lands 24 pixels left of and 24 above the marker's point.
        MotionEvent press = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                point.x - first.getIcon().getIntrinsicWidth() / 2f, point.y - first.getIcon().getIntrinsicHeight() / 2f, 0);
        // True means an overlay took the long press; false would mean it hit no marker.
        assertTrue(map.getOverlayManager().onLongPress(press, map));
        AppTestSupport.waitFor(() -> rows.get(0).registration.equals(text(activity, R.id.car_id_text)));

        // The zoom buttons: the box of all vehicles, then back to the selected one at 17.
        activity.findViewById(R.id.zoom_to_bounding_box).performClick();
        // idleMainLooper with a duration advances Robolectric's clock by one second and runs what
        // falls due, letting the zoom animation finish before the map's box is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Row row : rows) {
            assertTrue(map.getBoundingBox().contains(row.latitude, row.longitude));
        }
        assertTrue(map.getZoomLevelDouble() > 5); // the whole world would be the minimum, 1.85
        // Zoomed out, vehicles close together share one cluster icon; at 17 each shows alone.
        assertTrue(layer.clusterer(map).size() < rows.size());
        activity.findViewById(R.id.zoom_to_vehicle).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(17.0, map.getZoomLevelDouble(), 1e-6);
        assertEquals(rows.size(), layer.clusterer(map).size());
        // The tolerance is far tighter than the 0.05 used at zoom 6, since a pixel at zoom 17 is
        // 2^11 times smaller: about 0.02 / 2048, roughly 0.00001 degrees.
        assertEquals(rows.get(0).latitude, map.getMapCenter().getLatitude(), 1e-4);

        // Single-vehicle view leaves only the selected vehicle's marker.
        activity.findViewById(R.id.btn_group_vehicle_switch).performClick();
        // A RadiusMarkerClusterer is not a Marker, so the check turns true once overlay 1 has been
        // swapped for the selected vehicle's single marker.
        AppTestSupport.waitFor(() -> map.getOverlays().get(1) instanceof Marker);
        assertEquals(2, map.getOverlays().size());
        // Still rows.get(0), the vehicle the long press selected.
        assertEquals(new GeoPoint(rows.get(0).latitude, rows.get(0).longitude),
                ((Marker) map.getOverlays().get(1)).getPosition());
    }

    @Test
    public void liveTextShowsTheSelectedVehicleAndItsArrowsSwitch() throws Exception {
        MainActivity activity = openMain();
        AppTestSupport.waitFor(() -> "KR 5F812".equals(text(activity, R.id.car_id_text)));
        // The result is what the activity's menu handling returns, true when it handled the text
        // mode item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_text_mode));
        // Waits until the text screen has replaced the map: its speed view exists and the map view
        // is gone.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.speed_text) != null
                && activity.findViewById(R.id.mapview) == null);
        List<Row> rows = rows();
        assertText(activity, rows.get(0));
        // 1005 has no tachograph.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.current_info_10).getVisibility());

        // Left from the first vehicle wraps to the last, then on to 1004, which has a tachograph.
        // The first stands at a POI and the last, on its way, at none: no POI is shown for it.
        assertNotNull(rows.get(0).poi);
        // With five rows, left from index 0 wraps to index 4.
        activity.findViewById(R.id.btn_small_arrow_left).performClick();
        AppTestSupport.waitFor(() -> rows.get(4).registration.equals(text(activity, R.id.car_id_text)));
        Row last = rows().get(4);
        assertNull(last.poi);
        assertText(activity, last);
        activity.findViewById(R.id.btn_small_arrow_left).performClick();
        AppTestSupport.waitFor(() -> rows.get(3).registration.equals(text(activity, R.id.car_id_text)));
        Row tacho = rows().get(3);
        assertText(activity, tacho);
        Map<String, String> expands = new HashMap<>();
        // Each pair is split at its first colon, so for 161:1234 the key is 161 and the value
        // 1234; a value may itself contain colons.
        for (String pair : tacho.expands.split(";")) {
            expands.put(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
        }
        // Brackets are stripped and the rest split on commas: [a,b,c] gives a, b and c, whose
        // second and third items tacho_text_5 and tacho_text_6 show.
        String[] activity165 = expands.get("165").replaceAll("[\\[\\]]", "").split(",");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.current_info_10).getVisibility());
        assertEquals(expands.get("161") + " km", text(activity, R.id.tacho_text_1));
        assertEquals(activity165[1], text(activity, R.id.tacho_text_5));
        assertEquals(activity165[2], text(activity, R.id.tacho_text_6));

        // Right from index 3 goes back to index 4, so the arrows move both ways.
        activity.findViewById(R.id.btn_small_arrow_right).performClick();
        AppTestSupport.waitFor(() -> rows.get(4).registration.equals(text(activity, R.id.car_id_text)));
    }

    @Test
    public void leavingBeforeTheMapIsLaidOutCloses() {
        // Created and started but never resumed, so the map is not laid out; the test passes if
        // stop and destroy then throw nothing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // LiveMapFragment is the screen shown first, and its view exists after start.
        assertTrue(AppTestSupport.shownFragment(controller.get()) instanceof LiveMapFragment);
        assertNotNull(AppTestSupport.shownFragment(controller.get()).getView());
        controller.stop().destroy();
    }

    private static void assertText(MainActivity activity, Row row) {
        assertEquals(row.registration, text(activity, R.id.car_id_text));
        assertEquals(row.speed + " km/h", text(activity, R.id.speed_text));
        assertEquals(row.angle + "\u00B0", text(activity, R.id.course_text));
        // The voltage is formatted by Java's own double to string conversion, so 12.5 is expected
        // as 12.5 V.
        assertEquals(row.voltage + " V", text(activity, R.id.power_voltage_text));
        // Two decimals in Locale.US: a mileage of 1234.567 must show as 1234.57 km.
        assertEquals(String.format(Locale.US, "%.2f km", row.mileage), text(activity, R.id.mileage_text));
        // A null description or POI must show as an empty text.
        assertEquals(row.description == null ? "" : row.description, text(activity, R.id.loc_desc));
        // Only the whole degrees are checked, truncated toward zero by the int cast: a latitude of
        // 50.06 must start the text as 50°.
        assertTrue(text(activity, R.id.lat_text).startsWith((int) row.latitude + "\u00B0"));
        assertEquals(row.poi == null ? "" : row.poi, text(activity, R.id.poi_info));
    }

    private static void assertFrame(MainActivity activity, Row row) {
        assertEquals(row.registration, text(activity, R.id.car_id_text));
        // The map screen shows speed and mileage in its own views, in the same formats as the text
        // screen.
        assertEquals(row.speed + " km/h", text(activity, R.id.text_view_speed));
        assertEquals(String.format(Locale.US, "%.2f km", row.mileage), text(activity, R.id.text_view_mileage));
    }
}

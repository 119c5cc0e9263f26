/*
 * Tests the vehicle list screen under Robolectric against a local FleetServer that is started and
 * signed into before each test and stopped after it. The first test goes from MainActivity's menu
 * to VehicleListActivity, checks the rows, the battery icons and the group label, and picks a
 * subgroup in the group dialog. It then taps a vehicle and hands the activity's result back to
 * MainActivity, waiting for the map to follow. The second test reads the group tree straight from
 * the dialog's TreeViewAdapter, marks a group deleted in the Room database, opens the screen again
 * and checks what Back returns.
 */
package pl.valremex.mobilegps.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amrdeveloper.treeview.TreeNode;
import com.amrdeveloper.treeview.TreeViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.pojo.GroupPojo;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleListTest {

    /**
     * Each test gets its own server, kept here so tearDown can stop it.
     */
    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * The cast throws ClassCastException if the view is not a TextView; String.valueOf turns a
     * null text into "null".
     */
    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /** The rows a list shows, each as the view it holds under id. */
    private static List<View> rows(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        // Walks only the child views the RecyclerView has attached, not every adapter item; a row
        // without the id adds null.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i).findViewById(id));
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // The order follows the attached children, so the asserted lists below depend on the
        // on-screen row order.
        rows(list, id).forEach(view -> texts.add(text(view)));
        return texts;
    }

    /** Taps the group name and returns the tree in the dialog it opens. */
    private static RecyclerView openGroupDialog(VehicleListActivity activity) {
        activity.findViewById(R.id.current_group_text).performClick();
        // getLatestDialog is the most recently shown dialog, so this relies on the click having
        // opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView tree = dialog.findViewById(R.id.recycler_view);
        // The test does not assume the tree is filled when the click returns; it waits until at
        // least one row is laid out.
        AppTestSupport.waitFor(() -> tree.getChildCount() > 0);
        return tree;
    }

    @Test
    public void subGroupsVehicleGoesBackToTheLiveMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity shows KR 5F812 before opening the menu.
        AppTestSupport.waitFor(() -> "KR 5F812".equals(text(main.findViewById(R.id.car_id_text))));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_right_menu));
        // Robolectric only records the started intent; the test builds VehicleListActivity itself
        // from it.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VehicleListActivity.class.getName(), open.getComponent().getClassName());

        VehicleListActivity activity = Robolectric.buildActivity(VehicleListActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_vehicles);
        AppTestSupport.waitFor(() -> list.getChildCount() == 5);
        assertEquals(Arrays.asList("KR 5F812", "WA 4821K", "WI 9054C", "WPI 2277E", "WX 7310P"),
                texts(list, R.id.text_car));
        // Only 1005 stands at under 10 V.
        List<View> batteries = rows(list, R.id.icon_battery);
        for (int i = 0; i < batteries.size(); i++) {
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, batteries.get(i).getVisibility());
        }
        // Before any pick, the label shows the root group of the tree below.
        TextView group = activity.findViewById(R.id.current_group_text);
        assertEquals("Trans-Pol Sp. z o.o.", text(group));
        assertEquals(View.VISIBLE, group.getVisibility());

        RecyclerView tree = openGroupDialog(activity);
        assertEquals(Arrays.asList("Trans-Pol Sp. z o.o.", "Oddział Kraków", "Oddział Warszawa"),
                texts(tree, R.id.file_name));
        // Index 2 is "Oddział Warszawa" in the row order asserted just above.
        rows(tree, R.id.file_name).get(2).performClick();
        // Waits for both the label and the shorter list, then checks that the pick closed the
        // dialog.
        AppTestSupport.waitFor(() -> "Oddział Warszawa".equals(text(group)) && list.getChildCount() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Group 2 and group 4 below it.
        assertEquals(Arrays.asList("WI 9054C", "WPI 2277E", "WX 7310P"), texts(list, R.id.text_car));

        // Row 1 is WPI 2277E, which the result reports as vehicle 1004 in group 2.
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1004, result.getLongExtra(VehicleListActivity.VEHICLE_ID, -1));
        assertEquals(2, result.getLongExtra(VehicleListActivity.GROUP_ID, -1));

        // Hands the result to MainActivity as if VehicleListActivity had returned it. The map
        // overlay at index 1 must then hold 3 clustered markers, one per vehicle of the chosen
        // group.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);
        MapView map = main.findViewById(R.id.mapview);
        AppTestSupport.waitFor(() -> "WPI 2277E".equals(text(main.findViewById(R.id.car_id_text)))
                && ((RadiusMarkerClusterer) map.getOverlays().get(1)).getItems().size() == 3);
    }

    private static List<Long> ids(List<TreeNode> nodes) {
        List<Long> ids = new ArrayList<>();
        // A node whose value is not a GroupPojo throws ClassCastException.
        nodes.forEach(node -> ids.add(((GroupPojo) node.getValue()).getGroupId()));
        return ids;
    }

    @Test
    public void treeHangsGroupsUnderTheirParentsAndLeavesOutOrphans() throws Exception {
        VehicleListActivity activity = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        // The first tree node is taken as the root.
        TreeNode root = ((TreeViewAdapter) openGroupDialog(activity).getAdapter()).getTreeNodes().get(0);
        assertEquals(1, ((GroupPojo) root.getValue()).getGroupId());
        // Group 3 comes before group 2 here, and group 3 has no children.
        assertEquals(Arrays.asList(3L, 2L), ids(root.getChildren()));
        assertEquals(Arrays.asList(), ids(root.getChildren().get(0).getChildren()));
        // Group 4 (depth 2 from the root) under group 2.
        assertEquals(Arrays.asList(4L), ids(root.getChildren().get(1).getChildren()));

        // With group 2 deleted, group 4 has no parent in the tree and is left out.
        AppDatabase db = AppDatabase.getInstance(activity);
        AppTestSupport.inBackground(() -> {
            // Raw SQL through the open helper changes the stored row without going through the
            // app's own data access.
            db.getOpenHelper().getWritableDatabase().execSQL("UPDATE group_names SET deleted = 1 WHERE group_id = 2");
            return null;
        });
        // A fresh activity, so the tree is built again from the changed database.
        VehicleListActivity again = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        root = ((TreeViewAdapter) openGroupDialog(again).getAdapter()).getTreeNodes().get(0);
        assertEquals(Arrays.asList(3L), ids(root.getChildren()));
        assertEquals(Arrays.asList(), ids(root.getChildren().get(0).getChildren()));

        // Back returns the group shown.
        rows(openGroupDialog(again), R.id.file_name).get(1).performClick();
        // Row 1 of the rebuilt tree is group 3 ("Oddział Kraków").
        AppTestSupport.waitFor(() -> "Oddział Kraków".equals(text(again.findViewById(R.id.current_group_text))));
        // Back finishes with RESULT_OK and the group shown at that moment, 3, not the root the
        // screen opened with.
        again.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(3, shadowOf(again).getResultIntent().getLongExtra(VehicleListActivity.GROUP_ID, -1));
    }
}

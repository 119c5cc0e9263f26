/*
 * Checks the mileage report screen against what the stub server returns. openLastWeek signs in,
 * selects vehicle 1005, sets the last-week range and navigates to the mileage destination.
 * servedDays then fetches the same range directly through the REST client and groups the rows by
 * the server's date, which gives the expected list. The list helpers walk the laid-out
 * ExpandableListView children and sort each one into a day header or a trip row by its packed
 * position. The tests compare headers, trip cells, per-day summaries and footer totals, and cycle
 * the column pair with the arrows and a swipe.
 */
package pl.valremex.mobilegps.mileage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pl.valremex.mobilegps.AppTestSupport.hms;
import static pl.valremex.mobilegps.AppTestSupport.idle;
import static pl.valremex.mobilegps.AppTestSupport.km;
import static pl.valremex.mobilegps.AppTestSupport.millis;
import static pl.valremex.mobilegps.AppTestSupport.number;
import static pl.valremex.mobilegps.AppTestSupport.shown;
import static pl.valremex.mobilegps.AppTestSupport.warsaw;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.model.MileageData;
import pl.valremex.mobilegps.utils.CredentialsManager;

import stubserver.FleetServer;

/** The mileage report: a vehicle's trips of the chosen days, fetched from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp") // tall enough for every row of a week to be laid out
public class MileageTest {

    /** Trips on days -7, -5, -3, -1 and one that ended before the stand-in started. */
    private static final long VEHICLE = 1005;

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** A signed-in user with the vehicle chosen opens the mileage screen for the last week. */
    private static MainActivity openLastWeek() throws Exception {
        // Credentials are stored before the activity is built, so MainActivity starts signed in
        // with the vehicle chosen.
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn(app);
        CredentialsManager.saveCurrentVehicleId(app, VEHICLE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The range is set before navigating, so the fragment's first download already covers the
        // last week.
        activity.setDateLastWeek();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_mileage, 0);
        // Idling runs the navigation and the fragment's setup.
        idle();
        return activity;
    }

    /**
     * What the stand-in serves for the chosen range, asked as the app asks it, by the server's
     * date of each trip, for the chosen days.
     */
    private static Map<String, List<MileageData>> servedDays(Context context) throws Exception {
        DateTime from = CredentialsManager.getDateFrom(context);
        DateTime to = CredentialsManager.getDateTo(context);
        // The call runs on a background thread because Retrofit's execute() blocks.
        List<MileageData> rows = AppTestSupport.inBackground(() -> RestServiceFactory.getInstance()
                .systemMileageDataRequest("systemMileageData", CredentialsManager.getSessionHandle(context),
                        VEHICLE, warsaw(from), warsaw(to), 0).execute().body());
        Map<String, List<MileageData>> days = new TreeMap<>();
        for (MileageData row : rows) {
            // The server's date string is parsed as an ISO local date.
            LocalDate day = LocalDate.parse(row.getDataDate());
            // Rows dated outside the chosen days, inclusive at both ends, are dropped, as the
            // screen drops them.
            if (!day.isBefore(from.toLocalDate()) && !day.isAfter(to.toLocalDate())) {
                // A TreeMap keyed by ISO date strings orders the days chronologically, which
                // matches the list order.
                days.computeIfAbsent(row.getDataDate(), date -> new ArrayList<>()).add(row);
            }
        }
        return days;
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    @Test
    public void lastWeekListsTheServersTripsDayByDay() throws Exception {
        MainActivity activity = openLastWeek();
        Map<String, List<MileageData>> days = servedDays(activity);
        // At least three days are needed for the per-day summaries to be exercised.
        assertTrue(days.size() >= 3);
        int trips = days.values().stream().mapToInt(List::size).sum();
        ExpandableListView list = activity.findViewById(R.id.mileage_exp_listview);
        // one row per day and per trip, and the footer
        AppTestSupport.waitFor(() -> list.getCount() == days.size() + trips + 1);
        // Every row is laid out on the tall screen, so child index equals adapter position.
        assertEquals(list.getCount(), list.getChildCount());

        // position walks the headers and trip rows in the order they are shown.
        int position = 0;
        for (Map.Entry<String, List<MileageData>> day : days.entrySet()) {
            // each day under its own (the server's) date
            assertEquals(LocalDate.parse(day.getKey()).toString("EEEE\nyyyy-MM-dd"),
                    text(list.getChildAt(position++), R.id.lbl_list_header));
            for (MileageData trip : day.getValue()) {
                View row = list.getChildAt(position++);
                // The first time cell shows the trip's stop time and the second its start time.
                assertEquals(shown(trip.getStopDatetime(), "HH:mm:ss"), text(row, R.id.mileage_time1));
                assertEquals(shown(trip.getStartDatetime(), "HH:mm:ss"), text(row, R.id.mileage_time2));
                assertEquals(trip.getPositionDescriptions(), text(row, R.id.mileage_pos_desc));
                assertEquals(hms(trip.getParkingDuration()), text(row, R.id.mileage_data_1));
                assertEquals(km(trip.getMileage()), text(row, R.id.mileage_data_2));
            }
        }

        // "Yesterday": that day's trips, under yesterday's date
        activity.setDateYesterday();
        // Yesterday's date is taken in the Warsaw time zone, the same key format servedDays uses.
        String yesterday = new LocalDate(Constants.WARSAW_TIME_ZONE).minusDays(1).toString();
        List<MileageData> yesterdays = servedDays(activity).get(yesterday);
        // Yesterday's list holds one header, its trips and the footer, hence size + 2.
        AppTestSupport.waitFor(() -> list.getCount() == yesterdays.size() + 2);
        assertEquals(LocalDate.parse(yesterday).toString("EEEE\nyyyy-MM-dd"),
                text(list.getChildAt(0), R.id.lbl_list_header));
        assertEquals(shown(yesterdays.get(0).getStopDatetime(), "HH:mm:ss"), text(list.getChildAt(1), R.id.mileage_time1));
    }

    /** The two value cells of every trip row, and the rows of each day, as shown. */
    private static List<List<List<String>>> shownDays(ExpandableListView list) {
        List<List<List<String>>> days = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i is at flat position firstVisible + i, which converts to a packed group or
            // child position.
            long position = list.getExpandableListPosition(list.getFirstVisiblePosition() + i);
            int type = ExpandableListView.getPackedPositionType(position);
            if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                days.add(new ArrayList<>());
            } else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                View row = list.getChildAt(i);
                // Each trip row is added to the day of the most recent header before it.
                days.get(days.size() - 1).add(Arrays.asList(
                        text(row, R.id.mileage_data_1), text(row, R.id.mileage_data_2)));
            }
        }
        return days;
    }

    /** The two cells of the summary line of each day header (line i closes day i - 1). */
    private static List<String[]> daySummaries(ExpandableListView list) {
        List<String[]> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            long position = list.getExpandableListPosition(list.getFirstVisiblePosition() + i);
            if (ExpandableListView.getPackedPositionType(position) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                View header = list.getChildAt(i);
                // A hidden summary is recorded as null, so index i still matches header i.
                lines.add(header.findViewById(R.id.layout_mileage_summary).getVisibility() == View.VISIBLE
                        ? new String[]{text(header, R.id.mileage_data_summary_1), text(header, R.id.mileage_data_summary_2)}
                        : null);
            }
        }
        return lines;
    }

    /** The footer: the last day's two totals, then those of all days. */
    private static String[] footer(MainActivity activity) {
        // Elements 0 and 1 hold the last day's totals; elements 2 and 3 hold the totals of all
        // days.
        View footer = activity.findViewById(R.id.layout_mileage_listview_footer);
        return new String[]{text(footer, R.id.mileage_data_summary_last_1), text(footer, R.id.mileage_data_summary_last_2),
                text(footer, R.id.mileage_data_summary_all_1), text(footer, R.id.mileage_data_summary_all_2)};
    }

    private static void assertTitles(MainActivity activity, int first, int second) {
        assertEquals(activity.getString(first), text(activity.findViewById(R.id.table_header), R.id.column1_text));
        assertEquals(activity.getString(second), text(activity.findViewById(R.id.table_header), R.id.column2_text));
    }

    private static void swipe(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        // A down, a move to the midpoint and an up at toX, all at y = 200 and spread over 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void columnArrowsCycleTheValuesAndTheSummariesAddUpTheRows() throws Exception {
        MainActivity activity = openLastWeek();
        ExpandableListView list = activity.findViewById(R.id.mileage_exp_listview);
        // Waits for the adapter and at least three day groups before reading any rows.
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() >= 3);
        View right = activity.findViewById(R.id.btn_mileage_switch_right);
        View left = activity.findViewById(R.id.btn_mileage_switch_left);

        // parking time | mileage
        assertTitles(activity, R.string.mileage_parking_time, R.string.mileage_mileage);
        // Cells are captured once per column pair, so the totals below can be rebuilt from what
        // was shown.
        List<List<List<String>>> parking = shownDays(list);
        right.performClick();
        idle();
        assertTitles(activity, R.string.mileage_distance, R.string.mileage_length);
        List<List<List<String>>> distance = shownDays(list);
        // The first trip's first cell must change when the columns change.
        assertTrue(!distance.get(0).get(0).get(0).equals(parking.get(0).get(0).get(0)));
        // The distance and length pair has no summaries: each header's line is either hidden or
        // empty.
        for (String[] line : daySummaries(list)) {
            assertTrue(line == null || (line[0].isEmpty() && line[1].isEmpty()));
        }
        assertEquals(Arrays.asList("", "", "", ""), Arrays.asList(footer(activity)));
        right.performClick();
        idle();
        assertTitles(activity, R.string.mileage_drive_time, R.string.mileage_average_speed);
        List<List<List<String>>> drive = shownDays(list);

        // Each day's totals (on the next day's header, the last day's in the footer) and all days'
        // (in the footer), from the rows as shown.
        int days = parking.size();
        long[] dayParking = new long[days];
        long[] dayDrive = new long[days];
        double[] dayDistance = new double[days];
        int speeds = 0;
        int trips = 0;
        for (int d = 0; d < days; d++) {
            for (int t = 0; t < parking.get(d).size(); t++) {
                // millis parses a shown duration back to milliseconds, so the sums match the
                // screen's rounding.
                dayParking[d] += millis(parking.get(d).get(t).get(0));
                dayDistance[d] += number(distance.get(d).get(t).get(0));
                dayDrive[d] += millis(drive.get(d).get(t).get(0));
                // Shown average speeds are summed as truncated ints for the plain mean in the
                // footer.
                speeds += (int) number(drive.get(d).get(t).get(1));
                trips++;
            }
        }
        List<String[]> lines = daySummaries(list);
        // The first header closes no earlier day, so its summary is hidden.
        assertEquals(null, lines.get(0));
        long allDrive = 0;
        for (int d = 0; d < days; d++) {
            // Day d's totals are on header d + 1, and the last day's are in the footer. With 4
            // days, days 0 to 2 are on headers 1 to 3 and day 3 is in the footer.
            String[] total = d + 1 < days ? lines.get(d + 1) : footer(activity);
            assertEquals(hms(dayDrive[d]), total[0]);
            // Average speed is distance divided by hours: 30 km over 1 800 000 ms gives 30 / 0.5 =
            // 60.00 km/h.
            assertEquals(String.format(Locale.getDefault(), "%.2f km/h",
                    dayDistance[d] / (dayDrive[d] / 3_600_000.0)), total[1]);
            allDrive += dayDrive[d];
        }
        // The all-days drive time is the sum of each day's drive time.
        assertEquals(hms(allDrive), footer(activity)[2]);
        // the plain mean of the trips' average speeds
        assertEquals(String.format(Locale.getDefault(), "%.2f km/h", speeds / (double) trips),
                footer(activity)[3]);

        // The right arrow wraps round to parking time | mileage.
        right.performClick();
        idle();
        assertTitles(activity, R.string.mileage_parking_time, R.string.mileage_mileage);
        lines = daySummaries(list);
        long allParking = 0;
        double allDistance = 0;
        for (int d = 0; d < days; d++) {
            String[] total = d + 1 < days ? lines.get(d + 1) : footer(activity);
            assertEquals(hms(dayParking[d]), total[0]);
            assertEquals(km(dayDistance[d]), total[1]);
            allParking += dayParking[d];
            allDistance += dayDistance[d];
        }
        assertEquals(hms(allParking), footer(activity)[2]);
        assertEquals(km(allDistance), footer(activity)[3]);

        // The left arrow wraps back to drive time | average speed; a swipe to the right goes on.
        left.performClick();
        idle();
        assertTitles(activity, R.string.mileage_drive_time, R.string.mileage_average_speed);
        assertEquals(drive, shownDays(list));
        // Moving from x = 50 to x = 400 is a rightward swipe, which advances the columns like the
        // right arrow.
        swipe(list, 50, 400);
        idle();
        assertTitles(activity, R.string.mileage_parking_time, R.string.mileage_mileage);
    }
}

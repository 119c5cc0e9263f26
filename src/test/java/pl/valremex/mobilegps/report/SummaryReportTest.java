/*
 * Robolectric tests of the full report screen for one vehicle. Each test starts a FleetServer,
 * signs in, and opens the last-week report through the navigation drawer. It then checks what the
 * screen shows against the rows the server returns for the same range, asked for again through the
 * app's own REST client. The date spinner holds a summary entry (item 0L) at position 0, followed
 * by one entry per day. The right and left arrow buttons step through the spinner and wrap at both
 * ends. The second test also seeds a Room row for a day without a route and checks the summary
 * entry's totals against sums taken from the per-day screens.
 */
package pl.valremex.mobilegps.report;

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
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.model.ReportSummaryData;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.entity.ReportSummaryEntity;
import pl.valremex.mobilegps.utils.CredentialsManager;

import stubserver.FleetServer;

/** The daily summary report of a vehicle, fetched from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SummaryReportTest {

    /**
     * Data on days -7, -5, -3, -1 and a drive that ended before the stand-in started, with fuel;
     * its only row that changes with time is today's POI time (once an hour).
     */
    private static final long VEHICLE = 1005;

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, started before any sign-in, because each test signs in and
        // loads its report data from it.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** The signed-in user, with the vehicle chosen, opens the full report for the last week. */
    private static MainActivity openLastWeek() {
        // Saved before the activity is built, so the activity already finds this vehicle chosen
        // when it starts.
        CredentialsManager.saveCurrentVehicleId(RuntimeEnvironment.getApplication(), VEHICLE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Chooses the range before the report opens; servedDays later reads the range back from
        // CredentialsManager to ask the server for the same days.
        activity.setDateLastWeek();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_full_report, 0);
        // Runs pending work, so the report's views exist before the caller looks them up.
        idle();
        return activity;
    }

    /**
     * What the stand-in serves for the chosen range, asked as the app asks it; the days are the
     * server's (Warsaw) days whose start lies in the chosen range.
     */
    private static Map<Long, ReportSummaryData> servedDays(Context context) throws Exception {
        DateTime from = CredentialsManager.getDateFrom(context);
        DateTime to = CredentialsManager.getDateTo(context);
        // Queried off the main thread with the app's session handle and vehicle, and with both
        // ends of the range passed through warsaw().
        List<ReportSummaryData> rows = AppTestSupport.inBackground(() -> RestServiceFactory.getInstance()
                .systemReportSummaryDataRequest("systemReportSummaryData",
                        CredentialsManager.getSessionHandle(context), VEHICLE,
                        warsaw(from), warsaw(to), 0).execute().body());
        // A LinkedHashMap keeps the server's row order, which the test later compares with the
        // spinner entries one by one.
        Map<Long, ReportSummaryData> days = new LinkedHashMap<>();
        for (ReportSummaryData row : rows) {
            // Both ends are inclusive. A returned row whose day starts before from, or after to,
            // is dropped even though the server sent it.
            if (row.getDataMillis() >= from.getMillis() && row.getDataMillis() <= to.getMillis()) {
                days.put(row.getDataMillis(), row);
            }
        }
        return days;
    }

    private static String text(MainActivity activity, int id) {
        // String.valueOf turns a null text into the string "null" instead of throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static void click(MainActivity activity, int id) {
        // Each click is followed by idle(), so the screen reflects the click before the next
        // assertion runs.
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void lastWeekShowsEachDayTheServerComputedAndTheArrowsWrapAround() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        MainActivity activity = openLastWeek();
        Map<Long, ReportSummaryData> days = servedDays(activity);
        // Makes sure there are enough days that stepping through them means something, and that
        // the loop below cannot pass on an empty map.
        assertTrue(days.size() >= 3);
        Spinner spinner = activity.findViewById(R.id.spinner_date);
        // The report fills the spinner after loading, so the test waits for one summary entry plus
        // one entry per served day.
        AppTestSupport.waitFor(() -> spinner.getCount() == days.size() + 1);

        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i));
        }
        List<Object> expected = new ArrayList<>();
        // Days follow the summary in the server's order, keyed by their start millis, exactly as
        // the spinner items are.
        expected.add(0L);
        expected.addAll(days.keySet());
        assertEquals(expected, items);
        assertEquals(activity.getString(R.string.route_full_report_summary),
                String.valueOf(((TextView) spinner.getSelectedView()).getText()));

        // LocalDate prints as yyyy-MM-dd; the result is compared with each day's getDataDate
        // below.
        String today = new LocalDate(Constants.WARSAW_TIME_ZONE).toString();
        for (ReportSummaryData day : days.values()) {
            // Each right click advances one position. The first click lands on position 1, the
            // first served day, which matches the iteration order of days.
            click(activity, R.id.btn_day_right);
            assertEquals(activity.getString(R.string.route_full_report_start_end),
                    text(activity, R.id.label_day_start_end));
            // A single day shows only times. The summary entry adds the date to each line (see the
            // second test).
            assertEquals(shown(day.getStartDatetime(), "HH:mm") + "\n" + shown(day.getStopDatetime(), "HH:mm"),
                    text(activity, R.id.text_date_time));
            assertEquals(day.getStartPositionDescriptions() + "\n" + day.getStopPositionDescriptions(),
                    text(activity, R.id.text_position));
            assertEquals(km(day.getStartMileage()) + "\n" + km(day.getStopMileage()),
                    text(activity, R.id.text_mileage));
            assertEquals(km(day.getDistance()), text(activity, R.id.text_distance));
            assertEquals(String.valueOf(day.getDriveNumber()), text(activity, R.id.text_drive_number));
            assertEquals(hms(day.getDriveDuration()), text(activity, R.id.text_drive_time));
            assertEquals(day.getAverageSpeed() + " km/h", text(activity, R.id.text_avg_speed));
            assertEquals(day.getMaxSpeed() + " km/h", text(activity, R.id.text_max_speed));
            assertEquals(String.valueOf(day.getPoiNumber()), text(activity, R.id.text_poi_number));
            // Fuel, served in expands as "200:{FuelInfo JSON};".
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fuel).getVisibility());
            // Extracts the digits after "start_fuel": from the expands string; for example,
            // ..."start_fuel":42,... gives 42. The greedy leading .* picks the last occurrence. If
            // there is no match, replaceAll returns the whole string unchanged, and the assertion
            // then fails.
            assertEquals(day.getExpands().replaceAll(".*\"start_fuel\":(\\d+).*", "$1"),
                    text(activity, R.id.text_start_fuel));
            assertEquals(day.getExpands().replaceAll(".*\"stop_fuel\":(\\d+).*", "$1"),
                    text(activity, R.id.text_stop_fuel));
            if (!day.getDataDate().equals(today)) { // today's grows with the stand-in's clock
                // A day without stops shows an empty POI time instead of a zero duration.
                assertEquals(day.getPoiNumber() > 0 ? hms(day.getPoiDuration()) : "",
                        text(activity, R.id.text_poi_time));
            }
        }
        // After one click per day, the selection sits on the last day, at position days.size().
        assertEquals(days.size(), spinner.getSelectedItemPosition());

        // One more right click wraps from the last day back to the summary entry at 0.
        click(activity, R.id.btn_day_right);
        assertEquals(0, spinner.getSelectedItemPosition());
        // A left click from 0 wraps back to the last day.
        click(activity, R.id.btn_day_left);
        assertEquals(days.size(), spinner.getSelectedItemPosition());
        // Checks that the shown content follows the wrap, not just the selection; spinner items
        // are the Long keys of days.
        assertEquals(days.get(spinner.getSelectedItem()).getDriveNumber() + "",
                text(activity, R.id.text_drive_number));
    }

    @Test
    public void allDaysEntryCombinesTheDaysAndADayWithoutRouteSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn(app);
        // A day without a route, as a server reports it: no start or stop, nothing counted.
        ReportSummaryEntity noRoute = new ReportSummaryEntity();
        noRoute.setVehicleId(VEHICLE);
        // The Warsaw start of day -4 lies between the served days, so it adds a spinner entry
        // rather than replacing one.
        noRoute.setDataMillis(new LocalDate(Constants.WARSAW_TIME_ZONE).minusDays(4)
                .toDateTimeAtStartOfDay(Constants.WARSAW_TIME_ZONE).getMillis());
        // Inserted into Room before the activity opens, so the report reads it together with the
        // days it downloads.
        AppTestSupport.inBackground(() -> AppDatabase.getInstance(app).reportSummaryDao().insert(noRoute));
        MainActivity activity = openLastWeek();
        Map<Long, ReportSummaryData> days = servedDays(activity);
        Spinner spinner = activity.findViewById(R.id.spinner_date);
        // The summary entry, the served days and the added day.
        AppTestSupport.waitFor(() -> spinner.getCount() == days.size() + 2);

        // Each day as shown.
        double distance = 0;
        // Running totals built from what each day's screen shows. startMileage starts at
        // Double.MAX_VALUE, so the first real value always wins the min.
        long drives = 0;
        long driveTime = 0;
        long stops = 0;
        long stopTime = 0;
        int maxSpeed = 0;
        int speeds = 0;
        double startMileage = Double.MAX_VALUE;
        double stopMileage = 0;
        List<String[]> positions = new ArrayList<>();
        // Starts at 1 because position 0 is the summary; one right click per pass visits every day
        // entry in spinner order and ends on the last.
        for (int i = 1; i < spinner.getCount(); i++) {
            click(activity, R.id.btn_day_right);
            // The added day is recognised by its Long key. It swaps the label, hides the squares
            // and the drive-time block, and adds nothing to the totals.
            if (spinner.getSelectedItem().equals(noRoute.getDataMillis())) {
                assertEquals(activity.getString(R.string.route_full_report_no_route),
                        text(activity, R.id.label_day_start_end));
                assertEquals(View.GONE, activity.findViewById(R.id.layout_day_squares).getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.layout_drive_time).getVisibility());
                continue;
            }
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_day_squares).getVisibility());
            distance += number(text(activity, R.id.text_distance));
            drives += Long.parseLong(text(activity, R.id.text_drive_number));
            driveTime += millis(text(activity, R.id.text_drive_time));
            stops += Long.parseLong(text(activity, R.id.text_poi_number));
            // An empty POI time, shown on a day without stops, counts as zero.
            stopTime += text(activity, R.id.text_poi_time).isEmpty() ? 0 : millis(text(activity, R.id.text_poi_time));
            maxSpeed = Math.max(maxSpeed, (int) number(text(activity, R.id.text_max_speed)));
            // Sums the shown averages, each cut to an int by the cast.
            speeds += (int) number(text(activity, R.id.text_avg_speed));
            // Mileage shows start and stop on two lines; the summary is expected to show the
            // lowest start and the highest stop.
            String[] mileage = text(activity, R.id.text_mileage).split("\n");
            startMileage = Math.min(startMileage, number(mileage[0]));
            stopMileage = Math.max(stopMileage, number(mileage[1]));
            positions.add(text(activity, R.id.text_position).split("\n"));
        }

        // Wraps from the last entry to the summary at position 0.
        click(activity, R.id.btn_day_right);
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals(activity.getString(R.string.route_full_report_start_end), text(activity, R.id.label_day_start_end));
        assertEquals(km(distance), text(activity, R.id.text_distance));
        assertEquals(String.valueOf(drives), text(activity, R.id.text_drive_number));
        assertEquals(hms(driveTime), text(activity, R.id.text_drive_time));
        assertEquals(String.valueOf(stops), text(activity, R.id.text_poi_number));
        assertEquals(hms(stopTime), text(activity, R.id.text_poi_time));
        assertEquals(maxSpeed + " km/h", text(activity, R.id.text_max_speed));
        // the mean of the daily averages, the day without a route counted as 0
        assertEquals(speeds / (days.size() + 1) + " km/h", text(activity, R.id.text_avg_speed));
        // the first start and the last stop, with their dates; the day without a route has none
        List<ReportSummaryData> served = new ArrayList<>(days.values());
        // Relies on the server's row order: index 0 is taken as the earliest day and the last
        // index as the latest.
        assertEquals(shown(served.get(0).getStartDatetime(), "yyyy-MM-dd HH:mm") + "\n"
                        + shown(served.get(served.size() - 1).getStopDatetime(), "yyyy-MM-dd HH:mm"),
                text(activity, R.id.text_date_time));
        // The start place of the first day with a route and the stop place of the last, as the day
        // screens showed them.
        assertEquals(positions.get(0)[0] + "\n" + positions.get(positions.size() - 1)[1],
                text(activity, R.id.text_position));
        assertEquals(km(startMileage) + "\n" + km(stopMileage), text(activity, R.id.text_mileage));
    }
}

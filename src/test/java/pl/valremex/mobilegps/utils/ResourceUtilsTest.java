/*
 * Checks which drawable names the course icon helpers pick from ignition, speed and course, for
 * both the list icons and the map icons. Each returned resource id is turned back into its entry
 * name, so the tests compare names such as course_2_90_blue.
 */
package pl.valremex.mobilegps.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course icons of the vehicle list (course_2_*) and of the map bubbles (course_3_*). */
@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resolves the returned id to its entry name, so the checks compare readable names rather than
     * ids.
     */
    private String listIcon(boolean ignition, int speed, int course) {
        return context.getResources().getResourceEntryName(
                ResourceUtils.generateVehicleCourseResourceId(context, ignition, speed, course));
    }

    private String mapIcon(boolean ignition, int speed, int course) {
        return context.getResources().getResourceEntryName(
                ResourceUtils.generateVehicleMapCourseResourceId(context, ignition, speed, course));
    }

    @Test
    public void courseSnapsToTheNearestOf8Headings() {
        // {course, sector}: a boundary belongs to the sector below it, north wraps over 337..22.
        int[][] cases = {{0, 0}, {22, 0}, {23, 45}, {67, 45}, {68, 90}, {112, 90}, {113, 135},
                {180, 180}, {247, 225}, {292, 270}, {293, 315}, {336, 315}, {337, 0}, {359, 0}};
        // Speed 30 with ignition on keeps the blue colour in every case, so only the heading part
        // varies; for example 292 gives 270 but 293 gives 315.
        for (int[] c : cases) {
            assertEquals("course " + c[0], "course_2_" + c[1] + "_blue", listIcon(true, 30, c[0]));
            assertEquals("course " + c[0], "course_3_" + c[1] + "_blue", mapIcon(true, 30, c[0]));
        }
    }

    @Test
    public void speedPicksTheColourParkingAndStandingWin() {
        // Colour bands with inclusive upper bounds: 1 to 50 blue, 51 to 90 green, 91 to 110
        // orange, 111 to 130 red and from 131 black, with course fixed at 90.
        Object[][] cases = {{1, "blue"}, {50, "blue"}, {51, "green"}, {90, "green"}, {91, "orange"},
                {110, "orange"}, {111, "red"}, {130, "red"}, {131, "black"}};
        for (Object[] c : cases) {
            assertEquals("speed " + c[0], "course_2_90_" + c[1], listIcon(true, (Integer) c[0], 90));
            assertEquals("speed " + c[0], "course_3_90_" + c[1], mapIcon(true, (Integer) c[0], 90));
        }
        // Ignition off parks whatever the speed; ignition on at speed 0 has no course.
        assertEquals("btn_parking2", listIcon(false, 80, 90));
        // Both helpers return the same btn_parking2 name when parked, even at speed 0, instead of
        // a course_3 icon.
        assertEquals("btn_parking2", mapIcon(false, 0, 90));
        assertEquals("course_2_none", listIcon(true, 0, 90));
        assertEquals("course_3_none", mapIcon(true, 0, 90));
    }
}

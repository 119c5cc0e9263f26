/*
 * Maps vehicle state, such as colour id, type, ignition, speed, course, connection mode and
 * tachograph activity, to drawable or string resource names and resolves them to ids with
 * Resources.getIdentifier. Every drawable generator builds a name and passes it to getResourceId,
 * so each built name must match a drawable name exactly. Course is bucketed into eight 45-degree
 * sectors and speed into five colour bands.
 */
package pl.valremex.mobilegps.utils;

import android.content.Context;
import android.content.res.Resources;

import org.joda.time.DateTime;
import org.joda.time.Hours;

public class ResourceUtils {
    private static final String TAG = "ResourceUtils";

    /**
     * Indexed by colour id minus one, so ids run from 1 to 20: id 1 gives "white" and id 3 gives
     * "red".
     */
    final static String[] VEHICLE_COLORS = {"white" , "white", "red", "red", "black", "red",
            "red", "blue", "blue", "blue", "blue", "orange", "green", "silver", "silver",
            "red", "green", "green", "gold",  "gold"};

    public static String getColorDescription(int colorId) {
        // Zero or negative ids fall back to the first entry; an id above 20 is past the end and
        // throws ArrayIndexOutOfBoundsException.
        if(colorId <= 0) {
            return VEHICLE_COLORS[0];
        } else {
            return VEHICLE_COLORS[colorId-1];
        }
    }

    public static int getResourceId(Context context, final String name) {
        // getIdentifier returns 0 when no drawable has that name; -1 is returned only when the
        // lookup itself throws.
        try {
            return context.getResources()
                    .getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            DebugLog.e(TAG, "getResourceId -> %s", e);
            return -1;
        }
    }

    public static String getStringByResourceId(Context context, String name) {
        final Resources resources = context.getResources();
        final int resourceId = resources.getIdentifier(name, "string",
                context.getPackageName());
        // Unknown names give an empty string instead of calling getString with id 0.
        if(resourceId == 0) {
            return "";
        }
        return context.getString(resourceId);
    }

    public static int generateVehicleResourceId(Context context, String color, int type) {
        // Type 3 with colour "red" looks up "vehicle_3_red".
        return getResourceId(context, String.format("vehicle_%s_%s", type, color));
    }

    public static int generateVehicleCourseResourceId(Context context,
                                        boolean ignition, int speed, int course) {
        // Ignition is checked before speed, so a switched-off vehicle shows the parking icon even
        // when its speed is non-zero.
        if (ignition == false) {
            return getResourceId(context, "btn_parking2");
        }
        if (speed == 0) {
            return getResourceId(context, "course_2_none");
        }
        String courseStr;
        // Each sector spans 45 degrees around a compass point; any value at or below 22 or at or
        // above 337, including negative or over-360 values, maps to 0, and course 100 gives "90".
        if (course <= 22 || course >= 337) {
            courseStr = "0";
        } else if (course <= 67) {
            courseStr = "45";
        } else if (course <= 112) {
            courseStr = "90";
        } else if (course <= 157) {
            courseStr = "135";
        } else if (course <= 202) {
            courseStr = "180";
        } else if (course <= 247) {
            courseStr = "225";
        } else if (course <= 292) {
            courseStr = "270";
        } else if (course < 337) {
            courseStr = "315";
        } else {
            courseStr = "";
        }
        String speedStr;
        // The bands use strict greater-than, so 130 is red and 131 is black; a negative speed
        // passes the zero check and lands in blue. Course 100 at speed 95 gives
        // "course_2_90_orange".
        if (speed > 130) {
            speedStr = "black";
        } else if (speed > 110) {
            speedStr = "red";
        } else if (speed > 90) {
            speedStr = "orange";
        } else if (speed > 50) {
            speedStr = "green";
        } else {
            speedStr = "blue";
        }
        return getResourceId(context, "course_2_" + courseStr + "_" + speedStr);
    }

    public static int generateVehicleMapCourseResourceId(Context context,
               boolean ignition, int speed, int course) {
        if (ignition == false) {
            return getResourceId(context, "btn_parking2");
        }
        if (speed == 0) {
            return getResourceId(context, "course_3_none");
        }
        String courseStr;
        // Boundary values shared by two ranges go to the earlier branch, so 67 gives "45", the
        // same sectors as generateVehicleCourseResourceId but with the course_3_ prefix.
        if (course >= 337 || course <= 22) {
            courseStr = "0";
        } else if (course >= 22 && course <= 67) {
            courseStr = "45";
        } else if (course >= 67 && course <= 112) {
            courseStr = "90";
        } else if (course >= 112 && course <= 157) {
            courseStr = "135";
        } else if (course >= 157 && course <= 202) {
            courseStr = "180";
        } else if (course >= 202 && course <= 247) {
            courseStr = "225";
        } else if (course >= 247 && course <= 292) {
            courseStr = "270";
        } else if (course >= 292 && course <= 337) {
            courseStr = "315";
        } else {
            courseStr = "";
        }
        String speedStr;
        if (speed > 130) {
            speedStr = "black";
        } else if (speed > 110) {
            speedStr = "red";
        } else if (speed > 90) {
            speedStr = "orange";
        } else if (speed > 50) {
            speedStr = "green";
        } else {
            speedStr = "blue";
        }
        return getResourceId(context, "course_3_" + courseStr + "_" + speedStr);
    }


    public static int generateVehicleGPSorGPRSResourceId(Context context,
                                                        int mode, boolean isRoaming,
                                                        DateTime lastPacketServerTime) {
        // mode falls back to 0 when the last packet is more than an hour old
        int tempMode;
        if(lastPacketServerTime != null) {
            // hoursBetween counts whole hours, so a packet 1 h 59 min old still gives 1 and keeps
            // the mode; the fallback needs two whole hours, and a future time gives a negative
            // count that keeps the mode too.
            Hours hours = Hours.hoursBetween(lastPacketServerTime, new DateTime());
            tempMode = hours.getHours() > 1 ? 0 : mode;
        } else {
            tempMode = mode;
        }
        // For example, mode 2 when roaming gives "connect_2_r".
        return getResourceId(context, "connect_" + tempMode + (isRoaming ? "_r" : ""));
    }

    public static int generateTachographResourceId(Context context,
                    int tachographActivityTypeId, boolean isOnTheList) {
        // Activity ids 0 to 3 index the English names; id 3 on the list gives "tacho_drive_2", and
        // any other id throws.
        return getResourceId(context, "tacho_"+StringUtils.TACHOGRAPH_WORK_TYPES_EN
                [tachographActivityTypeId] + (isOnTheList ? "_2" : ""));
    }
}

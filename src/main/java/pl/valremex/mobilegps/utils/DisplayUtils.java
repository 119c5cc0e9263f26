/*
 * Converts between density-independent, scale-independent and raw pixel sizes using the display
 * metrics of the given context's resources.
 */
package pl.valremex.mobilegps.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {

    /**
     * Rounds up, so any fractional pixel becomes a whole one: 10 dp at density 1.5 is 15 px, while
     * 1 dp at 1.5 gives 1.5 and is returned as 2.
     */
    public static int convertDpToPx(Context context, int dp) {
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Same conversion without rounding, for callers that need the fractional pixel value.
     */
    public static float convertDpToPxNoRnd(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp also follows the user's font scale, then rounds up like convertDpToPx.
     */
    public static int convertSpToPx(Context context, int sp) {
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, context.getResources().getDisplayMetrics()));
    }

    public static int convertPixelsToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing densityDpi by DENSITY_DEFAULT (160) gives the density scale. For example, 48 px
        // at 320 dpi is 48 / 2 = 24 dp, rounded to the nearest whole value.
        return Math.round(px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}

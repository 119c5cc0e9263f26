/*
 * Android UI helpers for styled snackbars, a vehicle label chosen by a preference, hiding the soft
 * keyboard, and adding to a map of lists. Both error variants prefix the method name and pass red
 * text to showSnackbar, which hands every snackbar to makeSnackbar to be styled and shown.
 */
package pl.valremex.mobilegps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.valremex.mobilegps.room.entity.DriverEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;

public class Utils {

    public static void showSnackbarError(View view, String methodName, String reason) {
        // An empty method name leaves a leading space, so ("load", "timeout") gives "load:
        // timeout" and ("", "timeout") gives " timeout".
        String text = String.format("%s %s", android.text.TextUtils.isEmpty(methodName) ? "" :
                methodName +":", reason);
        showSnackbar(view, text, Color.RED);
    }

    public static void showSnackbarError(View view, String methodName, int resId) {
        // The view must be non-null here, since its resources are read before showSnackbar's null
        // check.
        String text = String.format("%s %s", android.text.TextUtils.isEmpty(methodName) ? "" :
                methodName +":", view.getResources().getString(resId));
        showSnackbar(view, text, Color.RED);
    }

    public static void showSnackbar(View view, String text, int color) {
        if (view == null || text == null) {
            return;
        }

        // 5000 is a custom duration in milliseconds, unlike the LENGTH_LONG constant used for
        // resource text.
        Snackbar withText = Snackbar.make(view, text, 5000);
        makeSnackbar(withText, color);
    }

    public static void showSnackbar(View view, int resId, int color) {
        if (view == null) {
            return;
        }

        Snackbar withText = Snackbar.make(view, resId, Snackbar.LENGTH_LONG);
        makeSnackbar(withText, color);
    }

    private static void makeSnackbar(Snackbar snackbar, int color) {
        View v = snackbar.getView();
        // The text view is found by the snackbar_text id from the Material library's imported R
        // class.
        TextView tv = v.findViewById(R.id.snackbar_text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Show comes last, so the colour and the 18 sp size are set before the snackbar appears.
        snackbar.show();
    }

    public static String getVehicleName(Context context, PacketPojo packetPojo) {
        if (packetPojo == null) return "";

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Any stored value other than "registration" or "identifier" shows the driver's display
        // name; a missing preference means registration.
        String type = sharedPref.getString("vehicle_description_preference", "registration");

        VehicleEntity vehicle = packetPojo.getVehicleEntity();
        DriverEntity driver = packetPojo.getDriverEntity();

        String name = "";

        if(type.equals("registration")) {
            name = vehicle != null ? vehicle.getRegistration() : "";
        } else if(type.equals("identifier")) {
            name = vehicle != null ? vehicle.getIdentifier() : "";
        } else {
            name = driver != null ? driver.getDisplayName() : "";
        }

        return name;
    }

    public static void hideSoftKey(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static <K, V> void addToHashMap(K key, V newValue, Map<K, List<V>> map) {
        // The first value for a key creates its list, and later values are appended to that same
        // list in place; adding 1 and then 2 under "a" gives {"a"=[1, 2]}.
        List<V> list = map.get(key);
        if (list != null) {
            list.add(newValue);
        } else {
            list = new ArrayList<V>();
            list.add(newValue);
            map.put(key, list);
        }
    }
}

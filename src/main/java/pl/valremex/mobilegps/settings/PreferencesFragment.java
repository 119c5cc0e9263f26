/*
 * Shows the app's settings screen from R.xml.preferences and handles two action entries, keyed
 * "logout" and "refresh_data", by calling into CredentialsManager. Logout waits for a yes/no
 * dialog, while a data refresh starts at once. The change listener is added in onResume and
 * removed in onPause, so it is attached only while the fragment is resumed.
 */
package pl.valremex.mobilegps.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.utils.CredentialsManager;

public class PreferencesFragment   extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    private static final String TAG = "PreferencesFragment";

    /**
     * Its value is the TAG string; CredentialsManager.clearDatabase uses it as the key of a
     * boolean Intent extra when it opens the login screen.
     */
    public static final String AUTO_LOGIN_EXTRA   = TAG;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Any other key does nothing, yet true is still returned, so every such request is
        // reported as handled.
        switch (pref.getKey())
        {
            case "logout":
                createMobileGpsLogoutDialog();
                break;
            case "refresh_data":
                CredentialsManager.clearDatabase(getActivity());
                break;
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }


    /**
     * Only the positive button acts: it passes getActivity(), and logOut returns at once if that
     * is null, as it is once the fragment is detached.
     */
    private void createMobileGpsLogoutDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_logout_mobilegps_title);
        builder.setMessage(R.string.dialog_logout_message_mobilegps);
        builder.setPositiveButton(R.string.button_yes, (dialog, id) -> CredentialsManager.logOut(getActivity()));
        builder.setNegativeButton(R.string.button_no, (dialog, id) -> dialog.cancel());
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}

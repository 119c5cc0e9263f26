/*
 * Wraps the default SharedPreferences in static getters and setters for session data, user
 * identity, the selected vehicle and group, live-map view state and a report date range, each with
 * its own fallback when the key is absent. The date range expires: getDateFrom wipes the stored
 * range and view state once the last live sync is older than Constants.DATE_RANGE_RESET_INTERVAL.
 * It also derives a web API key from a login and reports app and device versions. It offers two
 * exits to LoginActivity: logOut erases the database and all preferences, while clearDatabase
 * keeps the stored credentials and requests automatic login.
 */
package pl.valremex.mobilegps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.pm.PackageInfoCompat;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.AppExecutors;
import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.settings.PreferencesFragment;

public class CredentialsManager
{
	private static final String TAG = "CredentialsManager";

	private static final String USER_AUTHORIZATION_MILLIS = "user_authorization_millis";
	private static final String USER_AUTHORIZATION_INFO = "user_authorization_info";
	private static final String CURRENT_VEHICLE_ID = "current_vehicle_id";
	private static final String DATE_FROM = "date_from";
	private static final String DATE_TO = "date_to";


	private static final String USER_LOGIN = "user_login";
	private static final String USER_PASSWORD = "user_password";
	private static final String PROFILE_TYPE = "profile_type";
	private static final String ROOT_GROUP_ID = "root_group_id";
	private static final String CURRENT_GROUP_ID = "current_group_id";
	private static final String USER_ID = "user_id";
	private static final String USER_REGISTRATION_COUNT = "registration_count";
	private static final String IS_USER_LOGGED_IN = "is_user_logged_in";
	private static final String USER_SESSION_HANDLE = "user_session_handle";

	private static final String LIVE_DATA_SYNC_MILLIS = "live_data_sync_millis";
	private static final String CURRENT_ZOOM_LIVE_MAP = "live_map_zoom";
	private static final String CAR_INFO_PANEL_VISIBILITY = "car_info_panel_visibility";

	/**
	 * Every accessor reads and writes this one default preferences file, so the clear() in logOut
	 * removes every key declared above at once.
	 */
	private static SharedPreferences getPrefs(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Each call opens a fresh editor, and the setters finish with apply(), which updates the
	 * in-memory values at once and persists them asynchronously.
	 */
	private static SharedPreferences.Editor getPrefsEditor(Context context)
	{
		return getPrefs(context).edit();
	}

	public static boolean getCarInfoPanelVisibility(Context context)
	{
		return getPrefs(context).getBoolean(CAR_INFO_PANEL_VISIBILITY, true);
	}

	public static void saveCarInfoPanelVisibility(Context context, boolean isVisible)
	{
		getPrefsEditor(context).putBoolean(CAR_INFO_PANEL_VISIBILITY, isVisible).apply();
	}

	/**
	 * Zoom is stored as a float, so the double is narrowed on save; the default 6.0 applies when
	 * nothing is stored or after resetDateRange.
	 */
	public static double getCurrentZoomLiveMap(Context context)
	{
		return getPrefs(context).getFloat(CURRENT_ZOOM_LIVE_MAP, 6.0F);
	}

	public static void saveCurrentZoomLiveMap(Context context, double zoom)
	{
		getPrefsEditor(context).putFloat(CURRENT_ZOOM_LIVE_MAP, (float) zoom).apply();
	}

	/**
	 * Vehicle, group and user ids are saved as int, so only ids that fit in an int read back
	 * unchanged; 0 is returned when no vehicle is stored.
	 */
	public static long getCurrentVehicleId(Context context)
	{
		return getPrefs(context).getInt(CURRENT_VEHICLE_ID, 0);
	}

	public static void saveCurrentVehicleId(Context context, long vehicleId)
	{
		getPrefsEditor(context).putInt(CURRENT_VEHICLE_ID, (int) vehicleId).apply();
	}

	public static boolean isUserLoggedIn(Context context) {

		return getPrefs(context).getBoolean(IS_USER_LOGGED_IN, false);
	}

	public static void saveUserIsLoggedIn(Context context, boolean isLoggedIn) {
		getPrefsEditor(context).putBoolean(IS_USER_LOGGED_IN, isLoggedIn).apply();
	}

	public static String getUserLogin(Context context) {
		return getPrefs(context).getString(USER_LOGIN, null);
	}

	public static void saveUserLogin(Context context, String login) {
		getPrefsEditor(context).putString(USER_LOGIN, login).apply();
	}

	public static String getUserPassword(Context context) {
		return getPrefs(context).getString(USER_PASSWORD, null);
	}

	public static void saveUserPassword(Context context, String password) {
		getPrefsEditor(context).putString(USER_PASSWORD, password).apply();
	}

	public static int getRegistrationCount(Context context) {
		return getPrefs(context).getInt(USER_REGISTRATION_COUNT, 0);
	}

	/**
	 * Reads the count, adds one and writes it back; with nothing stored it goes from the default 0
	 * to 1.
	 */
	public static void increaseRegistrationCount(Context context) {
		int currentCount = getPrefs(context).getInt(USER_REGISTRATION_COUNT, 0) + 1;
		getPrefsEditor(context).putInt(USER_REGISTRATION_COUNT, currentCount).apply();
	}

	public static void resetRegistrationCount(Context context) {
		getPrefsEditor(context).putInt(USER_REGISTRATION_COUNT, 0).apply();
	}

	public static void saveSessionHandle(Context context, String sessionHandle)
	{
		getPrefsEditor(context).putString(USER_SESSION_HANDLE, sessionHandle).apply();
	}

	public static String getSessionHandle(Context context)
	{
		return getPrefs(context).getString(USER_SESSION_HANDLE, "");
	}

	public static void saveLastAuthMillis(Context context, long millis)
	{
		getPrefsEditor(context).putLong(USER_AUTHORIZATION_MILLIS, millis).apply();
	}

	/**
	 * Without a saved time this returns the epoch (millis 0) expressed in Constants.TIME_ZONE.
	 */
	public static DateTime getLastAuthDateTime(Context context)
	{
		return DateHelper.toDateTime(getPrefs(context).getLong(USER_AUTHORIZATION_MILLIS, 0), Constants.TIME_ZONE);
	}

	public static void saveAuthorizationInfo(Context context, String authorizationInfo)
	{
		getPrefsEditor(context).putString(USER_AUTHORIZATION_INFO, authorizationInfo).apply();
	}

	public static String getAuthorizationInfo(Context context)
	{
		return getPrefs(context).getString(USER_AUTHORIZATION_INFO, "");
	}

	public static int getProfileType(Context context)
	{
		return getPrefs(context).getInt(PROFILE_TYPE, -1);
	}

	public static void saveProfileType(Context context, int profileType)
	{
		getPrefsEditor(context).putInt(PROFILE_TYPE, profileType).apply();
	}

	public static void saveRootGroupId(Context context, long groupId) {
		getPrefsEditor(context).putInt(ROOT_GROUP_ID, (int) groupId).apply();
	}

	public static int getRootGroupId(Context context) {
		return getPrefs(context).getInt(ROOT_GROUP_ID, 0);
	}

	/**
	 * A stored 0, or no stored value, falls back to the root group id, which itself defaults to 0.
	 */
	public static long getCurrentGroupId(Context context) {
		int currentGroupid = getPrefs(context).getInt(CURRENT_GROUP_ID,0);

		if(currentGroupid == 0){
			currentGroupid = getRootGroupId(context);
		}

		return currentGroupid;
	}

	public static void saveCurrentGroupId(Context context, long groupId) {
		getPrefsEditor(context).putInt(CURRENT_GROUP_ID,(int) groupId).apply();
	}

	public static long getUserId(Context context) {
		return getPrefs(context).getInt(USER_ID, -1);
	}

	public static void saveUserId(Context context, long userId) {
		getPrefsEditor(context).putInt(USER_ID, (int) userId).apply();
	}

	public static void saveLiveDataSyncMillis(Context context)
	{
		getPrefsEditor(context).putLong(LIVE_DATA_SYNC_MILLIS, System.currentTimeMillis()).apply();
	}

	/**
	 * When no sync time is stored the current time is returned, so the age check in getDateFrom
	 * sees about zero and does not reset.
	 */
	public static long getLiveDataSyncMillis(Context context)
	{
		return getPrefs(context).getLong(LIVE_DATA_SYNC_MILLIS, System.currentTimeMillis());
	}

	private static void saveDates(Context context, long dateFrom, long dateTo)
	{
		getPrefsEditor(context).putLong(DATE_FROM, dateFrom).putLong(DATE_TO, dateTo).apply();
	}

	/**
	 * Removes the date range together with the sync time, map zoom and info panel flag, which
	 * restores their defaults; commit() writes synchronously before returning, unlike the apply()
	 * used by the setters.
	 */
	public static void resetDateRange(Context context)
	{
		getPrefsEditor(context).remove(DATE_FROM).remove(DATE_TO).remove(LIVE_DATA_SYNC_MILLIS).remove(
				CURRENT_ZOOM_LIVE_MAP).remove(CAR_INFO_PANEL_VISIBILITY).commit();
	}

	public static void saveDates(Context context, DateTime dateFrom, DateTime dateTo)
	{
		// Both dates are formatted in Constants.WARSAW_TIME_ZONE only for this message, and the
		// strings are built even though DebugLog.i does nothing; what is stored is their epoch
		// millis.
		DebugLog.i(TAG, "Changing both dates: from: %s, to: %s", dateFrom.withZone(Constants.WARSAW_TIME_ZONE)
				.toString("yyyy-MM-dd HH:mm:ss"), dateTo.withZone(Constants.WARSAW_TIME_ZONE)
				.toString("yyyy-MM-dd HH:mm:ss"));
		saveDates(context, dateFrom.getMillis(), dateTo.getMillis());
	}

	public static DateTime getDateFrom(Context context)
	{
		// Example: if the last sync is older than DATE_RANGE_RESET_INTERVAL, the range is wiped,
		// so the read below falls back to midnight today in Constants.TIME_ZONE; getDateTo has no
		// such check but also falls back once the key is gone.
		if (System.currentTimeMillis() - getLiveDataSyncMillis(context) > Constants.DATE_RANGE_RESET_INTERVAL)
		{
			resetDateRange(context);
		}

		return DateHelper.toDateTime(getPrefs(context).getLong(DATE_FROM, DateTime.now(Constants.TIME_ZONE).withTimeAtStartOfDay().getMillis()),
		                             Constants.TIME_ZONE);
	}

	public static DateTime getDateTo(Context context)
	{
		// Defaults to 23:59:59.999 today in Constants.TIME_ZONE, the last millisecond before the
		// next day.
		return DateHelper.toDateTime(
				getPrefs(context).getLong(DATE_TO, DateTime.now(Constants.TIME_ZONE).withTime(23, 59, 59, 999).getMillis()),
				Constants.TIME_ZONE);
	}

	/**
	 * Prepends a fixed salt to the login, takes the MD5 digest of its UTF-8 bytes and writes it as
	 * 32 lowercase hex digits, then replaces each digit by its complement to 15. If MD5 is
	 * unavailable it logs and returns the empty key.
	 */
	public static String generateWebApiKey(String login)
	{
		String key = "";
		String salt = "1mobile2";
		login = salt + login;

		MessageDigest md;

		try
		{
			md = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			DebugLog.e(TAG, "%s", e);
			return key;
		}

		byte[] hash = md.digest(login.getBytes(StandardCharsets.UTF_8));

		StringBuilder hexString = new StringBuilder(2 * hash.length);
		for (byte aHash : hash)
		{
			// Masking with 0xFF stops sign extension, so a byte of -1 prints as ff rather than a
			// negative value, and %02x pads 5 to 05.
			hexString.append(String.format("%02x", 0xFF & aHash));
		}

		StringBuilder hexReversed = new StringBuilder();

		for (char hx : hexString.toString().toCharArray())
		{
			// Each hex digit d becomes 15 - d, for example '0' to 'f', '7' to '8' and 'a' to '5',
			// so the result keeps the 32-character length.
			switch (hx)
			{
				case '1':
					hexReversed.append('e');
					break;
				case '0':
					hexReversed.append('f');
					break;
				case '2':
					hexReversed.append('d');
					break;
				case '3':
					hexReversed.append('c');
					break;
				case '4':
					hexReversed.append('b');
					break;
				case '5':
					hexReversed.append('a');
					break;
				case '6':
					hexReversed.append('9');
					break;
				case '7':
					hexReversed.append('8');
					break;
				case '8':
					hexReversed.append('7');
					break;
				case '9':
					hexReversed.append('6');
					break;
				case 'a':
					hexReversed.append('5');
					break;
				case 'b':
					hexReversed.append('4');
					break;
				case 'c':
					hexReversed.append('3');
					break;
				case 'd':
					hexReversed.append('2');
					break;
				case 'e':
					hexReversed.append('1');
					break;
				case 'f':
					hexReversed.append('0');
					break;
			}
		}

		key = hexReversed.toString();

		return key;
	}

	public static String getAppVersion(Context context)
	{
		String version = "";
		try
		{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Version name and long version code are joined with no separator, so name 1.2 with
			// code 15 gives 1.215; if the package lookup fails, the empty string is returned.
			version = pInfo.versionName + PackageInfoCompat.getLongVersionCode(pInfo);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			DebugLog.e(TAG, "%s", e);
		}
		return version;
	}

	public static String getAndroidVersion()
	{
		return String.format("Android %s", Build.VERSION.RELEASE);
	}

	public static String getDevInfo()
	{
		return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
	}

	/**
	 * Returns without action on a null activity. Inside the task passed to
	 * AppExecutors.networkIOThread, it empties every database table and all default preferences,
	 * with commit() finishing the write first. It then starts LoginActivity in a new task without
	 * history and finishes the caller.
	 */
	public static void logOut(final Activity context)
	{
		if (context == null) return;
		DebugLog.i(TAG, "LOG_OUT");
		AppExecutors.networkIOThread(() ->
		{
			final AppDatabase db = AppDatabase.getInstance(context);
			db.clearAllTables();
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			prefs.edit().clear().commit();

			Intent i = new Intent(context, pl.valremex.mobilegps.login.LoginActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			context.finish();
		});

	}

	/**
	 * Unlike logOut, only the registration count and the logged-in flag are reset, so the stored
	 * login and password remain; LoginActivity receives AUTO_LOGIN_EXTRA set to true.
	 */
	public static void clearDatabase(final Activity context)
	{
		if (context == null) return;
		DebugLog.i(TAG, "CLEAR_DATABASE");
		AppExecutors.networkIOThread(() ->
		{
			final AppDatabase db = AppDatabase.getInstance(context);
			db.clearAllTables();

			resetRegistrationCount(context);
			saveUserIsLoggedIn(context,false);

			Intent i = new Intent(context, pl.valremex.mobilegps.login.LoginActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra(PreferencesFragment.AUTO_LOGIN_EXTRA, true);

			context.startActivity(i);
			context.finish();
		});
	}
}

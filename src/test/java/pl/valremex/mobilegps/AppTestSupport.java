package pl.valremex.mobilegps;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.robolectric.RuntimeEnvironment;

import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.SyncHelper;
import pl.valremex.mobilegps.rest.Webservice;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.utils.CredentialsManager;

import stubserver.FleetServer;

/**
 * What the tests share: the stand-in fleet server, a signed-in app, waiting for what runs off the
 * main thread (the test thread is the app's main thread here, and Room refuses it), and the server's
 * and the screens' forms of times, durations and distances.
 */
public final class AppTestSupport {

    /** The stand-in's first account (stubs/server/resources/fleet.json). */
    public static final String LOGIN = "demo";
    public static final String PASSWORD = "demo123";

    private static final long TIMEOUT_MILLIS = 30_000;

    private AppTestSupport() {
    }

    /** Starts the stand-in server on a free loopback port and points the app at it. */
    public static FleetServer startServer() throws Exception {
        final FleetServer server = FleetServer.start(0);
        System.setProperty(RestServiceFactory.BASE_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    public static void stopServer(FleetServer server) {
        System.clearProperty(RestServiceFactory.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Signs in with the stand-in's account as the login screen does: credentials stored, a full
     * sync into the database, the logged-in flag set.
     */
    public static void signIn(Context context) throws Exception {
        CredentialsManager.saveUserLogin(context, LOGIN);
        CredentialsManager.saveUserPassword(context, PASSWORD);
        inBackground(() -> {
            new SyncHelper(context, new Webservice(RestServiceFactory.getInstance())).syncAll();
            return null;
        });
        CredentialsManager.saveUserIsLoggedIn(context, true);
    }

    /** What a SELECT COUNT(*) query of the app's database gives. */
    public static long count(String sql) throws Exception {
        return inBackground(() -> {
            try (Cursor cursor = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).query(sql, null)) {
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        });
    }

    /** The screen that MainActivity's navigation host shows. */
    public static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A time as the server takes it: Warsaw wall clock. */
    public static String warsaw(DateTime time) {
        return time.withZone(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss");
    }

    /** A server time (Warsaw wall clock) as the app shows it, in the device's zone. */
    public static String shown(String serverTime, String pattern) {
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(Constants.WARSAW_TIME_ZONE)
                .parseDateTime(serverTime).withZone(Constants.TIME_ZONE).toString(pattern);
    }

    /** A duration as the reports show it. */
    public static String hms(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A duration shown as hh:mm:ss, in millis. */
    public static long millis(String hms) {
        String[] part = hms.split(":");
        return ((Long.parseLong(part[0]) * 60 + Long.parseLong(part[1])) * 60 + Long.parseLong(part[2])) * 1000;
    }

    /** A distance as the reports show it. */
    public static String km(double value) {
        return String.format(Locale.getDefault(), "%.2f km", value);
    }

    /** The number of a shown value, without its unit. */
    public static double number(String shown) {
        return Double.parseDouble(shown.substring(0, shown.indexOf(' ')));
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs work on another thread, keeping the main looper going, and returns its result. */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            final Future<T> future = executor.submit(work);
            waitFor(future::isDone);
            return future.get();
        } finally {
            executor.shutdown();
        }
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("Interrupted");
            }
        }
    }
}

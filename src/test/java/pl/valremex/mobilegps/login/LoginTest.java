/*
 * Runs the login flow under Robolectric against a FleetServer stub that is started before each
 * test and stopped after it. Each test enters through DispatchActivity as the launcher would,
 * confirms that it forwards to LoginActivity, then fills both form fields and clicks sign-in.
 * Results are read from the next started intent, the field errors, the Snackbar text, the
 * credentials store and the local database row counts. Sign-in runs asynchronously, so the checks
 * that depend on it poll with AppTestSupport.waitFor instead of asserting right after the click.
 */
package pl.valremex.mobilegps.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.valremex.mobilegps.AppTestSupport;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.main.DispatchActivity;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.utils.CredentialsManager;

import stubserver.FleetServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private FleetServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, and the form-mistakes test reads this instance's request
        // counter.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that has already stopped the server itself.
        AppTestSupport.stopServer(server);
    }

    /** Starts the app as its launcher does and returns the login screen it opens. */
    private static LoginActivity openLogin() {
        // setup() takes the activity through create, start and resume, so DispatchActivity has
        // already chosen where to route when get() returns. With nothing stored, it must start
        // LoginActivity.
        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // only later starts.
        Intent next = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building LoginActivity from the captured intent keeps any extras the dispatcher put on
        // it.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * Both fields are overwritten on each call, so a test can submit several times in a row
     * without clearing them.
     */
    private static void submit(LoginActivity activity, String login, String password) {
        ((EditText) activity.findViewById(R.id.loginBox)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
    }

    /**
     * The snackbar_text view exists only while a Snackbar is attached, so this stays null until
     * one is shown, and callers poll for non-null.
     */
    private static String snackbarText(LoginActivity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : String.valueOf(text.getText());
    }

    @Test
    public void stubAccountSyncsAndOpensMain() throws Exception {
        LoginActivity activity = openLogin();
        submit(activity, AppTestSupport.LOGIN, AppTestSupport.PASSWORD);

        // peek leaves the intent in the queue, so the next line can still take it.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login screen finishes itself, so Back does not return to the form.
        assertTrue(activity.isFinishing());
        // Polled separately instead of assuming the flag is already set when MainActivity's intent
        // appears.
        AppTestSupport.waitFor(() -> CredentialsManager.isUserLoggedIn(activity));

        // These counts match the stub server's fixture account and show that the first sync stored
        // every table.
        assertEquals(5, AppTestSupport.count("SELECT COUNT(*) FROM vehicles"));
        assertEquals(5, AppTestSupport.count("SELECT COUNT(*) FROM drivers"));
        assertEquals(4, AppTestSupport.count("SELECT COUNT(*) FROM group_names"));
        assertEquals(8, AppTestSupport.count("SELECT COUNT(*) FROM group_nested"));
        assertEquals(5, AppTestSupport.count("SELECT COUNT(*) FROM group_vehicles"));
        assertEquals(7, AppTestSupport.count("SELECT COUNT(*) FROM pois"));
        assertEquals(5, AppTestSupport.count("SELECT COUNT(*) FROM packets"));
        // The root group id also comes from the same fixture data.
        assertEquals(1, CredentialsManager.getRootGroupId(activity));

        // The next start goes straight to the main screen.
        DispatchActivity again = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        // With credentials now stored, DispatchActivity routes to MainActivity instead of
        // LoginActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formMistakesShowTheirMessages() {
        LoginActivity activity = openLogin();
        String required = activity.getString(R.string.error_field_required);
        // The password is text of the password kind: masked, and kept from the keyboard's suggestions.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) activity.findViewById(R.id.password)).getInputType());

        // An empty login field gets the "required" error on loginBox.
        submit(activity, "", AppTestSupport.PASSWORD);
        assertEquals(required, String.valueOf(((EditText) activity.findViewById(R.id.loginBox)).getError()));

        submit(activity, AppTestSupport.LOGIN, "");
        assertEquals(required, String.valueOf(((EditText) activity.findViewById(R.id.password)).getError()));

        // A four-character password is refused on the device with error_invalid_password, before
        // any request is sent.
        submit(activity, AppTestSupport.LOGIN, "abcd");
        assertEquals(activity.getString(R.string.error_invalid_password),
                String.valueOf(((EditText) activity.findViewById(R.id.password)).getError()));
        // None of the three submits stored a login or reached the server's systemAuthorization
        // method.
        assertNull(CredentialsManager.getUserLogin(activity));
        assertEquals(0, server.getRequestCount("systemAuthorization"));
    }

    @Test
    public void refusalShowsTheServersFaultString() {
        LoginActivity activity = openLogin();
        // The stub refuses this password, and the fault string it returns is expected to mention
        // "password".
        submit(activity, AppTestSupport.LOGIN, "wrong-password");

        AppTestSupport.waitFor(() -> snackbarText(activity) != null);
        assertTrue(snackbarText(activity).contains("password"));
        // After the refusal the form remains visible and no other screen is started.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_form).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Checked against the application context, where the credentials are stored.
        assertTrue(!CredentialsManager.isUserLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void unreachableServerShowsTheAppsOwnMessage() {
        // Stopping the server before opening the screen makes the request fail to connect, so the
        // app shows its own message instead of a server fault string.
        server.stop();
        LoginActivity activity = openLogin();
        submit(activity, AppTestSupport.LOGIN, AppTestSupport.PASSWORD);

        AppTestSupport.waitFor(() -> snackbarText(activity) != null);
        assertTrue(snackbarText(activity).contains("Błąd podczas komunikacji z serwerem"));
    }
}

/*
 * Checks that DispatchActivity, on launch, closes itself and starts LoginActivity when the
 * logged-in flag is unset and MainActivity when it is set; setup() runs create, start and resume
 * before the started intent is read.
 */
package pl.valremex.mobilegps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.valremex.mobilegps.login.LoginActivity;
import pl.valremex.mobilegps.main.DispatchActivity;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.utils.CredentialsManager;

@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {

    /**
     * Checking isFinishing first makes a test fail if the activity stays open as well as if it
     * opens the wrong screen; getNextStartedActivity gives null when nothing was started, and
     * getComponent would then throw.
     */
    private Intent startedBy(DispatchActivity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void nobodyLoggedInOpensLogin() {
        DispatchActivity activity = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), startedBy(activity).getComponent().getClassName());
    }

    @Test
    public void loggedInOpensMain() {
        CredentialsManager.saveUserIsLoggedIn(RuntimeEnvironment.getApplication(), true);
        DispatchActivity activity = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedBy(activity).getComponent().getClassName());
    }
}

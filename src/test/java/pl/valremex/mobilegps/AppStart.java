package pl.valremex.mobilegps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pl.valremex.mobilegps.main.DispatchActivity;

import stubserver.FleetServer;

/**
 * The start command (see README): runs the app in its host here, Robolectric. It starts the
 * stand-in fleet server, points the app at it, launches DispatchActivity as the launcher would,
 * follows the activities that it starts and saves a picture of the screen reached to
 * target/screen.png. Not a test: surefire runs it only when it is named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        final FleetServer server = AppTestSupport.startServer();
        try {
            Activity activity = Robolectric.buildActivity(DispatchActivity.class).setup().get();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                final Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().visible().get();
                AppTestSupport.waitFor(() -> true);
            }
            save(activity.getWindow().getDecorView(), new File("target/screen.png"));
            System.out.println("Screen reached: " + activity.getClass().getName()
                    + ", saved to target/screen.png; server: " + server.getBaseUrl());
        } finally {
            AppTestSupport.stopServer(server);
        }
    }

    private static void save(View root, File file) throws Exception {
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

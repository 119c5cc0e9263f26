package pl.valremex.mobilegps;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.room.AppDatabase;

/**
 * The app as each test starts it (robolectric.properties names it): MyApplication in what is, for
 * the app's singletons, a new process. Robolectric keeps static fields from one test to the next,
 * so the database, the REST client, WorkManager, App Startup and the view model factory of the
 * previous test are let go here. As Robolectric creates none of the manifest's content providers,
 * the host's part of creating the InitializationProvider (which starts WorkManager) is done here
 * too.
 */
public class TestApplication extends MyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppDatabase database = (AppDatabase) clear(AppDatabase.class, "sInstance");
        if (database != null) {
            database.close();
        }
        clear(RestServiceFactory.class, "sInstance");
        WorkManagerImpl workManager = (WorkManagerImpl) clear(WorkManagerImpl.class, "sDefaultInstance");
        if (workManager != null) {
            workManager.cancelAllWork();
        }
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        // App Startup remembers what it initialized, and would not start WorkManager again.
        clear(AppInitializer.class, "sInstance");
        // The view model factory keeps the application it was first made with.
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        super.onCreate();
    }

    private static Object clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object old = field.get(null);
            field.set(null, null);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

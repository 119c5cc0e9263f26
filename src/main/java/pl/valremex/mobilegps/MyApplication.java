/*
 * Forces AppCompat's dark night mode at app start, whatever the system setting is.
 */
package pl.valremex.mobilegps;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
	}
}

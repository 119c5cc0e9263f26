/*
 * Sends the app to the main screen when CredentialsManager reports a logged-in user, and to the
 * login screen otherwise. In both cases it starts the target in a new task with the dark theme
 * forced, then finishes itself so it does not remain on the back stack.
 */
package pl.valremex.mobilegps.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import pl.valremex.mobilegps.login.LoginActivity;
import pl.valremex.mobilegps.utils.CredentialsManager;

public class DispatchActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Force dark theme
    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    Intent intent;
    if (CredentialsManager.isUserLoggedIn(this)) {
      // We have some user credentials present
      intent = new Intent(this, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      // Empty or missing login credentials. Request logging in
      intent = new Intent(this, LoginActivity.class);
      // NO_HISTORY keeps the login screen off the back stack once the user navigates away from it.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
    }
    startActivity(intent);
    finish();
  }
}

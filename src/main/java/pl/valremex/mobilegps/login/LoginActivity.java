/*
 * Login screen that validates the typed credentials, stores them through CredentialsManager and
 * asks LoginViewModel to authorize and sync, or skips the form when started with the auto-login
 * extra. A single observer on the view model's LiveData turns each step's success into a progress
 * message and, after the vehicles step, opens MainActivity and finishes this activity. A
 * non-success or null result brings the form back. showProgress swaps the form and logo for the
 * progress views and back.
 */
package pl.valremex.mobilegps.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;

import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.ActivityLoginBinding;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.rest.ApiResponse;
import pl.valremex.mobilegps.rest.NetworkState;
import pl.valremex.mobilegps.rest.model.ApiActor;
import pl.valremex.mobilegps.settings.PreferencesFragment;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.Utils;

public class LoginActivity extends AppCompatActivity
{
    private final static String TAG = "LoginActivity";
    private LoginViewModel viewModel;
    private ActivityLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.loginBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // An empty filter array removes any input filters on the field, including a length limit
        // set in the layout.
        mBinding.loginBox.setFilters(new InputFilter[]{});
        mBinding.passwordTIL.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        mBinding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBinding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.password.setFilters(new InputFilter[]{});

        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // With the auto-login extra the form is never validated, and refresh relies on the
        // credentials already stored.
        if (getIntent().getBooleanExtra(PreferencesFragment.AUTO_LOGIN_EXTRA, false)) {
            showProgress(true);
            viewModel.refresh();
        }

        registerObservers();
    }

    private void registerObservers() {
        mBinding.emailSignInButton.setOnClickListener(view -> attemptLogin());
        viewModel.getLiveData().observe(this, resource -> {
            if (resource != null) {
                ApiActor actor = resource.getRequestType();

                if (resource.getStatus() == NetworkState.SUCCESS) {
                    // The actor names the step that just finished; only SYNC_VEHICLES, the last
                    // step the view model posts, moves on to MainActivity, while the others only
                    // update the progress text.
                    switch (actor) {
                        case AUTHORIZATION:
                            mBinding.textViewProgressInfo.setText(R.string.text_progress_info_auth);
                            break;
                        case LIVE_DATA:
                            mBinding.textViewProgressInfo.setText("Synchronizacja Live...");
                            break;
                        case SYNC_GROUPS:
                            mBinding.textViewProgressInfo.setText("Synchronizacja grup...");
                            break;
                        case SYNC_POI:
                            mBinding.textViewProgressInfo.setText("Synchronizacja POI...");
                            break;
                        case SYNC_DRIVERS:
                            mBinding.textViewProgressInfo.setText("Synchronizacja kierowców...");
                            break;
                        case SYNC_VEHICLES:
                            mBinding.textViewProgressInfo.setText("Synchronizacja pojazdów...");
                            loginOk();
                            break;
                    }
                }
                else {
                    // Errors carry AUTHORIZATION as the actor whichever step failed, so the actor
                    // is not used here; the message is the response's fault message, or a fixed
                    // text when there is no response data.
                    showProgress(false);

                    ApiResponse<?> data = resource.getData();
                    String message = data != null ? data.getFaultMessage() : "Błąd podczas komunikacji z serwerem";
                    Utils.showSnackbarError(mBinding.loginConstraintLayout, null, message);
                }
            }
            else {
                // A null resource just returns the screen to the form.
                showProgress(false);
            }
        });
    }

    private void attemptLogin() {
        Utils.hideSoftKey(this);
        // Reset errors.
        mBinding.loginBox.setError(null);
        mBinding.password.setError(null);

        // Store values at the time of the login attempt.
        String login = String.valueOf(mBinding.loginBox.getText());
        String password = String.valueOf(mBinding.password.getText());

        boolean cancel = false;
        View focusView = null;

        // Check if all input fields are correctly filled
        if (TextUtils.isEmpty(login)) {
            mBinding.loginBox.setError(getString(R.string.error_field_required));
            focusView = mBinding.loginBox;
            cancel = true;
        } else if (!isUserNameValid(login)) {
            mBinding.loginBox.setError(getString(R.string.error_invalid_email));
            focusView = mBinding.loginBox;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            mBinding.password.setError(getString(R.string.error_field_required));
            focusView = mBinding.password;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mBinding.password.setError(getString(R.string.error_invalid_password));
            focusView = mBinding.password;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Save credentials and Login
            CredentialsManager.saveUserLogin(this, login);
            // Credentials are saved before refresh because the view model reads them from
            // CredentialsManager instead of receiving them as arguments.
            CredentialsManager.saveUserPassword(this, password);
            showProgress(true);
            viewModel.refresh();
        }
    }

    private boolean isUserNameValid(String userName) {
        return true;
    }

    private boolean isPasswordValid(String password) {
        // The password must be at least five characters long: "abcd" is rejected and "abcde" is
        // accepted.
        return  password.length() > 4;
    }

    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        final ImageView mdaLogo = findViewById(R.id.mdaLogo);

        // Visibility is set at once and again in each fade's end callback; when showing progress
        // the form fades to alpha 0 and the progress views fade to 1, and the reverse happens when
        // hiding.
        mBinding.loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
        mdaLogo.setVisibility(show ? View.GONE : View.VISIBLE);
        mBinding.loginForm.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.loginForm.setVisibility(show ? View.GONE : View.VISIBLE);
                mdaLogo.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mBinding.loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.textViewProgressInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.loginProgress.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                mBinding.textViewProgressInfo.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Combined with finish below, this removes the login screen, so Back from MainActivity
        // does not return to the form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void loginOk() {
        // Successfully logged in
        startMainActivity();
    }
}

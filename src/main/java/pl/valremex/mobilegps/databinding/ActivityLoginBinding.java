/*
 * Wraps an inflated activity_login view tree in one object whose final fields point at its login
 * views, so callers use typed fields instead of findViewById. Both inflate overloads build the
 * tree from R.layout.activity_login and pass its root to bind. bind looks up each required child
 * by id and builds the binding only if all of them are found. If any is absent it throws a
 * NullPointerException naming that resource. bind can also be called on a tree inflated elsewhere,
 * as long as its root is a ConstraintLayout.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.valremex.mobilegps.R;

/**
 * Typed handles to the views in activity_login. loginConstraintLayout is the same object as the
 * root.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view handed to bind. getRoot returns it, and it is the very object stored in
   * loginConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final TextInputEditText loginBox;

  @NonNull
  public final ConstraintLayout loginConstraintLayout;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTIL;

  @NonNull
  public final TextView textViewProgressInfo;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button emailSignInButton, @NonNull TextInputEditText loginBox,
      @NonNull ConstraintLayout loginConstraintLayout, @NonNull LinearLayout loginForm,
      @NonNull ProgressBar loginProgress, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordTIL, @NonNull TextView textViewProgressInfo) {
    this.rootView = rootView;
    this.emailSignInButton = emailSignInButton;
    this.loginBox = loginBox;
    this.loginConstraintLayout = loginConstraintLayout;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.password = password;
    this.passwordTIL = passwordTIL;
    this.textViewProgressInfo = textViewProgressInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the XML layout params of the root are not resolved against any
   * container and the view stays unattached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever the caller asked. The parent only supplies layout params here, and
    // attaching is done on its own below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.email_sign_in_button;
      // findChildViewById searches the children of the root for the id. Its generic result is cast
      // to Button here, so a view of another class under this id throws ClassCastException.
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      // For example, with the button found and loginBox absent, the break here leaves id at
      // R.id.loginBox, so the message names loginBox and not the button.
      id = R.id.loginBox;
      TextInputEditText loginBox = ViewBindings.findChildViewById(rootView, id);
      if (loginBox == null) {
        break missingId;
      }

      // Not looked up by id: this field is the root itself, cast, so it and getRoot return the
      // same object.
      ConstraintLayout loginConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTIL;
      TextInputLayout passwordTIL = ViewBindings.findChildViewById(rootView, id);
      if (passwordTIL == null) {
        break missingId;
      }

      id = R.id.text_view_progress_info;
      TextView textViewProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressInfo == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root. The same reference fills rootView and
      // loginConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, emailSignInButton, loginBox,
          loginConstraintLayout, loginForm, loginProgress, password, passwordTIL,
          textViewProgressInfo);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

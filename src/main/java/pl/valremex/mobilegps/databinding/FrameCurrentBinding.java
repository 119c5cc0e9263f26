/*
 * Gives typed access to the views of the frame_current layout, whose root is a LinearLayout. The
 * inflate overloads create the tree and pass it to bind. bind looks up nine children in a fixed
 * order, takes the root itself as frameParentLayout, and calls the private constructor only when
 * every lookup has found its view. FragmentRouteMapBinding calls this bind on the view it finds
 * under frame_current, so a missing view here also aborts that outer bind.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class FrameCurrentBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as LinearLayout so callers need no cast; bind fails with a
   * ClassCastException if the root has another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnChooseDate;

  @NonNull
  public final ImageButton btnSmallArrowLeft;

  @NonNull
  public final ImageButton btnSmallArrowRight;

  @NonNull
  public final TextView carIdText;

  @NonNull
  public final TextView dateFromText;

  @NonNull
  public final LinearLayout dateTextviews;

  @NonNull
  public final TextView dateToText;

  /**
   * Taken by casting the root rather than by a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout frameParentLayout;

  @NonNull
  public final LinearLayout layoutLeft;

  /**
   * The only RelativeLayout among the children; its lookup result is assigned to that type, so a
   * view of another type under layout_right throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutRight;

  /**
   * Private; bind is the only path that creates an instance, and it passes the root twice, once as
   * rootView and once as frameParentLayout.
   */
  private FrameCurrentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnChooseDate,
      @NonNull ImageButton btnSmallArrowLeft, @NonNull ImageButton btnSmallArrowRight,
      @NonNull TextView carIdText, @NonNull TextView dateFromText,
      @NonNull LinearLayout dateTextviews, @NonNull TextView dateToText,
      @NonNull LinearLayout frameParentLayout, @NonNull LinearLayout layoutLeft,
      @NonNull RelativeLayout layoutRight) {
    this.rootView = rootView;
    this.btnChooseDate = btnChooseDate;
    this.btnSmallArrowLeft = btnSmallArrowLeft;
    this.btnSmallArrowRight = btnSmallArrowRight;
    this.carIdText = carIdText;
    this.dateFromText = dateFromText;
    this.dateTextviews = dateTextviews;
    this.dateToText = dateToText;
    this.frameParentLayout = frameParentLayout;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is not attached and its root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always receives the layout's root
    // and never the parent.
    View root = inflater.inflate(R.layout.frame_current, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameCurrentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.btn_choose_date;
      // Views are checked in field order, so when several are absent the exception names the
      // earliest one, for example btn_choose_date before layout_right.
      ImageButton btnChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseDate == null) {
        break missingId;
      }

      id = R.id.btn_small_arrow_left;
      ImageButton btnSmallArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnSmallArrowLeft == null) {
        break missingId;
      }

      id = R.id.btn_small_arrow_right;
      ImageButton btnSmallArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnSmallArrowRight == null) {
        break missingId;
      }

      id = R.id.car_id_text;
      TextView carIdText = ViewBindings.findChildViewById(rootView, id);
      if (carIdText == null) {
        break missingId;
      }

      id = R.id.date_from_text;
      TextView dateFromText = ViewBindings.findChildViewById(rootView, id);
      if (dateFromText == null) {
        break missingId;
      }

      id = R.id.date_textviews;
      LinearLayout dateTextviews = ViewBindings.findChildViewById(rootView, id);
      if (dateTextviews == null) {
        break missingId;
      }

      id = R.id.date_to_text;
      TextView dateToText = ViewBindings.findChildViewById(rootView, id);
      if (dateToText == null) {
        break missingId;
      }

      // No null check follows because the root is always present.
      LinearLayout frameParentLayout = (LinearLayout) rootView;

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new FrameCurrentBinding((LinearLayout) rootView, btnChooseDate, btnSmallArrowLeft,
          btnSmallArrowRight, carIdText, dateFromText, dateTextviews, dateToText, frameParentLayout,
          layoutLeft, layoutRight);
    }
    // The resource name, for example "pl.valremex.mobilegps:id/date_to_text", makes the
    // exception point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name of the ID whose lookup failed,
    // because id is reassigned right before each lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

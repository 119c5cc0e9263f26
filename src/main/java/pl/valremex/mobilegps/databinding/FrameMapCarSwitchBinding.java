/*
 * Gives typed access to the views of the frame_map_car_switch layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind looks up twelve
 * children in field order, uses the root itself as mapCarInfoFrame, and constructs the binding
 * only if every lookup finds its view. FragmentRouteMapBinding calls this bind for the view under
 * frame_car_switch, so a NullPointerException from here propagates through that outer bind and
 * names the nested ID.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class FrameMapCarSwitchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the supplied view to ConstraintLayout, so a root of
   * another type ends in a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageButton, so the view under button_car_switch_left must be that class or
   * a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton buttonCarSwitchLeft;

  @NonNull
  public final AppCompatImageButton buttonCarSwitchRight;

  /**
   * The root itself, taken by a cast rather than a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mapCarInfoFrame;

  @NonNull
  public final TextView pointInfo;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textViewMileage;

  @NonNull
  public final TextView textViewSpeed;

  /**
   * Plain View fields accept a view of any type under their IDs, so these lookups can only fail by
   * being absent.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private; bind passes the root twice, as rootView and as mapCarInfoFrame, after every lookup
   * has succeeded.
   */
  private FrameMapCarSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonCarSwitchLeft,
      @NonNull AppCompatImageButton buttonCarSwitchRight,
      @NonNull ConstraintLayout mapCarInfoFrame, @NonNull TextView pointInfo,
      @NonNull TextView textDate, @NonNull TextView textTime, @NonNull TextView textViewMileage,
      @NonNull TextView textViewSpeed, @NonNull View view, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.buttonCarSwitchLeft = buttonCarSwitchLeft;
    this.buttonCarSwitchRight = buttonCarSwitchRight;
    this.mapCarInfoFrame = mapCarInfoFrame;
    this.pointInfo = pointInfo;
    this.textDate = textDate;
    this.textTime = textTime;
    this.textViewMileage = textViewMileage;
    this.textViewSpeed = textViewSpeed;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameMapCarSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the tree detached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameMapCarSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the layout's own top view, which
    // bind expects to be the ConstraintLayout.
    View root = inflater.inflate(R.layout.frame_map_car_switch, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameMapCarSwitchBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.button_car_switch_left;
      // Lookups run in field order, so if both switch buttons are absent the message names
      // button_car_switch_left.
      AppCompatImageButton buttonCarSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonCarSwitchLeft == null) {
        break missingId;
      }

      id = R.id.button_car_switch_right;
      AppCompatImageButton buttonCarSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonCarSwitchRight == null) {
        break missingId;
      }

      // No null check follows because the root is always present.
      ConstraintLayout mapCarInfoFrame = (ConstraintLayout) rootView;

      id = R.id.point_info;
      TextView pointInfo = ViewBindings.findChildViewById(rootView, id);
      if (pointInfo == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_view_mileage;
      TextView textViewMileage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMileage == null) {
        break missingId;
      }

      id = R.id.text_view_speed;
      TextView textViewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeed == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new FrameMapCarSwitchBinding((ConstraintLayout) rootView, buttonCarSwitchLeft,
          buttonCarSwitchRight, mapCarInfoFrame, pointInfo, textDate, textTime, textViewMileage,
          textViewSpeed, view, view2, view3, view4, view5);
    }
    // The numeric ID becomes a name such as "pl.valremex.mobilegps:id/button_car_switch_left"
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // id names the absent view because each break directly follows the assignment of the ID whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

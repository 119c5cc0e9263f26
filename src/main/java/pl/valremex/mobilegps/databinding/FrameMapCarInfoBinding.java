/*
 * Gives typed access to the views of the frame_map_car_info layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind looks up eight
 * children by ID, uses the root itself as mapCarInfoFrame, and constructs the binding only when
 * every lookup has found its view; otherwise it throws a NullPointerException that names the first
 * absent ID.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class FrameMapCarInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hr11;

  /**
   * The same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout mapCarInfoFrame;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textViewLocDesc;

  @NonNull
  public final TextView textViewMileage;

  @NonNull
  public final TextView textViewSpeed;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Private; instances come only from bind, after every child has been found.
   */
  private FrameMapCarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View hr11,
      @NonNull ConstraintLayout mapCarInfoFrame, @NonNull TextView textDate,
      @NonNull TextView textTime, @NonNull TextView textViewLocDesc,
      @NonNull TextView textViewMileage, @NonNull TextView textViewSpeed, @NonNull View view7,
      @NonNull View view8) {
    this.rootView = rootView;
    this.hr11 = hr11;
    this.mapCarInfoFrame = mapCarInfoFrame;
    this.textDate = textDate;
    this.textTime = textTime;
    this.textViewLocDesc = textViewLocDesc;
    this.textViewMileage = textViewMileage;
    this.textViewSpeed = textViewSpeed;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameMapCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the tree detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameMapCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately below, so bind
    // always gets the layout's root.
    View root = inflater.inflate(R.layout.frame_map_car_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameMapCarInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.hr11;
      // The generic result of findChildViewById is assigned without a check of its type; an
      // unexpected type would throw a ClassCastException, but here any View is accepted.
      View hr11 = ViewBindings.findChildViewById(rootView, id);
      if (hr11 == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used.
      ConstraintLayout mapCarInfoFrame = (ConstraintLayout) rootView;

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

      id = R.id.text_view_loc_desc;
      TextView textViewLocDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocDesc == null) {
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

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new FrameMapCarInfoBinding((ConstraintLayout) rootView, hr11, mapCarInfoFrame,
          textDate, textTime, textViewLocDesc, textViewMileage, textViewSpeed, view7, view8);
    }
    // Resolves the ID to its resource name for the message, for example
    // "pl.valremex.mobilegps:id/view8".
    String missingId = rootView.getResources().getResourceName(id);
    // Because id is reassigned before each lookup and the block is left right after a failed one,
    // id names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

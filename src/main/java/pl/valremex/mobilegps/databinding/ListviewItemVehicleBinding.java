/*
 * Gives typed access to the views of the listview_item_vehicle layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and pass it to bind. bind looks up nine
 * children in field order and constructs the binding only when all are found; otherwise it throws
 * a NullPointerException naming the first absent ID. Unlike the other bindings here, no field is
 * filled by casting the root, so the root is reachable only through getRoot.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class ListviewItemVehicleBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to RelativeLayout, so a root of another
   * type ends in a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View hr1;

  /**
   * ImageView fields require the view under each icon ID to be an ImageView or a subclass, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ImageView iconBattery;

  @NonNull
  public final ImageView iconCar;

  @NonNull
  public final ImageView iconCourse;

  @NonNull
  public final ImageView iconMode;

  @NonNull
  public final ImageView iconPoi;

  @NonNull
  public final ImageView iconTacho;

  /**
   * Found by a lookup below the root, so it is a separate RelativeLayout from rootView.
   */
  @NonNull
  public final RelativeLayout layoutCarInfo;

  @NonNull
  public final TextView textCar;

  /**
   * Private; instances are created only by bind once every lookup has succeeded.
   */
  private ListviewItemVehicleBinding(@NonNull RelativeLayout rootView, @NonNull View hr1,
      @NonNull ImageView iconBattery, @NonNull ImageView iconCar, @NonNull ImageView iconCourse,
      @NonNull ImageView iconMode, @NonNull ImageView iconPoi, @NonNull ImageView iconTacho,
      @NonNull RelativeLayout layoutCarInfo, @NonNull TextView textCar) {
    this.rootView = rootView;
    this.hr1 = hr1;
    this.iconBattery = iconBattery;
    this.iconCar = iconCar;
    this.iconCourse = iconCourse;
    this.iconMode = iconMode;
    this.iconPoi = iconPoi;
    this.iconTacho = iconTacho;
    this.layoutCarInfo = layoutCarInfo;
    this.textCar = textCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout parameters from the parent while
    // leaving attachment to the caller or to the branch below.
    View root = inflater.inflate(R.layout.listview_item_vehicle, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemVehicleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.hr1;
      // findChildViewById returns null for an absent ID, which sends control to the exception
      // after the block; the checks run in field order, so hr1 is reported before any icon.
      View hr1 = ViewBindings.findChildViewById(rootView, id);
      if (hr1 == null) {
        break missingId;
      }

      id = R.id.icon_battery;
      ImageView iconBattery = ViewBindings.findChildViewById(rootView, id);
      if (iconBattery == null) {
        break missingId;
      }

      id = R.id.icon_car;
      ImageView iconCar = ViewBindings.findChildViewById(rootView, id);
      if (iconCar == null) {
        break missingId;
      }

      id = R.id.icon_course;
      ImageView iconCourse = ViewBindings.findChildViewById(rootView, id);
      if (iconCourse == null) {
        break missingId;
      }

      id = R.id.icon_mode;
      ImageView iconMode = ViewBindings.findChildViewById(rootView, id);
      if (iconMode == null) {
        break missingId;
      }

      id = R.id.icon_poi;
      ImageView iconPoi = ViewBindings.findChildViewById(rootView, id);
      if (iconPoi == null) {
        break missingId;
      }

      id = R.id.icon_tacho;
      ImageView iconTacho = ViewBindings.findChildViewById(rootView, id);
      if (iconTacho == null) {
        break missingId;
      }

      id = R.id.layout_car_info;
      RelativeLayout layoutCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      id = R.id.text_car;
      TextView textCar = ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new ListviewItemVehicleBinding((RelativeLayout) rootView, hr1, iconBattery, iconCar,
          iconCourse, iconMode, iconPoi, iconTacho, layoutCarInfo, textCar);
    }
    // Converts the ID to a name such as "pl.valremex.mobilegps:id/icon_tacho" for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

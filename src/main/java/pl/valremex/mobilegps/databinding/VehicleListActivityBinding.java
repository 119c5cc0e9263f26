/*
 * Binds the views of the vehicle_list_activity layout, whose root is a ConstraintLayout, to typed
 * public fields. Either inflate overload produces the tree and hands its root to bind. bind
 * resolves seven child ids in a fixed order and builds the binding only when all are found;
 * otherwise a NullPointerException names the first missing one.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import pl.valremex.mobilegps.R;

public final class VehicleListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentGroupText;

  /**
   * A ConstraintLayout Group is found like any other child view; bind does not check which views
   * it references.
   */
  @NonNull
  public final Group groupHeader;

  /**
   * Held as plain View, so callers get no widget-specific API from hr31 or hr33.
   */
  @NonNull
  public final View hr31;

  @NonNull
  public final View hr33;

  /**
   * Not looked up: bind assigns the root itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout layoutGeneral;

  @NonNull
  public final RecyclerView listVehicles;

  @NonNull
  public final AppBarLayout vehicleListAppbar;

  @NonNull
  public final MaterialToolbar vehicleListToolbar;

  private VehicleListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentGroupText, @NonNull Group groupHeader, @NonNull View hr31,
      @NonNull View hr33, @NonNull ConstraintLayout layoutGeneral,
      @NonNull RecyclerView listVehicles, @NonNull AppBarLayout vehicleListAppbar,
      @NonNull MaterialToolbar vehicleListToolbar) {
    this.rootView = rootView;
    this.currentGroupText = currentGroupText;
    this.groupHeader = groupHeader;
    this.hr31 = hr31;
    this.hr33 = hr33;
    this.layoutGeneral = layoutGeneral;
    this.listVehicles = listVehicles;
    this.vehicleListAppbar = vehicleListAppbar;
    this.vehicleListToolbar = vehicleListToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout root, which bind requires;
    // the parent only shapes layout params.
    View root = inflater.inflate(R.layout.vehicle_list_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its id still held in `id`.
    int id;
    missingId: {
      id = R.id.current_group_text;
      TextView currentGroupText = ViewBindings.findChildViewById(rootView, id);
      if (currentGroupText == null) {
        break missingId;
      }

      id = R.id.group_header;
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.hr31;
      View hr31 = ViewBindings.findChildViewById(rootView, id);
      if (hr31 == null) {
        break missingId;
      }

      id = R.id.hr33;
      View hr33 = ViewBindings.findChildViewById(rootView, id);
      if (hr33 == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the four earlier lookups
      // succeeded but before list_vehicles is checked.
      ConstraintLayout layoutGeneral = (ConstraintLayout) rootView;

      id = R.id.list_vehicles;
      RecyclerView listVehicles = ViewBindings.findChildViewById(rootView, id);
      if (listVehicles == null) {
        break missingId;
      }

      id = R.id.vehicle_list_appbar;
      AppBarLayout vehicleListAppbar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListAppbar == null) {
        break missingId;
      }

      // The toolbar is searched from the root, not from the app bar, so it is found wherever it
      // sits under the root.
      id = R.id.vehicle_list_toolbar;
      MaterialToolbar vehicleListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListToolbar == null) {
        break missingId;
      }

      return new VehicleListActivityBinding((ConstraintLayout) rootView, currentGroupText, groupHeader,
          hr31, hr33, layoutGeneral, listVehicles, vehicleListAppbar, vehicleListToolbar);
    }
    // Converts the int id to its resource name, for example one ending in id/list_vehicles, for
    // the exception text; an id these resources don't know raises Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to the views of the fragment_route_map layout so callers need
 * no repeated ID lookups. Both inflate overloads build the view tree and pass it to bind, and
 * callers holding an already inflated tree can call bind directly. bind resolves every child by
 * ID, wraps three included sub-layouts in their own binding classes, and only then calls the
 * private constructor. It either returns a fully filled instance or throws, so no field is left
 * null. getRoot returns the same ConstraintLayout that is also stored as routeMapView.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.osmdroid.views.MapView;

import pl.valremex.mobilegps.R;

public final class FragmentRouteMapBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonLayerShow;

  /**
   * Nested binding for the sub-layout found under dl_progress; views inside it are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final DialogProgressBinding dlProgress;

  /**
   * Nested binding built by FrameMapCarSwitchBinding.bind from the view under frame_car_switch.
   */
  @NonNull
  public final FrameMapCarSwitchBinding frameCarSwitch;

  @NonNull
  public final FrameCurrentBinding frameCurrent;

  @NonNull
  public final View hr11;

  /**
   * An osmdroid MapView, found by the map ID like the other children.
   */
  @NonNull
  public final MapView map;

  /**
   * Filled by casting the root instead of by a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout routeMapView;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ImageButton zoomToBoundingBox;

  @NonNull
  public final ImageButton zoomToVehicle;

  /**
   * Private, so every instance comes from bind, which supplies all eleven references only after
   * each lookup has succeeded.
   */
  private FragmentRouteMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonLayerShow, @NonNull DialogProgressBinding dlProgress,
      @NonNull FrameMapCarSwitchBinding frameCarSwitch, @NonNull FrameCurrentBinding frameCurrent,
      @NonNull View hr11, @NonNull MapView map, @NonNull ConstraintLayout routeMapView,
      @NonNull ConstraintLayout topPanel, @NonNull ImageButton zoomToBoundingBox,
      @NonNull ImageButton zoomToVehicle) {
    this.rootView = rootView;
    this.buttonLayerShow = buttonLayerShow;
    this.dlProgress = dlProgress;
    this.frameCarSwitch = frameCarSwitch;
    this.frameCurrent = frameCurrent;
    this.hr11 = hr11;
    this.map = map;
    this.routeMapView = routeMapView;
    this.topPanel = topPanel;
    this.zoomToBoundingBox = zoomToBoundingBox;
    this.zoomToVehicle = zoomToVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the tree gets no layout parameters from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout parameters;
    // attaching is never left to the inflater, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_route_map, parent, false);
    // With attachToParent true and a null parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteMapBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.button_layer_show;
      // findChildViewById returns null when no view below rootView has the ID; its generic result
      // is assigned to ImageButton, so a view of another type under this ID throws a
      // ClassCastException instead of taking the missing-ID path.
      ImageButton buttonLayerShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerShow == null) {
        break missingId;
      }

      id = R.id.dl_progress;
      View dlProgress = ViewBindings.findChildViewById(rootView, id);
      if (dlProgress == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, so any exception from
      // DialogProgressBinding.bind leaves this method before later siblings are checked.
      DialogProgressBinding binding_dlProgress = DialogProgressBinding.bind(dlProgress);

      id = R.id.frame_car_switch;
      View frameCarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (frameCarSwitch == null) {
        break missingId;
      }
      // FrameMapCarSwitchBinding.bind throws its own NullPointerException when a view inside
      // frame_car_switch is absent, so the message can name a nested ID rather than one of this
      // layout's.
      FrameMapCarSwitchBinding binding_frameCarSwitch = FrameMapCarSwitchBinding.bind(frameCarSwitch);

      id = R.id.frame_current;
      View frameCurrent = ViewBindings.findChildViewById(rootView, id);
      if (frameCurrent == null) {
        break missingId;
      }
      FrameCurrentBinding binding_frameCurrent = FrameCurrentBinding.bind(frameCurrent);

      id = R.id.hr11;
      View hr11 = ViewBindings.findChildViewById(rootView, id);
      if (hr11 == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // No null check is needed here because the root itself is used rather than searched for.
      ConstraintLayout routeMapView = (ConstraintLayout) rootView;

      id = R.id.top_panel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.zoom_to_bounding_box;
      ImageButton zoomToBoundingBox = ViewBindings.findChildViewById(rootView, id);
      if (zoomToBoundingBox == null) {
        break missingId;
      }

      id = R.id.zoom_to_vehicle;
      ImageButton zoomToVehicle = ViewBindings.findChildViewById(rootView, id);
      if (zoomToVehicle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root is cast again for the private
      // rootView field.
      return new FragmentRouteMapBinding((ConstraintLayout) rootView, buttonLayerShow,
          binding_dlProgress, binding_frameCarSwitch, binding_frameCurrent, hr11, map,
          routeMapView, topPanel, zoomToBoundingBox, zoomToVehicle);
    }
    // Converts the numeric ID to its resource name, such as "pl.valremex.mobilegps:id/map", so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // id names the absent view because each break comes right after the assignment of the ID whose
    // lookup failed; for example the text reads "Missing required view with ID:
    // pl.valremex.mobilegps:id/zoom_to_vehicle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_live_map layout, which holds an osmdroid MapView, image buttons and three
 * included sub-layouts, into final typed fields. The inflate overloads build the tree and pass its
 * root to bind. bind resolves each child by id in a fixed order, wraps each include in its own
 * binding, and only then calls the private constructor. A null lookup makes bind throw a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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

public final class FragmentLiveMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGroupVehicleSwitch;

  @NonNull
  public final ImageButton buttonLayerShow;

  @NonNull
  public final DialogProgressBinding dlProgress;

  @NonNull
  public final FrameCurrentBinding frameCurrent;

  @NonNull
  public final FrameMapCarInfoBinding frameMapCarInfo;

  /**
   * Typed as plain View, so a view of any class under id hr11 is accepted.
   */
  @NonNull
  public final View hr11;

  /**
   * Not looked up: bind assigns the root itself here, so this field and getRoot() refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout liveMapCl;

  /**
   * osmdroid MapView; a view of another class under mapview makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ImageButton zoomToBoundingBox;

  @NonNull
  public final ImageButton zoomToVehicle;

  /**
   * Private, so instances come only from bind; the argument order in bind's call must match this
   * list.
   */
  private FragmentLiveMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGroupVehicleSwitch, @NonNull ImageButton buttonLayerShow,
      @NonNull DialogProgressBinding dlProgress, @NonNull FrameCurrentBinding frameCurrent,
      @NonNull FrameMapCarInfoBinding frameMapCarInfo, @NonNull View hr11,
      @NonNull ConstraintLayout liveMapCl, @NonNull MapView mapview,
      @NonNull ConstraintLayout topPanel, @NonNull ImageButton zoomToBoundingBox,
      @NonNull ImageButton zoomToVehicle) {
    this.rootView = rootView;
    this.btnGroupVehicleSwitch = btnGroupVehicleSwitch;
    this.buttonLayerShow = buttonLayerShow;
    this.dlProgress = dlProgress;
    this.frameCurrent = frameCurrent;
    this.frameMapCarInfo = frameMapCarInfo;
    this.hr11 = hr11;
    this.liveMapCl = liveMapCl;
    this.mapview = mapview;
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
  public static FragmentLiveMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout rather than parent. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_live_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMapBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_group_vehicle_switch;
      ImageButton btnGroupVehicleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupVehicleSwitch == null) {
        break missingId;
      }

      id = R.id.button_layer_show;
      ImageButton buttonLayerShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerShow == null) {
        break missingId;
      }

      id = R.id.dl_progress;
      View dlProgress = ViewBindings.findChildViewById(rootView, id);
      if (dlProgress == null) {
        break missingId;
      }
      DialogProgressBinding binding_dlProgress = DialogProgressBinding.bind(dlProgress);

      id = R.id.frame_current;
      View frameCurrent = ViewBindings.findChildViewById(rootView, id);
      if (frameCurrent == null) {
        break missingId;
      }
      FrameCurrentBinding binding_frameCurrent = FrameCurrentBinding.bind(frameCurrent);

      id = R.id.frame_map_car_info;
      View frameMapCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameMapCarInfo == null) {
        break missingId;
      }
      // Third include, resolved like the other two. A failure inside FrameMapCarInfoBinding.bind
      // propagates rather than reaching the missing-id path.
      FrameMapCarInfoBinding binding_frameMapCarInfo = FrameMapCarInfoBinding.bind(frameMapCarInfo);

      id = R.id.hr11;
      View hr11 = ViewBindings.findChildViewById(rootView, id);
      if (hr11 == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, since findChildViewById searches only rootView's
      // descendants. A root of another class throws ClassCastException here, before mapview and
      // the later lookups run.
      ConstraintLayout liveMapCl = (ConstraintLayout) rootView;

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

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

      // rootView (cast again) and liveMapCl are the same object, so the binding holds the root in
      // two fields.
      return new FragmentLiveMapBinding((ConstraintLayout) rootView, btnGroupVehicleSwitch,
          buttonLayerShow, binding_dlProgress, binding_frameCurrent, binding_frameMapCarInfo, hr11,
          liveMapCl, mapview, topPanel, zoomToBoundingBox, zoomToVehicle);
    }
    // id holds the failed lookup, for example producing "pl.valremex.mobilegps:id/mapview" in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

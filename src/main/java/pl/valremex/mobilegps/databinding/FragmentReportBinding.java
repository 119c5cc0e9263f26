/*
 * Builds and holds typed references to the views of the fragment_report layout. inflate creates
 * the layout from an inflater and passes its root to bind. bind looks up each required child by id
 * in a fixed order, wraps the included dl_progress and frame_current views in their own binding
 * classes, and passes the results to the private constructor, which stores them in public final
 * fields. The first id that cannot be found ends bind with a NullPointerException naming it, so no
 * view found by lookup is null in a returned binding. Callers reach the top-level view through
 * getRoot.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class FragmentReportBinding implements ViewBinding {
  /**
   * This is the inflated root, kept private and exposed only through getRoot. bind casts it to
   * ConstraintLayout, so the top element of the layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The day buttons, like every field in this class, are final: they keep the view instances found
   * at bind time. Inflating the layout again yields a new binding rather than updating this one.
   */
  @NonNull
  public final ImageButton btnDayLeft;

  @NonNull
  public final ImageButton btnDayRight;

  @NonNull
  public final ImageButton buttonLayerShow;

  /**
   * Holds the result of DialogProgressBinding.bind for the view found under id dl_progress, not
   * that view itself.
   */
  @NonNull
  public final DialogProgressBinding dlProgress;

  /**
   * Likewise holds the result of FrameCurrentBinding.bind for the view found under id
   * frame_current.
   */
  @NonNull
  public final FrameCurrentBinding frameCurrent;

  @NonNull
  public final FrameLayout frameParentLayout;

  @NonNull
  public final TextView labelDayStartEnd;

  @NonNull
  public final TextView labelFuel;

  @NonNull
  public final TextView labelPoi;

  @NonNull
  public final TextView labelPosition;

  @NonNull
  public final TextView labelRoute;

  @NonNull
  public final TextView labelSpeed;

  @NonNull
  public final LinearLayout layoutAvgCombustion;

  @NonNull
  public final RelativeLayout layoutDay;

  @NonNull
  public final LinearLayout layoutDaySquares;

  @NonNull
  public final LinearLayout layoutDriveTime;

  @NonNull
  public final RelativeLayout layoutFuel;

  @NonNull
  public final LinearLayout layoutFuelAmount;

  @NonNull
  public final LinearLayout layoutFuelEnd;

  @NonNull
  public final LinearLayout layoutFuelStart;

  @NonNull
  public final RelativeLayout layoutPoi;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutSpeed;

  /**
   * Field names follow the ids with underscores dropped and the next letter capitalised, so the id
   * scrollView5 keeps its name unchanged.
   */
  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final Spinner spinnerDate;

  @NonNull
  public final TextView textAvgCombustion;

  @NonNull
  public final TextView textAvgSpeed;

  @NonNull
  public final TextView textDateTime;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textDriveNumber;

  @NonNull
  public final TextView textDriveTime;

  @NonNull
  public final TextView textFuelAmount;

  @NonNull
  public final TextView textMaxSpeed;

  @NonNull
  public final TextView textMileage;

  @NonNull
  public final TextView textPoiNumber;

  @NonNull
  public final TextView textPoiTime;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final TextView textStartFuel;

  @NonNull
  public final TextView textStopFuel;

  /**
   * Here the view under id top_panel is a RelativeLayout held directly. FragmentRouteBinding
   * instead binds the same id to a FrameCurrentBinding.
   */
  @NonNull
  public final RelativeLayout topPanel;

  /**
   * The constructor takes one argument per field, in field order, and assigns each directly.
   * Because it is private, bind is the only way to obtain an instance, which guarantees the
   * lookups have run.
   */
  private FragmentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDayLeft, @NonNull ImageButton btnDayRight,
      @NonNull ImageButton buttonLayerShow, @NonNull DialogProgressBinding dlProgress,
      @NonNull FrameCurrentBinding frameCurrent, @NonNull FrameLayout frameParentLayout,
      @NonNull TextView labelDayStartEnd, @NonNull TextView labelFuel, @NonNull TextView labelPoi,
      @NonNull TextView labelPosition, @NonNull TextView labelRoute, @NonNull TextView labelSpeed,
      @NonNull LinearLayout layoutAvgCombustion, @NonNull RelativeLayout layoutDay,
      @NonNull LinearLayout layoutDaySquares, @NonNull LinearLayout layoutDriveTime,
      @NonNull RelativeLayout layoutFuel, @NonNull LinearLayout layoutFuelAmount,
      @NonNull LinearLayout layoutFuelEnd, @NonNull LinearLayout layoutFuelStart,
      @NonNull RelativeLayout layoutPoi, @NonNull RelativeLayout layoutRight,
      @NonNull RelativeLayout layoutSpeed, @NonNull ScrollView scrollView5,
      @NonNull Spinner spinnerDate, @NonNull TextView textAvgCombustion,
      @NonNull TextView textAvgSpeed, @NonNull TextView textDateTime, @NonNull TextView textDistance,
      @NonNull TextView textDriveNumber, @NonNull TextView textDriveTime,
      @NonNull TextView textFuelAmount, @NonNull TextView textMaxSpeed,
      @NonNull TextView textMileage, @NonNull TextView textPoiNumber, @NonNull TextView textPoiTime,
      @NonNull TextView textPosition, @NonNull TextView textStartFuel,
      @NonNull TextView textStopFuel, @NonNull RelativeLayout topPanel) {
    this.rootView = rootView;
    this.btnDayLeft = btnDayLeft;
    this.btnDayRight = btnDayRight;
    this.buttonLayerShow = buttonLayerShow;
    this.dlProgress = dlProgress;
    this.frameCurrent = frameCurrent;
    this.frameParentLayout = frameParentLayout;
    this.labelDayStartEnd = labelDayStartEnd;
    this.labelFuel = labelFuel;
    this.labelPoi = labelPoi;
    this.labelPosition = labelPosition;
    this.labelRoute = labelRoute;
    this.labelSpeed = labelSpeed;
    this.layoutAvgCombustion = layoutAvgCombustion;
    this.layoutDay = layoutDay;
    this.layoutDaySquares = layoutDaySquares;
    this.layoutDriveTime = layoutDriveTime;
    this.layoutFuel = layoutFuel;
    this.layoutFuelAmount = layoutFuelAmount;
    this.layoutFuelEnd = layoutFuelEnd;
    this.layoutFuelStart = layoutFuelStart;
    this.layoutPoi = layoutPoi;
    this.layoutRight = layoutRight;
    this.layoutSpeed = layoutSpeed;
    this.scrollView5 = scrollView5;
    this.spinnerDate = spinnerDate;
    this.textAvgCombustion = textAvgCombustion;
    this.textAvgSpeed = textAvgSpeed;
    this.textDateTime = textDateTime;
    this.textDistance = textDistance;
    this.textDriveNumber = textDriveNumber;
    this.textDriveTime = textDriveTime;
    this.textFuelAmount = textFuelAmount;
    this.textMaxSpeed = textMaxSpeed;
    this.textMileage = textMileage;
    this.textPoiNumber = textPoiNumber;
    this.textPoiTime = textPoiTime;
    this.textPosition = textPosition;
    this.textStartFuel = textStartFuel;
    this.textStopFuel = textStopFuel;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The inflater still uses
    // parent to build the root's layout parameters, and attaching is done separately below, so
    // bind receives the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The lookups run in this order, and each must succeed before the next is tried. When
      // several views are missing, only the first in this sequence is reported.
      id = R.id.btn_day_left;
      ImageButton btnDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDayLeft == null) {
        break missingId;
      }

      id = R.id.btn_day_right;
      ImageButton btnDayRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDayRight == null) {
        break missingId;
      }

      id = R.id.button_layer_show;
      ImageButton buttonLayerShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerShow == null) {
        break missingId;
      }

      id = R.id.dl_progress;
      // Included layouts are found as a plain View and only then handed to their binding class.
      // This binding is created before the remaining lookups, so it is built even if a later id
      // turns out to be missing; the exception then discards it.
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

      id = R.id.frame_parent_layout;
      // Typed lookups rely on the generic return type of findChildViewById. If the view under this
      // id were of another class, the failure would be a ClassCastException at this assignment,
      // not the missing-view exception.
      FrameLayout frameParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameParentLayout == null) {
        break missingId;
      }

      id = R.id.label_day_start_end;
      TextView labelDayStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelDayStartEnd == null) {
        break missingId;
      }

      id = R.id.label_fuel;
      TextView labelFuel = ViewBindings.findChildViewById(rootView, id);
      if (labelFuel == null) {
        break missingId;
      }

      id = R.id.label_poi;
      TextView labelPoi = ViewBindings.findChildViewById(rootView, id);
      if (labelPoi == null) {
        break missingId;
      }

      id = R.id.label_position;
      TextView labelPosition = ViewBindings.findChildViewById(rootView, id);
      if (labelPosition == null) {
        break missingId;
      }

      id = R.id.label_route;
      TextView labelRoute = ViewBindings.findChildViewById(rootView, id);
      if (labelRoute == null) {
        break missingId;
      }

      id = R.id.label_speed;
      TextView labelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (labelSpeed == null) {
        break missingId;
      }

      id = R.id.layout_avg_combustion;
      LinearLayout layoutAvgCombustion = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvgCombustion == null) {
        break missingId;
      }

      id = R.id.layout_day;
      // Containers such as layout_day are bound as well as the views inside them, so both the
      // container and its children can be reached directly.
      RelativeLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_day_squares;
      LinearLayout layoutDaySquares = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaySquares == null) {
        break missingId;
      }

      id = R.id.layout_drive_time;
      LinearLayout layoutDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriveTime == null) {
        break missingId;
      }

      id = R.id.layout_fuel;
      RelativeLayout layoutFuel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuel == null) {
        break missingId;
      }

      id = R.id.layout_fuel_amount;
      LinearLayout layoutFuelAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelAmount == null) {
        break missingId;
      }

      id = R.id.layout_fuel_end;
      LinearLayout layoutFuelEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelEnd == null) {
        break missingId;
      }

      id = R.id.layout_fuel_start;
      LinearLayout layoutFuelStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelStart == null) {
        break missingId;
      }

      id = R.id.layout_poi;
      RelativeLayout layoutPoi = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoi == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      RelativeLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.spinner_date;
      // The lookup only checks that a view with id spinner_date exists and is a Spinner; its
      // contents are not touched here.
      Spinner spinnerDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDate == null) {
        break missingId;
      }

      id = R.id.text_avg_combustion;
      TextView textAvgCombustion = ViewBindings.findChildViewById(rootView, id);
      if (textAvgCombustion == null) {
        break missingId;
      }

      id = R.id.text_avg_speed;
      TextView textAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textAvgSpeed == null) {
        break missingId;
      }

      id = R.id.text_date_time;
      TextView textDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_drive_number;
      TextView textDriveNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDriveNumber == null) {
        break missingId;
      }

      id = R.id.text_drive_time;
      TextView textDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (textDriveTime == null) {
        break missingId;
      }

      id = R.id.text_fuel_amount;
      TextView textFuelAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFuelAmount == null) {
        break missingId;
      }

      id = R.id.text_max_speed;
      TextView textMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textMaxSpeed == null) {
        break missingId;
      }

      // Worked case: if text_mileage is absent while every earlier id is found, id still holds
      // R.id.text_mileage when the break runs. The exception message then ends with that id's full
      // resource name, and the ids after it are never looked up.
      id = R.id.text_mileage;
      TextView textMileage = ViewBindings.findChildViewById(rootView, id);
      if (textMileage == null) {
        break missingId;
      }

      id = R.id.text_poi_number;
      TextView textPoiNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPoiNumber == null) {
        break missingId;
      }

      id = R.id.text_poi_time;
      TextView textPoiTime = ViewBindings.findChildViewById(rootView, id);
      if (textPoiTime == null) {
        break missingId;
      }

      id = R.id.text_position;
      TextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.text_start_fuel;
      TextView textStartFuel = ViewBindings.findChildViewById(rootView, id);
      if (textStartFuel == null) {
        break missingId;
      }

      id = R.id.text_stop_fuel;
      TextView textStopFuel = ViewBindings.findChildViewById(rootView, id);
      if (textStopFuel == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every lookup. A root of another type
      // therefore fails with a ClassCastException only once all children are present.
      return new FragmentReportBinding((ConstraintLayout) rootView, btnDayLeft, btnDayRight,
          buttonLayerShow, binding_dlProgress, binding_frameCurrent, frameParentLayout,
          labelDayStartEnd, labelFuel, labelPoi, labelPosition, labelRoute, labelSpeed,
          layoutAvgCombustion, layoutDay, layoutDaySquares, layoutDriveTime, layoutFuel,
          layoutFuelAmount, layoutFuelEnd, layoutFuelStart, layoutPoi, layoutRight, layoutSpeed,
          scrollView5, spinnerDate, textAvgCombustion, textAvgSpeed, textDateTime, textDistance,
          textDriveNumber, textDriveTime, textFuelAmount, textMaxSpeed, textMileage,
          textPoiNumber, textPoiTime, textPosition, textStartFuel, textStopFuel, topPanel);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "pl.valremex.mobilegps:id/top_panel", and that full name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by throwing rather than by returning null, which keeps to the
    // @NonNull contract of bind. NullPointerException is unchecked, so callers are not forced to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_live layout into typed fields, so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id in a fixed sequence, wraps two included sub-layouts in their
 * own binding objects, and hands everything to the private constructor. Every field is final and
 * set once there, so a binding exists only when all lookups succeeded; otherwise bind throws a
 * NullPointerException naming the first id that was not found. getRoot returns the root view,
 * which must be a ConstraintLayout.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class FragmentLiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed ConstraintLayout because bind casts the
   * given root to that class before building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonLayerShow;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final LinearLayout currentInfo1;

  @NonNull
  public final LinearLayout currentInfo10;

  @NonNull
  public final LinearLayout currentInfo11;

  /**
   * Unlike the other currentInfo containers this one is typed RelativeLayout, so the view under
   * current_info_12 must be a RelativeLayout or subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout currentInfo12;

  @NonNull
  public final LinearLayout currentInfo2;

  @NonNull
  public final LinearLayout currentInfo3;

  @NonNull
  public final LinearLayout currentInfo4;

  @NonNull
  public final LinearLayout currentInfo5;

  @NonNull
  public final LinearLayout currentInfo6;

  @NonNull
  public final LinearLayout currentInfo7;

  @NonNull
  public final LinearLayout currentInfo8;

  @NonNull
  public final LinearLayout currentInfo9;

  @NonNull
  public final TextView currentInfoCourseLabel;

  @NonNull
  public final TextView currentInfoLabel1;

  @NonNull
  public final TextView currentInfoLabel2;

  @NonNull
  public final TextView currentInfoLocLabel;

  @NonNull
  public final TextView currentInfoLonLatLabel;

  @NonNull
  public final TextView currentInfoPoiLabel;

  @NonNull
  public final TextView currentInfoPowerVoltageLabel;

  @NonNull
  public final TextView currentInfoSpeedLabel;

  /**
   * Not a raw view but a nested binding, built by DialogProgressBinding.bind from the included
   * view found under dl_progress; the included layout's own children are reached through it.
   */
  @NonNull
  public final DialogProgressBinding dlProgress;

  /**
   * Nested binding for the include under frame_current, built the same way as dlProgress.
   */
  @NonNull
  public final FrameCurrentBinding frameCurrent;

  @NonNull
  public final TextView latText;

  @NonNull
  public final LinearLayout layoutTacho1;

  @NonNull
  public final LinearLayout layoutTacho2;

  @NonNull
  public final LinearLayout layoutTacho3;

  @NonNull
  public final LinearLayout layoutTacho4;

  @NonNull
  public final TextView locDesc;

  @NonNull
  public final TextView mileageText;

  @NonNull
  public final TextView poiInfo;

  @NonNull
  public final TextView powerVoltageText;

  /**
   * Despite its name, this field and its lookup in bind use ConstraintLayout, so the view under id
   * relativeLayout has to be one.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView tachoText1;

  @NonNull
  public final TextView tachoText2;

  @NonNull
  public final TextView tachoText3;

  @NonNull
  public final TextView tachoText4;

  @NonNull
  public final TextView tachoText5;

  @NonNull
  public final TextView tachoText6;

  @NonNull
  public final TextView tachoText7;

  @NonNull
  public final TextView time1Text;

  @NonNull
  public final TextView time2Text;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * Private, so bind is the only way to create an instance. It stores each argument without checks
   * and relies on bind having rejected nulls. The argument order in bind's call must match this
   * list exactly, because many parameters share a type and a swap would still compile.
   */
  private FragmentLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonLayerShow, @NonNull ScrollView contentScrollView,
      @NonNull TextView courseText, @NonNull LinearLayout currentInfo1,
      @NonNull LinearLayout currentInfo10, @NonNull LinearLayout currentInfo11,
      @NonNull RelativeLayout currentInfo12, @NonNull LinearLayout currentInfo2,
      @NonNull LinearLayout currentInfo3, @NonNull LinearLayout currentInfo4,
      @NonNull LinearLayout currentInfo5, @NonNull LinearLayout currentInfo6,
      @NonNull LinearLayout currentInfo7, @NonNull LinearLayout currentInfo8,
      @NonNull LinearLayout currentInfo9, @NonNull TextView currentInfoCourseLabel,
      @NonNull TextView currentInfoLabel1, @NonNull TextView currentInfoLabel2,
      @NonNull TextView currentInfoLocLabel, @NonNull TextView currentInfoLonLatLabel,
      @NonNull TextView currentInfoPoiLabel, @NonNull TextView currentInfoPowerVoltageLabel,
      @NonNull TextView currentInfoSpeedLabel, @NonNull DialogProgressBinding dlProgress,
      @NonNull FrameCurrentBinding frameCurrent, @NonNull TextView latText,
      @NonNull LinearLayout layoutTacho1, @NonNull LinearLayout layoutTacho2,
      @NonNull LinearLayout layoutTacho3, @NonNull LinearLayout layoutTacho4,
      @NonNull TextView locDesc, @NonNull TextView mileageText, @NonNull TextView poiInfo,
      @NonNull TextView powerVoltageText, @NonNull ConstraintLayout relativeLayout,
      @NonNull TextView speedText, @NonNull TextView tachoText1, @NonNull TextView tachoText2,
      @NonNull TextView tachoText3, @NonNull TextView tachoText4, @NonNull TextView tachoText5,
      @NonNull TextView tachoText6, @NonNull TextView tachoText7, @NonNull TextView time1Text,
      @NonNull TextView time2Text, @NonNull ConstraintLayout topPanel) {
    this.rootView = rootView;
    this.buttonLayerShow = buttonLayerShow;
    this.contentScrollView = contentScrollView;
    this.courseText = courseText;
    this.currentInfo1 = currentInfo1;
    this.currentInfo10 = currentInfo10;
    this.currentInfo11 = currentInfo11;
    this.currentInfo12 = currentInfo12;
    this.currentInfo2 = currentInfo2;
    this.currentInfo3 = currentInfo3;
    this.currentInfo4 = currentInfo4;
    this.currentInfo5 = currentInfo5;
    this.currentInfo6 = currentInfo6;
    this.currentInfo7 = currentInfo7;
    this.currentInfo8 = currentInfo8;
    this.currentInfo9 = currentInfo9;
    this.currentInfoCourseLabel = currentInfoCourseLabel;
    this.currentInfoLabel1 = currentInfoLabel1;
    this.currentInfoLabel2 = currentInfoLabel2;
    this.currentInfoLocLabel = currentInfoLocLabel;
    this.currentInfoLonLatLabel = currentInfoLonLatLabel;
    this.currentInfoPoiLabel = currentInfoPoiLabel;
    this.currentInfoPowerVoltageLabel = currentInfoPowerVoltageLabel;
    this.currentInfoSpeedLabel = currentInfoSpeedLabel;
    this.dlProgress = dlProgress;
    this.frameCurrent = frameCurrent;
    this.latText = latText;
    this.layoutTacho1 = layoutTacho1;
    this.layoutTacho2 = layoutTacho2;
    this.layoutTacho3 = layoutTacho3;
    this.layoutTacho4 = layoutTacho4;
    this.locDesc = locDesc;
    this.mileageText = mileageText;
    this.poiInfo = poiInfo;
    this.powerVoltageText = powerVoltageText;
    this.relativeLayout = relativeLayout;
    this.speedText = speedText;
    this.tachoText1 = tachoText1;
    this.tachoText2 = tachoText2;
    this.tachoText3 = tachoText3;
    this.tachoText4 = tachoText4;
    this.tachoText5 = tachoText5;
    this.tachoText6 = tachoText6;
    this.tachoText7 = tachoText7;
    this.time1Text = time1Text;
    this.time2Text = time2Text;
    this.topPanel = topPanel;
  }

  /**
   * Returns the same object that was passed to bind, already cast, so callers need no further
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
   * layout params; use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns parent instead
    // of the inflated view. Passing parent still lets the root get layout params sized for that
    // container.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws, the inflated view is left inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already carries this layout's tree, for example one inflated elsewhere.
   * Lookups search only rootView's descendants and stop at the first missing id, so only that one
   * is reported even when several are absent.
   */
  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // A labelled block, not a loop: break jumps straight past the return to the throw below and
    // skips all later lookups.
    missingId: {
      // id is reassigned before each lookup, so on a break it holds exactly the id that failed.
      // For example, if course_text is absent, the two lookups before it succeed, id becomes
      // R.id.course_text, and the third check breaks with that value still in id.
      id = R.id.button_layer_show;
      // findChildViewById returns its result as the declared type of the local. A view of another
      // class under this id therefore fails with ClassCastException on this line rather than
      // yielding null.
      ImageButton buttonLayerShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerShow == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.course_text;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.current_info_1;
      LinearLayout currentInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo1 == null) {
        break missingId;
      }

      id = R.id.current_info_10;
      LinearLayout currentInfo10 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo10 == null) {
        break missingId;
      }

      id = R.id.current_info_11;
      LinearLayout currentInfo11 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo11 == null) {
        break missingId;
      }

      id = R.id.current_info_12;
      RelativeLayout currentInfo12 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo12 == null) {
        break missingId;
      }

      id = R.id.current_info_2;
      LinearLayout currentInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo2 == null) {
        break missingId;
      }

      id = R.id.current_info_3;
      LinearLayout currentInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo3 == null) {
        break missingId;
      }

      id = R.id.current_info_4;
      LinearLayout currentInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo4 == null) {
        break missingId;
      }

      id = R.id.current_info_5;
      LinearLayout currentInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo5 == null) {
        break missingId;
      }

      id = R.id.current_info_6;
      LinearLayout currentInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo6 == null) {
        break missingId;
      }

      id = R.id.current_info_7;
      LinearLayout currentInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo7 == null) {
        break missingId;
      }

      id = R.id.current_info_8;
      LinearLayout currentInfo8 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo8 == null) {
        break missingId;
      }

      id = R.id.current_info_9;
      LinearLayout currentInfo9 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo9 == null) {
        break missingId;
      }

      id = R.id.current_info_course_label;
      TextView currentInfoCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoCourseLabel == null) {
        break missingId;
      }

      id = R.id.current_info_label_1;
      TextView currentInfoLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoLabel1 == null) {
        break missingId;
      }

      id = R.id.current_info_label_2;
      TextView currentInfoLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoLabel2 == null) {
        break missingId;
      }

      id = R.id.current_info_loc_label;
      TextView currentInfoLocLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoLocLabel == null) {
        break missingId;
      }

      id = R.id.current_info_lon_lat_label;
      TextView currentInfoLonLatLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoLonLatLabel == null) {
        break missingId;
      }

      id = R.id.current_info_poi_label;
      TextView currentInfoPoiLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoPoiLabel == null) {
        break missingId;
      }

      id = R.id.current_info_power_voltage_label;
      TextView currentInfoPowerVoltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoPowerVoltageLabel == null) {
        break missingId;
      }

      id = R.id.current_info_speed_label;
      TextView currentInfoSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentInfoSpeedLabel == null) {
        break missingId;
      }

      id = R.id.dl_progress;
      // Looked up as a plain View, since the included layout's root type is handled by its own
      // binding class.
      View dlProgress = ViewBindings.findChildViewById(rootView, id);
      if (dlProgress == null) {
        break missingId;
      }
      // The include's inner views are resolved immediately. Anything thrown inside
      // DialogProgressBinding.bind is not caught by this block and propagates unchanged, bypassing
      // the missing-id message below.
      DialogProgressBinding binding_dlProgress = DialogProgressBinding.bind(dlProgress);

      id = R.id.frame_current;
      View frameCurrent = ViewBindings.findChildViewById(rootView, id);
      if (frameCurrent == null) {
        break missingId;
      }
      // Same pattern as dl_progress: null-checked here, then handed to FrameCurrentBinding to
      // resolve its own children.
      FrameCurrentBinding binding_frameCurrent = FrameCurrentBinding.bind(frameCurrent);

      id = R.id.lat_text;
      TextView latText = ViewBindings.findChildViewById(rootView, id);
      if (latText == null) {
        break missingId;
      }

      id = R.id.layout_tacho_1;
      LinearLayout layoutTacho1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTacho1 == null) {
        break missingId;
      }

      id = R.id.layout_tacho_2;
      LinearLayout layoutTacho2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTacho2 == null) {
        break missingId;
      }

      id = R.id.layout_tacho_3;
      LinearLayout layoutTacho3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTacho3 == null) {
        break missingId;
      }

      id = R.id.layout_tacho_4;
      LinearLayout layoutTacho4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTacho4 == null) {
        break missingId;
      }

      id = R.id.loc_desc;
      TextView locDesc = ViewBindings.findChildViewById(rootView, id);
      if (locDesc == null) {
        break missingId;
      }

      id = R.id.mileage_text;
      TextView mileageText = ViewBindings.findChildViewById(rootView, id);
      if (mileageText == null) {
        break missingId;
      }

      id = R.id.poi_info;
      TextView poiInfo = ViewBindings.findChildViewById(rootView, id);
      if (poiInfo == null) {
        break missingId;
      }

      id = R.id.power_voltage_text;
      TextView powerVoltageText = ViewBindings.findChildViewById(rootView, id);
      if (powerVoltageText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tacho_text_1;
      TextView tachoText1 = ViewBindings.findChildViewById(rootView, id);
      if (tachoText1 == null) {
        break missingId;
      }

      id = R.id.tacho_text_2;
      TextView tachoText2 = ViewBindings.findChildViewById(rootView, id);
      if (tachoText2 == null) {
        break missingId;
      }

      id = R.id.tacho_text_3;
      TextView tachoText3 = ViewBindings.findChildViewById(rootView, id);
      if (tachoText3 == null) {
        break missingId;
      }

      id = R.id.tacho_text_4;
      TextView tachoText4 = ViewBindings.findChildViewById(rootView, id);
      if (tachoText4 == null) {
        break missingId;
      }

      id = R.id.tacho_text_5;
      TextView tachoText5 = ViewBindings.findChildViewById(rootView, id);
      if (tachoText5 == null) {
        break missingId;
      }

      id = R.id.tacho_text_6;
      TextView tachoText6 = ViewBindings.findChildViewById(rootView, id);
      if (tachoText6 == null) {
        break missingId;
      }

      id = R.id.tacho_text_7;
      TextView tachoText7 = ViewBindings.findChildViewById(rootView, id);
      if (tachoText7 == null) {
        break missingId;
      }

      id = R.id.time1_text;
      TextView time1Text = ViewBindings.findChildViewById(rootView, id);
      if (time1Text == null) {
        break missingId;
      }

      id = R.id.time2_text;
      TextView time2Text = ViewBindings.findChildViewById(rootView, id);
      if (time2Text == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLiveBinding((ConstraintLayout) rootView, buttonLayerShow,
          contentScrollView, courseText, currentInfo1, currentInfo10, currentInfo11, currentInfo12,
          currentInfo2, currentInfo3, currentInfo4, currentInfo5, currentInfo6, currentInfo7,
          currentInfo8, currentInfo9, currentInfoCourseLabel, currentInfoLabel1, currentInfoLabel2,
          currentInfoLocLabel, currentInfoLonLatLabel, currentInfoPoiLabel,
          currentInfoPowerVoltageLabel, currentInfoSpeedLabel, binding_dlProgress,
          binding_frameCurrent, latText, layoutTacho1, layoutTacho2, layoutTacho3, layoutTacho4,
          locDesc, mileageText, poiInfo, powerVoltageText, relativeLayout, speedText, tachoText1,
          tachoText2, tachoText3, tachoText4, tachoText5, tachoText6, tachoText7, time1Text,
          time2Text, topPanel);
    }
    // id still holds the lookup that failed. getResourceName turns it into "package:type/entry"
    // form, for example "pl.valremex.mobilegps:id/course_text".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding. The message names a single
    // id: the first to fail in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

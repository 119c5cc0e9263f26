/*
 * Binds the views of the table_header_mileage layout to typed public fields. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each child id in a fixed
 * order and calls the private constructor only once all of them are found, so every field of a
 * built instance is set and final.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class TableHeaderMileageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMileageSwitchLeft;

  @NonNull
  public final ImageButton btnMileageSwitchRight;

  @NonNull
  public final ImageButton buttonLayerShow;

  @NonNull
  public final TextView column1Text;

  @NonNull
  public final TextView column2Text;

  /**
   * Not a child lookup: bind fills it by casting the root, so it is the same object as rootView
   * and the value of getRoot.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView lblListHeader;

  private TableHeaderMileageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMileageSwitchLeft, @NonNull ImageButton btnMileageSwitchRight,
      @NonNull ImageButton buttonLayerShow, @NonNull TextView column1Text,
      @NonNull TextView column2Text, @NonNull ConstraintLayout frameLayout,
      @NonNull Guideline guideline1, @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.btnMileageSwitchLeft = btnMileageSwitchLeft;
    this.btnMileageSwitchRight = btnMileageSwitchRight;
    this.buttonLayerShow = buttonLayerShow;
    this.column1Text = column1Text;
    this.column2Text = column2Text;
    this.frameLayout = frameLayout;
    this.guideline1 = guideline1;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableHeaderMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with a null parent the inflater has no parent from which to derive
    // the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableHeaderMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the parent supply only layout params, and inflate
    // returns the layout's own root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.table_header_mileage, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableHeaderMileageBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its id still held in `id`.
    int id;
    // findChildViewById returns null when no child carries the id; the checks run in declaration
    // order, so with both switch buttons missing only btn_mileage_switch_left is reported.
    missingId: {
      id = R.id.btn_mileage_switch_left;
      ImageButton btnMileageSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnMileageSwitchLeft == null) {
        break missingId;
      }

      id = R.id.btn_mileage_switch_right;
      ImageButton btnMileageSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (btnMileageSwitchRight == null) {
        break missingId;
      }

      id = R.id.button_layer_show;
      ImageButton buttonLayerShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerShow == null) {
        break missingId;
      }

      id = R.id.column1_text;
      TextView column1Text = ViewBindings.findChildViewById(rootView, id);
      if (column1Text == null) {
        break missingId;
      }

      id = R.id.column2_text;
      TextView column2Text = ViewBindings.findChildViewById(rootView, id);
      if (column2Text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before guideline_1
      // and lbl_list_header are looked up.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.lbl_list_header;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast again for the rootView
      // field.
      return new TableHeaderMileageBinding((ConstraintLayout) rootView, btnMileageSwitchLeft,
          btnMileageSwitchRight, buttonLayerShow, column1Text, column2Text, frameLayout, guideline1,
          lblListHeader);
    }
    // getResourceName turns the int id into its full name, for example one ending in
    // id/column1_text, which makes the message readable; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

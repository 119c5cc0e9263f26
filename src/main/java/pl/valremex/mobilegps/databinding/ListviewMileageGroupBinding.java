/*
 * Holds typed references to the views of the listview_mileage_group layout: a LinearLayout root
 * with two image buttons, two column labels, a header label, a summary LinearLayout and two
 * summary text views. Callers either call inflate, which builds the layout and passes its root to
 * bind, or call bind on a root they already have. bind looks up each child by id and then either
 * builds an object with every field set or throws. An instance therefore never holds a missing
 * view, and getRoot returns the same root that bind received.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class ListviewMileageGroupBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout; getRoot returns it, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMileageSwitchLeft;

  @NonNull
  public final ImageButton btnMileageSwitchRight;

  @NonNull
  public final TextView column1Text;

  @NonNull
  public final TextView column2Text;

  @NonNull
  public final LinearLayout layoutMileageSummary;

  @NonNull
  public final TextView lblListHeader;

  @NonNull
  public final TextView mileageDataSummary1;

  @NonNull
  public final TextView mileageDataSummary2;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private ListviewMileageGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnMileageSwitchLeft, @NonNull ImageButton btnMileageSwitchRight,
      @NonNull TextView column1Text, @NonNull TextView column2Text,
      @NonNull LinearLayout layoutMileageSummary, @NonNull TextView lblListHeader,
      @NonNull TextView mileageDataSummary1, @NonNull TextView mileageDataSummary2) {
    this.rootView = rootView;
    this.btnMileageSwitchLeft = btnMileageSwitchLeft;
    this.btnMileageSwitchRight = btnMileageSwitchRight;
    this.column1Text = column1Text;
    this.column2Text = column2Text;
    this.layoutMileageSummary = layoutMileageSummary;
    this.lblListHeader = lblListHeader;
    this.mileageDataSummary1 = mileageDataSummary1;
    this.mileageDataSummary2 = mileageDataSummary2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMileageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMileageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, while parent is still used to build the
    // root's layout params. If attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.listview_mileage_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMileageGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves id at the first view that was not found. The
    // lookups run in this order, so if btn_mileage_switch_left and lbl_list_header are both
    // absent, the error names btn_mileage_switch_left.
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

      id = R.id.layout_mileage_summary;
      LinearLayout layoutMileageSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutMileageSummary == null) {
        break missingId;
      }

      id = R.id.lbl_list_header;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      id = R.id.mileage_data_summary_1;
      TextView mileageDataSummary1 = ViewBindings.findChildViewById(rootView, id);
      if (mileageDataSummary1 == null) {
        break missingId;
      }

      id = R.id.mileage_data_summary_2;
      TextView mileageDataSummary2 = ViewBindings.findChildViewById(rootView, id);
      if (mileageDataSummary2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListviewMileageGroupBinding((LinearLayout) rootView, btnMileageSwitchLeft,
          btnMileageSwitchRight, column1Text, column2Text, layoutMileageSummary, lblListHeader,
          mileageDataSummary1, mileageDataSummary2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

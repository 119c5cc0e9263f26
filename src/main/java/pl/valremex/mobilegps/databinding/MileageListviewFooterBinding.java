/*
 * Binds the mileage_listview_footer layout, a LinearLayout root with two image buttons and four
 * summary text views. inflate creates the layout and passes the root to bind. bind finds the
 * children by id and either returns a binding with every field set or throws, naming the first
 * missing id. One field, layoutMileageListviewFooter, is the root itself rather than a child.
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

public final class MileageListviewFooterBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRouteSwitchLeft;

  @NonNull
  public final ImageButton btnRouteSwitchRight;

  /**
   * The same object as rootView; bind assigns the root directly instead of looking it up.
   */
  @NonNull
  public final LinearLayout layoutMileageListviewFooter;

  @NonNull
  public final TextView mileageDataSummaryAll1;

  @NonNull
  public final TextView mileageDataSummaryAll2;

  @NonNull
  public final TextView mileageDataSummaryLast1;

  @NonNull
  public final TextView mileageDataSummaryLast2;

  /**
   * Private; bind calls it only after every child lookup has returned a view.
   */
  private MileageListviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRouteSwitchLeft, @NonNull ImageButton btnRouteSwitchRight,
      @NonNull LinearLayout layoutMileageListviewFooter, @NonNull TextView mileageDataSummaryAll1,
      @NonNull TextView mileageDataSummaryAll2, @NonNull TextView mileageDataSummaryLast1,
      @NonNull TextView mileageDataSummaryLast2) {
    this.rootView = rootView;
    this.btnRouteSwitchLeft = btnRouteSwitchLeft;
    this.btnRouteSwitchRight = btnRouteSwitchRight;
    this.layoutMileageListviewFooter = layoutMileageListviewFooter;
    this.mileageDataSummaryAll1 = mileageDataSummaryAll1;
    this.mileageDataSummaryAll2 = mileageDataSummaryAll2;
    this.mileageDataSummaryLast1 = mileageDataSummaryLast1;
    this.mileageDataSummaryLast2 = mileageDataSummaryLast2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MileageListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MileageListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params unless
    // attachToParent is true, when it must be non-null for addView.
    View root = inflater.inflate(R.layout.mileage_listview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MileageListviewFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break leaves id at the view that was not found. For
    // example, if only mileage_data_summary_last_1 is absent, the three lookups before it succeed
    // and that id is reported.
    missingId: {
      id = R.id.btn_route_switch_left;
      ImageButton btnRouteSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnRouteSwitchLeft == null) {
        break missingId;
      }

      id = R.id.btn_route_switch_right;
      ImageButton btnRouteSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRouteSwitchRight == null) {
        break missingId;
      }

      // The layout's root is this view, so it is taken from rootView rather than searched for and
      // cannot cause the missing-view error.
      LinearLayout layoutMileageListviewFooter = (LinearLayout) rootView;

      id = R.id.mileage_data_summary_all_1;
      TextView mileageDataSummaryAll1 = ViewBindings.findChildViewById(rootView, id);
      if (mileageDataSummaryAll1 == null) {
        break missingId;
      }

      id = R.id.mileage_data_summary_all_2;
      TextView mileageDataSummaryAll2 = ViewBindings.findChildViewById(rootView, id);
      if (mileageDataSummaryAll2 == null) {
        break missingId;
      }

      id = R.id.mileage_data_summary_last_1;
      TextView mileageDataSummaryLast1 = ViewBindings.findChildViewById(rootView, id);
      if (mileageDataSummaryLast1 == null) {
        break missingId;
      }

      id = R.id.mileage_data_summary_last_2;
      TextView mileageDataSummaryLast2 = ViewBindings.findChildViewById(rootView, id);
      if (mileageDataSummaryLast2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MileageListviewFooterBinding((LinearLayout) rootView, btnRouteSwitchLeft,
          btnRouteSwitchRight, layoutMileageListviewFooter, mileageDataSummaryAll1,
          mileageDataSummaryAll2, mileageDataSummaryLast1, mileageDataSummaryLast2);
    }
    // Reached only after a break; the message names the resource of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

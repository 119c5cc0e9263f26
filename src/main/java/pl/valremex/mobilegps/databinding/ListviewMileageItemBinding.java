/*
 * Binds the listview_mileage_item layout, a LinearLayout root holding two image buttons and five
 * text views, and exposes those views through public final fields. inflate builds the layout and
 * hands the root to bind. bind then finds each child by id and either returns a binding with every
 * field filled or throws, naming the first id it could not find.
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

public final class ListviewMileageItemBinding implements ViewBinding {
  /**
   * The root handed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRouteSwitchLeft;

  @NonNull
  public final ImageButton btnRouteSwitchRight;

  @NonNull
  public final TextView mileageData1;

  @NonNull
  public final TextView mileageData2;

  @NonNull
  public final TextView mileagePosDesc;

  @NonNull
  public final TextView mileageTime1;

  @NonNull
  public final TextView mileageTime2;

  /**
   * Only bind calls this, after all seven lookups have succeeded.
   */
  private ListviewMileageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRouteSwitchLeft, @NonNull ImageButton btnRouteSwitchRight,
      @NonNull TextView mileageData1, @NonNull TextView mileageData2,
      @NonNull TextView mileagePosDesc, @NonNull TextView mileageTime1,
      @NonNull TextView mileageTime2) {
    this.rootView = rootView;
    this.btnRouteSwitchLeft = btnRouteSwitchLeft;
    this.btnRouteSwitchRight = btnRouteSwitchRight;
    this.mileageData1 = mileageData1;
    this.mileageData2 = mileageData2;
    this.mileagePosDesc = mileagePosDesc;
    this.mileageTime1 = mileageTime1;
    this.mileageTime2 = mileageTime2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewMileageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewMileageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent by hand only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_mileage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewMileageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the view that was
    // missing. The lookups stop at the first absent view, so any later ones are not checked.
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

      id = R.id.mileage_data_1;
      TextView mileageData1 = ViewBindings.findChildViewById(rootView, id);
      if (mileageData1 == null) {
        break missingId;
      }

      id = R.id.mileage_data_2;
      TextView mileageData2 = ViewBindings.findChildViewById(rootView, id);
      if (mileageData2 == null) {
        break missingId;
      }

      id = R.id.mileage_pos_desc;
      TextView mileagePosDesc = ViewBindings.findChildViewById(rootView, id);
      if (mileagePosDesc == null) {
        break missingId;
      }

      id = R.id.mileage_time1;
      TextView mileageTime1 = ViewBindings.findChildViewById(rootView, id);
      if (mileageTime1 == null) {
        break missingId;
      }

      id = R.id.mileage_time2;
      TextView mileageTime2 = ViewBindings.findChildViewById(rootView, id);
      if (mileageTime2 == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a LinearLayout.
      return new ListviewMileageItemBinding((LinearLayout) rootView, btnRouteSwitchLeft,
          btnRouteSwitchRight, mileageData1, mileageData2, mileagePosDesc, mileageTime1,
          mileageTime2);
    }
    // For example, if mileage_time1 is absent, id still holds R.id.mileage_time1 here, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

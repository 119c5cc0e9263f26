/*
 * Binds the listview_route_group layout, a LinearLayout root with two image buttons, two column
 * labels and a header label. inflate creates the view tree and passes it to bind. bind resolves
 * the five children by id and either returns a binding with all of them set or throws, naming the
 * missing id.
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

public final class ListviewRouteGroupBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRouteSwitchLeft;

  @NonNull
  public final ImageButton btnRouteSwitchRight;

  @NonNull
  public final TextView column1Text;

  @NonNull
  public final TextView column2Text;

  @NonNull
  public final TextView lblListHeader;

  /**
   * Private; bind supplies every argument only once all five lookups have found their views.
   */
  private ListviewRouteGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRouteSwitchLeft, @NonNull ImageButton btnRouteSwitchRight,
      @NonNull TextView column1Text, @NonNull TextView column2Text,
      @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.btnRouteSwitchLeft = btnRouteSwitchLeft;
    this.btnRouteSwitchRight = btnRouteSwitchRight;
    this.column1Text = column1Text;
    this.column2Text = column2Text;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewRouteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewRouteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.listview_route_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewRouteGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being searched for, so if any lookup fails, the code
    // after the block can report exactly that id.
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

      id = R.id.lbl_list_header;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ListviewRouteGroupBinding((LinearLayout) rootView, btnRouteSwitchLeft,
          btnRouteSwitchRight, column1Text, column2Text, lblListHeader);
    }
    // Only a failed lookup reaches here; the id's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the table_header_route layout, whose root is a FrameLayout, to typed public
 * fields. inflate builds the tree and passes its root to bind. bind checks six child ids in a
 * fixed order and either returns a binding with all fields set or throws, naming the first id it
 * could not find.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class TableHeaderRouteBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnRouteSwitchLeft;

  @NonNull
  public final ImageButton btnRouteSwitchRight;

  @NonNull
  public final ImageButton buttonLayerShow;

  @NonNull
  public final TextView column1Text;

  @NonNull
  public final TextView column2Text;

  @NonNull
  public final TextView lblListHeader;

  private TableHeaderRouteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnRouteSwitchLeft, @NonNull ImageButton btnRouteSwitchRight,
      @NonNull ImageButton buttonLayerShow, @NonNull TextView column1Text,
      @NonNull TextView column2Text, @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.btnRouteSwitchLeft = btnRouteSwitchLeft;
    this.btnRouteSwitchRight = btnRouteSwitchRight;
    this.buttonLayerShow = buttonLayerShow;
    this.column1Text = column1Text;
    this.column2Text = column2Text;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableHeaderRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree not attached to any parent; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableHeaderRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; passing false keeps the returned
    // view the layout root, so bind searches the right tree.
    View root = inflater.inflate(R.layout.table_header_route, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableHeaderRouteBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its id still held in `id`.
    int id;
    // Lookups run in field order; if column1_text and lbl_list_header are both absent, the message
    // names column1_text.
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

      id = R.id.lbl_list_header;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every child was found, so a missing id is reported
      // before a wrong root type raises ClassCastException.
      return new TableHeaderRouteBinding((FrameLayout) rootView, btnRouteSwitchLeft,
          btnRouteSwitchRight, buttonLayerShow, column1Text, column2Text, lblListHeader);
    }
    // Resolves the numeric id to its resource name, such as one ending in id/lbl_list_header, for
    // the message; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the listview_route_item layout, whose root is a ConstraintLayout holding a Guideline and
 * three text views. inflate creates the layout and hands the root to bind. bind then finds the
 * four children by id, in order, and either returns a binding with all of them set or throws,
 * naming the first missing id.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class ListviewRouteItemBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout, the type getRoot returns; bind casts the root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up and checked like the text views, so a layout without guideline_1 fails to bind.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView routeData1;

  @NonNull
  public final TextView routeData2;

  @NonNull
  public final TextView routeTime;

  private ListviewRouteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull TextView routeData1, @NonNull TextView routeData2,
      @NonNull TextView routeTime) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.routeData1 = routeData1;
    this.routeData2 = routeData2;
    this.routeTime = routeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens below, only on request, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewRouteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the failed one; for example, a
    // missing route_data_2 means route_time is never searched for.
    missingId: {
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.route_data_1;
      TextView routeData1 = ViewBindings.findChildViewById(rootView, id);
      if (routeData1 == null) {
        break missingId;
      }

      id = R.id.route_data_2;
      TextView routeData2 = ViewBindings.findChildViewById(rootView, id);
      if (routeData2 == null) {
        break missingId;
      }

      id = R.id.route_time;
      TextView routeTime = ViewBindings.findChildViewById(rootView, id);
      if (routeTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListviewRouteItemBinding((ConstraintLayout) rootView, guideline1, routeData1,
          routeData2, routeTime);
    }
    // Reached after a break; the missing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

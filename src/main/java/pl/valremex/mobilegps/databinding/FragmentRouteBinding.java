/*
 * Builds and holds typed references to the views of the fragment_route layout. inflate creates the
 * layout and hands its root to bind, which looks up dl_progress, route_exp_listview, table_header
 * and top_panel in that order. bind wraps the included views in their binding classes and stores
 * all results in final fields. The first id not found ends bind with a NullPointerException naming
 * it.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class FragmentRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogProgressBinding dlProgress;

  @NonNull
  public final ExpandableListView routeExpListview;

  @NonNull
  public final TableHeaderRouteBinding tableHeader;

  /**
   * Although named topPanel, this holds the FrameCurrentBinding built from the view under id
   * top_panel. FragmentMileageBinding keeps the same binding type under frameCurrent.
   */
  @NonNull
  public final FrameCurrentBinding topPanel;

  private FragmentRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogProgressBinding dlProgress, @NonNull ExpandableListView routeExpListview,
      @NonNull TableHeaderRouteBinding tableHeader, @NonNull FrameCurrentBinding topPanel) {
    this.rootView = rootView;
    this.dlProgress = dlProgress;
    this.routeExpListview = routeExpListview;
    this.tableHeader = tableHeader;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings here, attachToRoot stays false so that bind receives the inflated
    // root rather than parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.dl_progress;
      View dlProgress = ViewBindings.findChildViewById(rootView, id);
      if (dlProgress == null) {
        break missingId;
      }
      DialogProgressBinding binding_dlProgress = DialogProgressBinding.bind(dlProgress);

      id = R.id.route_exp_listview;
      ExpandableListView routeExpListview = ViewBindings.findChildViewById(rootView, id);
      if (routeExpListview == null) {
        break missingId;
      }

      id = R.id.table_header;
      View tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }
      TableHeaderRouteBinding binding_tableHeader = TableHeaderRouteBinding.bind(tableHeader);

      id = R.id.top_panel;
      // top_panel is fetched as a plain View because only FrameCurrentBinding.bind receives it;
      // this lookup checks only that the id exists.
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      FrameCurrentBinding binding_topPanel = FrameCurrentBinding.bind(topPanel);

      // The root is cast to ConstraintLayout only after all four lookups have succeeded.
      return new FragmentRouteBinding((ConstraintLayout) rootView, binding_dlProgress,
          routeExpListview, binding_tableHeader, binding_topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

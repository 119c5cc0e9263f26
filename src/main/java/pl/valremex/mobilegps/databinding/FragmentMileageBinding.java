/*
 * Builds and holds typed references to the views of the fragment_mileage layout. inflate creates
 * the layout and hands its root to bind. bind looks up each required child by id, wraps the
 * included dl_progress, frame_current and table_header views in their own binding classes, and
 * stores everything in final fields. If a lookup fails, bind stops at that view and throws a
 * NullPointerException naming the missing id, so no view found by lookup is null in a returned
 * binding.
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

public final class FragmentMileageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogProgressBinding dlProgress;

  @NonNull
  public final FrameCurrentBinding frameCurrent;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ExpandableListView mileageExpListview;

  @NonNull
  public final TableHeaderMileageBinding tableHeader;

  /**
   * The constructor is private, so it is reached only through bind, after every lookup has already
   * succeeded.
   */
  private FragmentMileageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogProgressBinding dlProgress, @NonNull FrameCurrentBinding frameCurrent,
      @NonNull ConstraintLayout linearLayout, @NonNull ExpandableListView mileageExpListview,
      @NonNull TableHeaderMileageBinding tableHeader) {
    this.rootView = rootView;
    this.dlProgress = dlProgress;
    this.frameCurrent = frameCurrent;
    this.linearLayout = linearLayout;
    this.mileageExpListview = mileageExpListview;
    this.tableHeader = tableHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view. The addView below then attaches the view only when asked. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMileageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.dl_progress;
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

      // linearLayout is the root view itself, not a child, so it is cast rather than looked up. A
      // root that is not a ConstraintLayout throws a ClassCastException here, before
      // mileage_exp_listview and table_header are checked.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.mileage_exp_listview;
      ExpandableListView mileageExpListview = ViewBindings.findChildViewById(rootView, id);
      if (mileageExpListview == null) {
        break missingId;
      }

      id = R.id.table_header;
      View tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }
      TableHeaderMileageBinding binding_tableHeader = TableHeaderMileageBinding.bind(tableHeader);

      return new FragmentMileageBinding((ConstraintLayout) rootView, binding_dlProgress,
          binding_frameCurrent, linearLayout, mileageExpListview, binding_tableHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

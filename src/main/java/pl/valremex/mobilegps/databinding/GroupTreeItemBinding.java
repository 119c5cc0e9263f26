/*
 * Binds the group_tree_item layout: the inflate overloads build the tree and bind finds its two
 * children by ID, returning a binding only when both are present and otherwise throwing a
 * NullPointerException that names the first absent ID.
 */
package pl.valremex.mobilegps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.valremex.mobilegps.R;

public final class GroupTreeItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileStateIcon;

  private GroupTreeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileName,
      @NonNull ImageView fileStateIcon) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.fileStateIcon = fileStateIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the tree detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attaching happens below, so bind receives the
    // layout's root.
    View root = inflater.inflate(R.layout.group_tree_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTreeItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_state_icon;
      // Checked after file_name, so if both are absent the message names file_name.
      ImageView fileStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileStateIcon == null) {
        break missingId;
      }

      return new GroupTreeItemBinding((ConstraintLayout) rootView, fileName, fileStateIcon);
    }
    // id still holds the ID whose lookup failed, turned into a name such as
    // "pl.valremex.mobilegps:id/file_state_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

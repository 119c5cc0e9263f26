/*
 * Binds one group tree node to a row: shows the GroupPojo's name, makes a tap on the name report
 * that group to the click interface given at construction, and shows the state icon only for nodes
 * that have children.
 */
package pl.valremex.mobilegps.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amrdeveloper.treeview.TreeNode;
import com.amrdeveloper.treeview.TreeViewHolder;

import pl.valremex.mobilegps.OnItemClickInterface;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.room.pojo.GroupPojo;

public class CustomViewHolderOne extends TreeViewHolder {

    private final TextView groupName;
    private final ImageView stateIcon;
    private final OnItemClickInterface<GroupPojo> clickInterface;

    public CustomViewHolderOne(View itemView, OnItemClickInterface<GroupPojo> clickInterface) {
        super(itemView);
        this.clickInterface = clickInterface;
        groupName = itemView.findViewById(R.id.file_name);
        stateIcon = itemView.findViewById(R.id.file_state_icon);
    }

    @Override
    public void bindTreeNode(TreeNode node) {
        super.bindTreeNode(node);
        GroupPojo value = (GroupPojo) node.getValue();
        // The listener is set again on each bind because a holder is reused for different nodes.
        groupName.setOnClickListener(view -> clickInterface.onItemClick(value));
        groupName.setText(value.getGroupName());
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without children
        // keep the same layout.
        stateIcon.setVisibility(node.getChildren().isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}

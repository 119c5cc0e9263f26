/*
 * Shows the vehicles of the current group in a paged list, lets the user switch group through a
 * tree dialog, and returns the choice to the calling activity as a result. VehicleListViewModel
 * supplies three streams. The current group fills the header text and mGroupId, the group list is
 * rebuilt into a TreeViewAdapter, and paged vehicle data feeds VehicleListAdapter. Picking a group
 * in the dialog calls setCurrentGroupID, which updates both the header and the vehicle list. Back
 * navigation puts GROUP_ID into the result, and picking a vehicle puts VEHICLE_ID and GROUP_ID
 * into it.
 */
package pl.valremex.mobilegps.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.amrdeveloper.treeview.TreeNode;
import com.amrdeveloper.treeview.TreeViewAdapter;
import com.amrdeveloper.treeview.TreeViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

import pl.valremex.mobilegps.OnItemClickInterface;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.VehicleListActivityBinding;
import pl.valremex.mobilegps.room.pojo.GroupPojo;
import pl.valremex.mobilegps.room.pojo.PacketPojo;

/**
 * An activity representing a list of vehicles on branch.
 */
public class VehicleListActivity extends AppCompatActivity implements OnItemClickInterface<PacketPojo> {

    private static final String TAG = VehicleListActivity.class.getSimpleName();

    public static final String GROUP_ID = "GROUP_ID";
    public static final String VEHICLE_ID = "VEHICLE_ID";

    private VehicleListViewModel mViewModel;
    private VehicleListActivityBinding mBinding;
    private Dialog dialog;
    private TreeViewAdapter treeViewAdapter;
    private long mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = VehicleListActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setSupportActionBar(mBinding.vehicleListToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        // Callback on click on group text to show the dialog and tree view of groups
        mBinding.currentGroupText.setOnClickListener(view -> {
            // A new dialog is built on every tap and kept in the field so groupOnItemClickListener
            // can dismiss it. It shows whichever tree adapter the groups observer built last.
            dialog = new Dialog(VehicleListActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_group_fragment);
            RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
            recyclerView.setAdapter(treeViewAdapter);
            dialog.show();
        });

        // Show divider between list items
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        mBinding.listVehicles.addItemDecoration(itemDecoration);

        VehicleListAdapter adapter = new VehicleListAdapter(VehicleListActivity.this);
        mBinding.listVehicles.setAdapter(adapter);

        mViewModel = new ViewModelProvider(this).get(VehicleListViewModel.class);

        mViewModel.getCurrentGroupLiveData().observe(this, newCurrentGroup -> {
            // Cached so back navigation and vehicle picks can report the group without asking the
            // ViewModel; it stays 0 until the first current group is delivered.
            mGroupId = newCurrentGroup.getGroupId();
            mBinding.currentGroupText.setText(newCurrentGroup.getGroupName());
        });

        mViewModel.getGroupsLiveData().observe(this, groups -> {
            // The group picker header is hidden when there is only one group or none to choose
            // from.
            mBinding.groupHeader.setVisibility(groups.size() > 1 ? View.VISIBLE : View.GONE);

            List<TreeNode> nodes = new ArrayList<>();
            // The root node's value is filled in by the depth-0 group, and every deeper group is
            // placed somewhere below this node.
            TreeNode root = new TreeNode(null, R.layout.group_tree_item);

            int size = groups.size();
            for (int i = 0; i < size; i++) {
                GroupPojo group = groups.get(i);
                int depth = group.getDepth();

                // Root group
                if (depth == 0) {
                    root.setValue(group);
                }

                // Insert child to its parent
                if (depth > 0) {
                    // Relies on a group's parent appearing earlier in the list. The false result
                    // is ignored, so a group whose parent node isn't in the tree yet is left out.
                    insertGroupOnDepth(group, depth, root);
                }
            }

            // Minimal TreeView
            nodes.add(root);
            TreeViewHolderFactory factory = (v, layout) -> new CustomViewHolderOne(v, groupOnItemClickListener);
            // A fresh adapter is created on each emission, so a dialog opened later shows the
            // current tree.
            treeViewAdapter = new TreeViewAdapter(factory);
            treeViewAdapter.updateTreeNodes(nodes);
            treeViewAdapter.expandNodesAtLevel(0);
        });

        mViewModel.getVehicleList().observe(this, pagingData -> adapter.submitData(getLifecycle(), pagingData));
    }


    private GroupPojo getValueAsGroup(TreeNode node) {
        return (GroupPojo) node.getValue();
    }

    /**
     * Walks down one level per call, looking for the node whose group id equals the group's parent
     * id. Example: a depth-2 group with parent 7, called on the root, recurses with depth 1 into
     * each root child. The child whose group id is 7 meets depth - 1 == 0 and receives the new
     * node. Returns true as soon as one node accepts the group, which stops the search in the
     * remaining siblings.
     */
    private boolean insertGroupOnDepth(GroupPojo group, int depth, TreeNode root) {
        if (depth - 1 == 0 && getValueAsGroup(root).getGroupId() == group.getParentId().longValue()) {
            root.addChild(new TreeNode(group, R.layout.group_tree_item));
            return true;
        }

        for (TreeNode child : root.getChildren()) {
            if (insertGroupOnDepth(group, depth - 1, child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listener for group dialog tree view
     */
    private final OnItemClickInterface<GroupPojo> groupOnItemClickListener = pojo -> {
        long groupId = pojo.getGroupId();
        // Persists the choice and pushes it to the ViewModel, which then refreshes both the header
        // and the vehicle list.
        mViewModel.setCurrentGroupID(groupId);
        if (dialog != null) dialog.dismiss();
    };

    /**
     * Load on back pressed group id as most recent one
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(GROUP_ID, mGroupId);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing home through onBackPressed makes the up button return GROUP_ID in the same
            // way as back.
            onBackPressed();
        }
        return true;
    }

    /**
     * Load on vehicle pressed vehicle id to search result
     *
     * @param item packet of pressed vehicle in list
     */
    @Override
    public void onItemClick(PacketPojo item) {
        Intent data = new Intent();
        data.putExtra(VEHICLE_ID, item.getVehicleId());
        data.putExtra(GROUP_ID, mGroupId);
        setResult(RESULT_OK, data);
        finish();
    }
}

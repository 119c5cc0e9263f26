/*
 * Shows one vehicle's route report as an expandable list with two value columns, under a
 * collapsible top panel that holds vehicle and date controls. onViewCreated wires clicks and
 * swipes, then registerObservers attaches to the activity-scoped MainViewModel. From there,
 * work-state updates drive the progress overlay and a no-data snackbar, the selected vehicle fills
 * the top panel, and each route map is stored and drawn by fillList. leftSwitch and rightSwitch
 * rotate both column label offsets by two and redraw from the last stored route data.
 * toggleUpPanelVisibility slides the top panel out of view by its own height and back.
 */
package pl.valremex.mobilegps.route;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.FragmentRouteBinding;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.main.MainViewModel;
import pl.valremex.mobilegps.mileage.OnSwipeTouchListener;
import pl.valremex.mobilegps.rest.ErrorList;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.room.pojo.RoutePojo;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.Utils;

public class RouteReportFragment extends Fragment {

    public static final String TAG = "RouteReportFragment";

    private FragmentRouteBinding mBinding;
    private MainViewModel mViewModel;
    /**
     * Group keys copied from the last route map in the map's key iteration order, next to the map
     * itself; fillList hands both to the adapter.
     */
    private List<Long> mListDataHeader;
    private Map<Long, List<RoutePojo>> mListDataChild;

    /**
     * Indexes into Constants.ROUTE_COLUMN_LABELS for the two columns. Both start one apart and
     * always move by two together, so they stay one apart modulo the label count. With 6 labels,
     * repeated right switches give 0,1 then 2,3 then 4,5 then 0,1.
     */
    public int mFirstColumnLabelsOffset = 0;
    public int mSecondColumnLabelsOffset = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRouteBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mBinding.tableHeader.buttonLayerShow.setOnClickListener(v -> toggleUpPanelVisibility());

        // Returning false leaves the click unconsumed, so the list's default expand and collapse
        // handling still runs.
        mBinding.routeExpListview.setOnGroupClickListener((parent, v, groupPosition, id) -> false);

        // Swipes on the list rotate the columns exactly as the header arrow buttons do.
        mBinding.routeExpListview.setOnTouchListener(new OnSwipeTouchListener(view.getContext()) {
            @Override
            public void onSwipeRight() {
                rightSwitch();
            }

            @Override
            public void onSwipeLeft() {
                leftSwitch();
            }
        });

        mBinding.tableHeader.btnRouteSwitchRight.setOnClickListener(v -> rightSwitch());
        mBinding.tableHeader.btnRouteSwitchLeft.setOnClickListener(v -> leftSwitch());

        mBinding.topPanel.btnSmallArrowRight.setOnClickListener(v -> mViewModel.switchToNextVehicle());
        mBinding.topPanel.btnSmallArrowLeft.setOnClickListener(v -> mViewModel.switchToPreviousVehicle());
        // The casts require the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mBinding.topPanel.layoutLeft.setOnClickListener(v -> ((MainActivity) getActivity()).chooseDate());
        mBinding.topPanel.carIdText.setOnClickListener(v -> ((MainActivity) getActivity()).showVehicleDialog());

        // Runs after every listener is set, so the first LiveData values are drawn into a fully
        // wired view.
        registerObservers();
    }


    /**
     * Returns without observing when detached, which also leaves mViewModel unset. Using the
     * activity as the ViewModelProvider owner shares one MainViewModel with the activity.
     * Observing with the view lifecycle owner stops updates once this view is destroyed and avoids
     * stacking observers when the view is recreated.
     */
    private void registerObservers() {
        if (getActivity() == null) {
            return;
        }

        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        mViewModel.getRouteWorkInfoLiveData().observe(getViewLifecycleOwner(), workInfoList -> {
            // Only the first WorkInfo in the list drives the overlay; an empty list changes
            // nothing.
            if (!workInfoList.isEmpty()) {
                WorkInfo workInfo = workInfoList.get(0);

                mBinding.dlProgress.textView.setText(R.string.dialog_progress_content_desc);

                switch (workInfo.getState()) {
                    case RUNNING:
                        mBinding.dlProgress.getRoot().setVisibility(View.VISIBLE);
                        break;
                    case SUCCEEDED:
                        mBinding.dlProgress.getRoot().setVisibility(View.GONE);
                        break;
                    // The workers put the failure reason under the "ErrorList" key. Only
                    // ERR_NO_OUTPUT_DATA produces a snackbar; any other failure just hides the
                    // overlay.
                    case FAILED:
                        mBinding.dlProgress.getRoot().setVisibility(View.GONE);
                        Data failureOutputData = workInfo.getOutputData();
                        String errorType = failureOutputData.getString("ErrorList");
                        if (ErrorList.fromName(errorType) == ErrorList.ERR_NO_OUTPUT_DATA) {
                            Utils.showSnackbarError(mBinding.getRoot(), null, R.string.route_no_data);
                        }
                        break;
                    // These states leave the overlay as the last update set it.
                    case ENQUEUED://Ignore
                    case BLOCKED://Ignore
                    case CANCELLED://Ignore
                        break;
                    default:
                        break;
                }
            }
        });

        mViewModel.getSelectedVehicleLiveData().observe(getViewLifecycleOwner(), this::fillCarUpperFrame);

        // Each new map replaces both stored fields before the list is rebuilt, so later column
        // switches redraw this data.
        mViewModel.getRouteMapLiveData().observe(getViewLifecycleOwner(), routeMap -> {
            mListDataChild = routeMap;
            mListDataHeader = new ArrayList<>(routeMap.keySet());
            fillList();
        });
    }


    /**
     * Returns early when detached or when no vehicle is selected. Both dates come from
     * CredentialsManager and are shown as yyyy-MM-dd. The vehicle icon resource is chosen from the
     * body colour and the vehicle type, then drawn to the left of its name.
     */
    public void fillCarUpperFrame(PacketPojo packetPojo) {
        if (getActivity() == null) {
            return;
        }

        if (packetPojo == null) {
            return;
        }

        mBinding.topPanel.dateFromText.setText(CredentialsManager.getDateFrom(getActivity()).toString("yyyy-MM-dd"));
        mBinding.topPanel.dateToText.setText(CredentialsManager.getDateTo(getActivity()).toString("yyyy-MM-dd"));

        VehicleEntity vehicleEntity = packetPojo.getVehicleEntity();
        mBinding.topPanel.carIdText.setText(Utils.getVehicleName(getActivity(), packetPojo));
        mBinding.topPanel.carIdText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.generateVehicleResourceId(getActivity(),
                        ResourceUtils.getColorDescription(vehicleEntity.getBodyColor()),
                        vehicleEntity.getType()), 0, 0, 0);
    }

    /**
     * Wraps by adding the label count once after subtracting two. With 6 labels, 0,1 becomes -2,-1
     * and then 4,5.
     */
    public void leftSwitch() {
        mFirstColumnLabelsOffset -= 2;
        if (mFirstColumnLabelsOffset < 0) {
            mFirstColumnLabelsOffset += Constants.ROUTE_COLUMN_LABELS.length;
        }
        mSecondColumnLabelsOffset -= 2;
        if (mSecondColumnLabelsOffset < 0) {
            mSecondColumnLabelsOffset += Constants.ROUTE_COLUMN_LABELS.length;
        }

        fillList();
    }

    /**
     * Wraps with modulo after adding two. With 6 labels, 4,5 becomes 6,7 and then 0,1.
     */
    public void rightSwitch() {
        mFirstColumnLabelsOffset += 2;
        mFirstColumnLabelsOffset %= Constants.ROUTE_COLUMN_LABELS.length;
        mSecondColumnLabelsOffset += 2;
        mSecondColumnLabelsOffset %= Constants.ROUTE_COLUMN_LABELS.length;

        fillList();
    }

    /**
     * Builds a fresh adapter on every call, from the stored data and the current offsets, so a
     * column switch fully redraws the list.
     */
    private void fillList() {
        RouteDataExpandableListAdapter listAdapter = new RouteDataExpandableListAdapter(mListDataHeader,
                mListDataChild, mFirstColumnLabelsOffset, mSecondColumnLabelsOffset);

        mBinding.routeExpListview.setAdapter(listAdapter);
        mBinding.routeExpListview.setGroupIndicator(null);
        // A new adapter starts with every group collapsed. The loop expands indexes 0 to count-1,
        // so every day group is shown open.
        int count = listAdapter.getGroupCount();
        for (int i = 1; i <= count; i++) {
            mBinding.routeExpListview.expandGroup(i - 1);
        }

        // Header texts are looked up by resource name, "route_" followed by the label at each
        // column's offset.
        mBinding.tableHeader.column1Text.setText(ResourceUtils.getStringByResourceId(getActivity(), "route_" + Constants.ROUTE_COLUMN_LABELS[mFirstColumnLabelsOffset]));
        mBinding.tableHeader.column2Text.setText(ResourceUtils.getStringByResourceId(getActivity(), "route_" + Constants.ROUTE_COLUMN_LABELS[mSecondColumnLabelsOffset]));
    }

    /**
     * A negative translationY means the panel is hidden. Showing it makes the panel visible at the
     * start, so it is drawn while sliding down to 0. Hiding it slides the panel up by its full
     * height and sets GONE only when the slide ends. The toggle button's arrow icon is swapped at
     * the end of each slide.
     */
    private void toggleUpPanelVisibility() {
        if (mBinding.topPanel.frameParentLayout.getTranslationY() < 0) {
            mBinding.topPanel.frameParentLayout.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(1))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            mBinding.topPanel.frameParentLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.tableHeader.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_up);
                        }
                    });
        } else {
            mBinding.topPanel.frameParentLayout.animate()
                    .translationY(-mBinding.topPanel.frameParentLayout.getHeight())
                    .setInterpolator(new AccelerateInterpolator(1))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.tableHeader.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_down);
                            mBinding.topPanel.frameParentLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }
}

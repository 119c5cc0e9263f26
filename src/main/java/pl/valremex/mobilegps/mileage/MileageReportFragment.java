/*
 * Shows the mileage report: a date-grouped expandable list of rows, a footer with totals, and a
 * collapsible upper panel with the selected vehicle and date range. Data arrives through LiveData
 * from the activity-scoped MainViewModel. Each new map rebuilds the header list and calls
 * fillList, which builds a fresh adapter and footer from the current column offsets. Swipes and
 * the two header buttons shift both offsets by two and call fillList again, so column labels, row
 * values and totals change together. onCreateView must create the binding before onViewCreated
 * wires listeners and observers to it.
 */
package pl.valremex.mobilegps.mileage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.Period;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.FragmentMileageBinding;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.main.MainViewModel;
import pl.valremex.mobilegps.room.entity.MileageEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DebugLog;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.Utils;

public class MileageReportFragment extends Fragment {

    public static final String TAG = MileageReportFragment.class.getSimpleName();

    /**
     * Both offsets index Constants.MILEAGE_COLUMN_LABELS and always move by two. Starting from 0
     * and 1, the left column stays on even entries and the right on odd ones whenever the array
     * length is even.
     */
    public int mFirstColumnLabelsOffset = 0;
    public int mSecondColumnLabelsOffset = 1;

    private MainViewModel mViewModel;
    private FragmentMileageBinding mBinding;
    /**
     * Holds the group keys in the map's iteration order. It stays null until the first mileage
     * emission arrives.
     */
    private List<Long> mListDataHeader;
    private Map<Long, List<MileageEntity>> mListDataChild;
    private MileageDataExpandableListAdapter mListAdapter;
    /**
     * Kept so that fillList can remove the previous footer before adding a new one.
     */
    private View mFooterView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMileageBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning false leaves group clicks to the list's default expand and collapse handling.
        mBinding.mileageExpListview.setOnGroupClickListener((parent, v, groupPosition, id) -> false);
        // A right swipe acts like the right switch button and a left swipe like the left one, so
        // gestures and buttons share one path.
        mBinding.mileageExpListview.setOnTouchListener(new OnSwipeTouchListener(view.getContext()) {
            @Override
            public void onSwipeRight() {
                rightSwitch();
            }

            @Override
            public void onSwipeLeft() {
                leftSwitch();
            }
        });

        mBinding.tableHeader.btnMileageSwitchRight.setOnClickListener(v -> rightSwitch());
        mBinding.tableHeader.btnMileageSwitchLeft.setOnClickListener(v -> leftSwitch());
        mBinding.tableHeader.buttonLayerShow.setOnClickListener(v -> toggleUpPanelVisibility());

        mBinding.frameCurrent.btnSmallArrowRight.setOnClickListener(v -> mViewModel.switchToNextVehicle());
        mBinding.frameCurrent.btnSmallArrowLeft.setOnClickListener(v -> mViewModel.switchToPreviousVehicle());
        // These casts require the fragment to be hosted by MainActivity.
        mBinding.frameCurrent.layoutLeft.setOnClickListener(v -> ((MainActivity) getActivity()).chooseDate());
        mBinding.frameCurrent.carIdText.setOnClickListener(v -> ((MainActivity) getActivity()).showVehicleDialog());

        registerObservers();
    }

    private void registerObservers() {
        // If the fragment is detached, no view model is obtained and no observers are registered.
        if (getActivity() == null) {
            return;
        }
        // Scoping the view model to the activity returns the same instance the activity and its
        // other fragments use. That shared instance is how vehicle switching and data loading
        // reach this screen.
        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        // Observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        mViewModel.getMileageWorkInfoLiveData().observe(getViewLifecycleOwner(), workInfoList -> {
            if (!workInfoList.isEmpty()) {
                // Only the first WorkInfo's state is checked. An empty list leaves the progress
                // view as it was.
                mBinding.dlProgress.getRoot().setVisibility(workInfoList.get(0).getState() ==
                        WorkInfo.State.RUNNING ? View.VISIBLE : View.GONE);
            }
        });
        mViewModel.getSelectedVehicleLiveData().observe(getViewLifecycleOwner(), packetPojo -> {
            if (Objects.nonNull(packetPojo)) {
                fillCarUpperFrame(packetPojo);
            }
        });
        mViewModel.getMileageLiveData().observe(getViewLifecycleOwner(), entitiesMap -> {
            mListDataHeader = new ArrayList<>();
            mListDataChild = entitiesMap;
            // Header order is whatever order the map's key set yields, and the adapter and footer
            // both rely on it.
            mListDataHeader.addAll(mListDataChild.keySet());
            fillList();
        });
    }

    private void leftSwitch() {
        // Wraps below zero by adding the label count. For example, with six labels an offset of 0
        // becomes -2 and then 4.
        mFirstColumnLabelsOffset -= 2;
        if (mFirstColumnLabelsOffset < 0) {
            mFirstColumnLabelsOffset += Constants.MILEAGE_COLUMN_LABELS.length;
        }
        mSecondColumnLabelsOffset -= 2;
        if (mSecondColumnLabelsOffset < 0) {
            mSecondColumnLabelsOffset += Constants.MILEAGE_COLUMN_LABELS.length;
        }
        fillList();
    }

    private void rightSwitch() {
        // Wraps upward with modulo. For example, with six labels an offset of 4 becomes 6 % 6 = 0.
        mFirstColumnLabelsOffset = (mFirstColumnLabelsOffset + 2) % Constants.MILEAGE_COLUMN_LABELS.length;
        mSecondColumnLabelsOffset = (mSecondColumnLabelsOffset + 2) % Constants.MILEAGE_COLUMN_LABELS.length;
        fillList();
    }

    private void fillList() {
        // A new adapter is built each time because the adapter stores the offsets in final fields.
        mListAdapter = new MileageDataExpandableListAdapter(mListDataHeader,
                mListDataChild,
                mFirstColumnLabelsOffset,
                mSecondColumnLabelsOffset);
        // Resource names are built as "mileage_" plus the label entry, so every label needs a
        // matching string resource.
        mBinding.tableHeader.column1Text.setText(ResourceUtils.getStringByResourceId(getContext(),
                "mileage_" + Constants.MILEAGE_COLUMN_LABELS[mFirstColumnLabelsOffset]));
        mBinding.tableHeader.column2Text.setText(ResourceUtils.getStringByResourceId(getContext(),
                "mileage_" + Constants.MILEAGE_COLUMN_LABELS[mSecondColumnLabelsOffset]));

        // Removing the old footer first keeps exactly one footer on the list.
        if (mFooterView != null) {
            mBinding.mileageExpListview.removeFooterView(mFooterView);
        }
        mBinding.mileageExpListview.invalidateViews();
        // The footer is added before setAdapter, which older Android releases require for list
        // footers.
        addFooter(mFirstColumnLabelsOffset);
        mBinding.mileageExpListview.setAdapter(mListAdapter);

        // Removes the expand arrow and opens every group so that each date's rows show without
        // tapping.
        mBinding.mileageExpListview.setGroupIndicator(null);
        for (int i = 0; i < mListAdapter.getGroupCount(); i++) {
            mBinding.mileageExpListview.expandGroup(i);
        }
    }

    private void addFooter(int firstColumnLabelsOffset) {
        LayoutInflater inflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so list layout params are set by hand to make the footer full
        // width.
        mFooterView =
                inflater.inflate(R.layout.mileage_listview_footer,
                        null,
                        false);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        TextView dataSummary1 = mFooterView.findViewById(R.id.mileage_data_summary_last_1);
        TextView dataSummary2 = mFooterView.findViewById(R.id.mileage_data_summary_last_2);
        List<MileageEntity> entities;
        try {
            // Totals the last group, whose sums no group header shows. With no groups, the index
            // is -1, the lookup throws, and the catch below skips the footer.
            entities = mListDataChild.get(mListDataHeader.get(mListAdapter.getGroupCount() - 1));
            long parkingTime = 0L;
            long driveTime = 0L;
            double mileage = 0.0;
            for (MileageEntity entity : entities) {
                parkingTime += entity.getParkingDuration();
                driveTime += entity.getDriveDuration();
                mileage += entity.getDistance();
            }
            switch (mFirstColumnLabelsOffset) {
                case 0:
                    dataSummary1.setText(new Period(parkingTime).
                            toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
                    dataSummary2.setText(String.format(Locale.getDefault(), "%.2f km", mileage));
                    break;
                case 2:
                    dataSummary1.setText("");
                    dataSummary2.setText("");
                    break;
                case 4:
                    dataSummary1.setText(new Period(driveTime).
                            toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
                    if (driveTime > 0) {
                        // Uses the same milliseconds-to-hours conversion as the adapter's group
                        // summary.
                        double averageDrivingSpeed = mileage / ((double) driveTime /
                                TimeUnit.HOURS.toMillis(1));
                        dataSummary2.setText(String.format(Locale.getDefault(), "%.2f km/h", averageDrivingSpeed));
                    } else {
                        dataSummary2.setText("0 km/h");
                    }
                    break;
            }
            TextView allSummary1 = mFooterView.findViewById(R.id.mileage_data_summary_all_1);
            TextView allSummary2 = mFooterView.findViewById(R.id.mileage_data_summary_all_2);

            // The parameter carries the same value as mFirstColumnLabelsOffset, since fillList
            // passes the field.
            if (firstColumnLabelsOffset == 0) {
                long allParkingTime = 0L;
                double allMileage = 0.0;
                for (Map.Entry<Long, List<MileageEntity>> entry : mListDataChild.entrySet()) {
                    entities = entry.getValue();
                    for (MileageEntity entity : entities) {
                        allParkingTime += entity.getParkingDuration();
                        allMileage += entity.getDistance();
                    }
                }
                allSummary1.setText(new Period(allParkingTime).
                        toString(Constants.HH_MM_SS_PERIOD_FORMATTER));

                allSummary2.setText(String.format(Locale.getDefault(), "%.2f km", allMileage));
            } else if (firstColumnLabelsOffset == 4) {
                long allDriveTime = 0L;
                int allAverageSpeed = 0;
                int count = 0;
                for (Map.Entry<Long, List<MileageEntity>> entry : mListDataChild.entrySet()) {
                    entities = entry.getValue();
                    for (MileageEntity entity : entities) {
                        count++;
                        allDriveTime += entity.getDriveDuration();
                        allAverageSpeed += entity.getAverageSpeed();
                    }
                }
                allSummary1.setText(new Period(allDriveTime).
                        toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
                // This is the mean of per-row average speeds, not total distance over total time.
                // For example, rows at 60 and 80 km/h give 70.00 km/h.
                double averageSpeed = allAverageSpeed / (double) count;
                allSummary2.setText(String.format(Locale.getDefault(), "%.2f km/h", averageSpeed));
            } else {
                allSummary1.setText("");
                allSummary2.setText("");
            }
            mBinding.mileageExpListview.addFooterView(mFooterView);
        } catch (Exception e) {
            DebugLog.e(TAG, "addFooter: %s", e);
        }
    }

    private void toggleUpPanelVisibility() {
        // A negative translation means the panel is slid up out of view, so this branch brings it
        // back down.
        if (mBinding.frameCurrent.getRoot().getTranslationY() < 0) {
            mBinding.frameCurrent.getRoot().animate().translationY(0).setInterpolator(
                    new DecelerateInterpolator(1.0F)).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Made visible when the animation starts so the panel can be seen
                            // sliding in.
                            mBinding.frameCurrent.getRoot().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.tableHeader.buttonLayerShow.setBackgroundResource(
                                    R.mipmap.minimalize_arrow_up);
                        }
                    });
        } else {
            // Slides the panel up by its own height, then marks it GONE when the animation ends so
            // the list can use the freed space.
            mBinding.frameCurrent.getRoot().animate().translationY(-mBinding.frameCurrent.getRoot().getHeight()).setInterpolator(
                    new AccelerateInterpolator(1.0F)).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.frameCurrent.getRoot().setVisibility(View.GONE);
                            mBinding.tableHeader.buttonLayerShow.setBackgroundResource(
                                    R.mipmap.minimalize_arrow_down);
                        }
                    });
        }

    }

    public void fillCarUpperFrame(PacketPojo packetPojo) {
        // Returns early when detached, because the preference and resource lookups below need the
        // activity as context.
        if (getActivity() == null) {
            return;
        }
        mBinding.frameCurrent.dateFromText.setText(CredentialsManager.getDateFrom(getActivity()).toString("yyyy-MM-dd"));
        mBinding.frameCurrent.dateToText.setText(CredentialsManager.getDateTo(getActivity()).toString("yyyy-MM-dd"));

        VehicleEntity vehicle = packetPojo.getVehicleEntity();
        mBinding.frameCurrent.carIdText.setText(Utils.getVehicleName(getActivity(), packetPojo));
        // Sets the left drawable to an icon chosen by the vehicle's body colour and type.
        mBinding.frameCurrent.carIdText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.generateVehicleResourceId(
                        getActivity(),
                        ResourceUtils.getColorDescription(vehicle.getBodyColor()),
                        vehicle.getType()), 0, 0, 0);
    }
}

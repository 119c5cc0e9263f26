/*
 * Shows a trip summary report for the vehicle selected in the activity-scoped MainViewModel, one
 * entry per date key, picked through a spinner or the previous/next day buttons. Observers
 * registered after the view exists feed three things: the vehicle header, a progress overlay
 * driven by background work state, and the summary map. Each new map rebuilds mDateSpinnerItems
 * and the adapter in the same order. When there is more than one day, an all-days aggregate from
 * calculateSummary is put first under key 0. mCurrentIndex ties the spinner position to that list,
 * and fillSingleData renders whichever entry is selected.
 */
package pl.valremex.mobilegps.report;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.FragmentReportBinding;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.main.MainViewModel;
import pl.valremex.mobilegps.rest.model.FuelInfo;
import pl.valremex.mobilegps.room.entity.ReportSummaryEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.StringUtils;
import pl.valremex.mobilegps.utils.Utils;

public class SummaryReportFragment extends Fragment {
    public static final String TAG = "SummaryReportFragment";

    /**
     * Kept from onCreateView; every other method reads views through it, so they must run only
     * after the view has been inflated.
     */
    private FragmentReportBinding mBinding;

    private DateSpinnerAdapter mAdapter;

    private MainViewModel mViewModel;

    /**
     * Same order as the adapter's items, so a spinner position is also an index into this list;
     * element 0 is 0L whenever an aggregate was added.
     */
    private List<Long> mDateSpinnerItems;

    /**
     * Holds the observed map itself, so its size includes the aggregate entry and equals the
     * number of spinner items.
     */
    private Map<Long, ReportSummaryEntity> mSummaryReportMap;

    /**
     * Position of the shown entry, reset to 0 on each new map and wrapped by the day buttons.
     */
    private int mCurrentIndex;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is stored as a side effect of the return, before any listener or observer
        // can use it.
        return (mBinding = FragmentReportBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // These casts require the host activity to be MainActivity; the vehicle arrows only tell
        // the view model, and the header refreshes through the selected-vehicle observer.
        mBinding.frameCurrent.layoutLeft.setOnClickListener(view1 -> ((MainActivity) getActivity()).chooseDate());
        mBinding.frameCurrent.carIdText.setOnClickListener(view1 -> ((MainActivity) getActivity()).showVehicleDialog());
        mBinding.frameCurrent.btnSmallArrowRight.setOnClickListener(view1 -> mViewModel.switchToNextVehicle());
        mBinding.frameCurrent.btnSmallArrowLeft.setOnClickListener(view1 -> mViewModel.switchToPreviousVehicle());
        mBinding.buttonLayerShow.setOnClickListener(view1 -> toggleUpPanelVisibility());
        mBinding.btnDayLeft.setOnClickListener(view1 -> switchToPreviousDate());
        mBinding.btnDayRight.setOnClickListener(view1 -> switchToNextDate());

        // Subclassed only to paint the closed spinner's text white; dropdown rows use the platform
        // layout set below.
        mAdapter = new DateSpinnerAdapter(view.getContext(), R.layout.spinner_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColorStateList(view.getContext(), R.color.white));
                return view;
            }
        };
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mBinding.spinnerDate.setAdapter(mAdapter);
        mBinding.spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the day buttons in step with a choice made directly in the spinner.
                mCurrentIndex = position;
                fillSingleData(mSummaryReportMap.get(mDateSpinnerItems.get(mCurrentIndex)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        registerObservers();
    }

    private void registerObservers() {
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so this fragment shares the selected vehicle and report data
        // with the activity's other users of MainViewModel.
        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        // Bound to the view lifecycle, so these observers stop when the view is destroyed and are
        // added again with a new view.
        mViewModel.getSelectedVehicleLiveData().observe(getViewLifecycleOwner(), this::fillCarUpperFrame);

        mViewModel.getReportSummaryWorkInfoLiveData().observe(getViewLifecycleOwner(), workInfos -> {
            // Only the first WorkInfo decides the overlay; an empty list leaves the overlay as it
            // was.
            if (!workInfos.isEmpty()) {
                mBinding.dlProgress.getRoot().setVisibility(
                        workInfos.get(0).getState() == WorkInfo.State.RUNNING ? View.VISIBLE : View.GONE);
            }

        });

        mViewModel.getReportSummaryLiveData().observe(getViewLifecycleOwner(), summaryReportMap -> {
            mCurrentIndex = 0;

            // key 0 holds the summary over all days, shown first when there is more than one day
            summaryReportMap.remove(0L);
            mSummaryReportMap = summaryReportMap;
            mAdapter.clear();
            // Built after key 0 is removed, so a previously inserted aggregate is neither listed
            // as a day nor counted again in the new totals.
            mDateSpinnerItems = new ArrayList<>(summaryReportMap.keySet());
            if (mSummaryReportMap.size() > 1) {
                // calculateSummary runs before the put, so the aggregate covers only the day
                // entries and never itself.
                mSummaryReportMap.put(0L, calculateSummary(summaryReportMap));
                mDateSpinnerItems.add(0, 0L);
            }
            mAdapter.addAll(mDateSpinnerItems);
            // Nothing is rendered for an empty map, so the previous values stay on screen.
            if (!mSummaryReportMap.isEmpty() && !mDateSpinnerItems.isEmpty()) {
                fillSingleData(mSummaryReportMap.get(mDateSpinnerItems.get(mCurrentIndex)));
            }
        });
    }

    /**
     * Folds every day entry into one entity. It sums distance, drive and POI counts and times,
     * keeps the highest top speed, the earliest start time and lowest positive start mileage, and
     * the latest stop time and highest positive stop mileage. The start description comes from the
     * first entry in key order that has one, and the stop description from the last.
     */
    private ReportSummaryEntity calculateSummary(Map<Long, ReportSummaryEntity> summaryReportMap) {
        ReportSummaryEntity summaryEntity = new ReportSummaryEntity();
        // Non-null packet ids make fillSingleData treat the aggregate as having a route, even if
        // every day had none.
        summaryEntity.setStartPacketId(Long.MAX_VALUE);
        summaryEntity.setStopPacketId(Long.MAX_VALUE);

        // Extreme seeds let the first real value win min/max; a day with null millis or
        // non-positive mileage is skipped.
        summaryEntity.setStartMillis(Long.MAX_VALUE);
        summaryEntity.setStartMileage(Double.MAX_VALUE);

        summaryEntity.setStopMillis(Long.MIN_VALUE);

        List<Long> dayKeys = new ArrayList<>(summaryReportMap.keySet());

        int size = dayKeys.size();
        for (int i = 0; i < size; i++) {
            ReportSummaryEntity report = summaryReportMap.get(dayKeys.get(i));
            summaryEntity.setDistance(summaryEntity.getDistance() + report.getDistance());
            summaryEntity.setDriveNumber(summaryEntity.getDriveNumber() + report.getDriveNumber());
            summaryEntity.setDriveTime(summaryEntity.getDriveTime() + report.getDriveTime());
            summaryEntity.setPoiNumber(summaryEntity.getPoiNumber() + report.getPoiNumber());
            summaryEntity.setPoiTime(summaryEntity.getPoiTime() + report.getPoiTime());
            summaryEntity.setSpeedMax(Math.max(summaryEntity.getSpeedMax(), report.getSpeedMax()));
            // Summed here and divided once on the last pass, giving the plain mean of daily
            // averages: days at 40 and 60 km/h give 50, whatever their distances.
            summaryEntity.setSpeedAvg(summaryEntity.getSpeedAvg() + report.getSpeedAvg());
            if (report.getStartMillis() != null) {
                summaryEntity.setStartMillis(
                        Math.min(report.getStartMillis(), summaryEntity.getStartMillis()));
            }
            if (report.getStartMileage() > 0) {
                summaryEntity.setStartMileage(
                        Math.min(report.getStartMileage(), summaryEntity.getStartMileage()));
            }
            if (report.getStartPositionDescription() != null
                    && summaryEntity.getStartPositionDescription() == null) {
                summaryEntity.setStartPositionDescription(report.getStartPositionDescription());
            }

            if (report.getStopMillis() != null) {
                summaryEntity.setStopMillis(
                        Math.max(report.getStopMillis(), summaryEntity.getStopMillis()));
            }
            if (report.getStopMileage() > 0) {
                summaryEntity.setStopMileage(
                        Math.max(report.getStopMileage(), summaryEntity.getStopMileage()));
            }
            if (report.getStopPositionDescription() != null) {
                summaryEntity.setStopPositionDescription(report.getStopPositionDescription());
            }

            if (i == size - 1) {
                summaryEntity.setSpeedAvg(summaryEntity.getSpeedAvg() / size);
            }
        }
        // No day had a start mileage: 0, as a day without a reading shows it.
        if (summaryEntity.getStartMileage() == Double.MAX_VALUE) {
            summaryEntity.setStartMileage(0);
        }

        return summaryEntity;
    }

    public void switchToPreviousDate() {
        if (mSummaryReportMap == null || mSummaryReportMap.size() == 0) {
            return;
        }
        // Wraps backwards: with three days plus the aggregate, size is 4, so stepping back from 0
        // gives -1 + 4 = 3, the last day.
        mCurrentIndex--;
        if (mCurrentIndex < 0) {
            mCurrentIndex += mSummaryReportMap.size();
        }

        // Moving the spinner fires onItemSelected, which does the rendering.
        mBinding.spinnerDate.setSelection(mCurrentIndex);
    }

    public void switchToNextDate() {
        if (mSummaryReportMap == null || mSummaryReportMap.size() == 0) {
            return;
        }
        // Wraps forwards over the same range, so from index 3 of 4 it returns to 0.
        mCurrentIndex = (mCurrentIndex + 1) % mSummaryReportMap.size();
        mBinding.spinnerDate.setSelection(mCurrentIndex);
    }

    private void toggleUpPanelVisibility() {
        // A negative offset means the panel is slid up out of view, so this branch brings it back
        // down.
        if (mBinding.topPanel.getTranslationY() < 0) {
            mBinding.topPanel.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator(1.f)).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Made visible at the start so the panel is drawn while it slides in.
                            mBinding.topPanel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_up);
                        }
                    });
        } else {
            // Slides up by its full height, then becomes GONE at the end so it stops taking layout
            // space.
            mBinding.topPanel.animate().translationY(-mBinding.topPanel.getHeight())
                    .setInterpolator(new AccelerateInterpolator(1.f)).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.topPanel.setVisibility(View.GONE);
                            mBinding.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_down);
                        }
                    });
        }
    }

    private void fillSingleData(ReportSummaryEntity data) {
        if (data == null) {
            return;
        }

        // An entry with neither packet id is a day without a route: only a message is shown and
        // the detail sections are hidden.
        if (data.getStartPacketId() == null && data.getStopPacketId() == null) {
            mBinding.labelDayStartEnd.setText(R.string.route_full_report_no_route);
            toggleLayoutVisibility(false);
            return;
        }

        toggleLayoutVisibility(true);

        mBinding.labelDayStartEnd.setText(getString(R.string.route_full_report_start_end));

        // The aggregate spans several days, so its times carry full dates; a single day shows only
        // hours and minutes.
        if (mDateSpinnerItems.indexOf(data.getDataMillis()) == 0 && mSummaryReportMap.size() > 1) {
            mBinding.textDateTime.setText(String.format("%s\n%s",
                    data.getStartDateTimeString("yyyy-MM-dd HH:mm"), data.getStopDateTimeString("yyyy-MM-dd HH:mm")));
        } else {
            mBinding.textDateTime.setText(String.format("%s\n%s",
                    data.getStartDateTimeString("HH:mm"), data.getStopDateTimeString("HH:mm")));
        }

        mBinding.textPosition.setText(String.format("%s\n%s",
                StringUtils.nullToEmptyString(data.getStartPositionDescription()),
                StringUtils.nullToEmptyString(data.getStopPositionDescription())));
        // Mileage uses the default locale, so the decimal separator follows the device, for
        // example 12,50 km on a Polish device.
        mBinding.textMileage.setText(String.format(Locale.getDefault(), "%.2f km\n%.2f km",
                data.getStartMileage(), data.getStopMileage()));

        mBinding.textAvgSpeed.setText(String.format("%s km/h", data.getSpeedAvg()));
        mBinding.textMaxSpeed.setText(String.format("%s km/h", data.getSpeedMax()));

        mBinding.textDriveTime.setText(data.getDrivePeriod().toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
        mBinding.textDistance.setText(String.format(Locale.getDefault(), "%.2f km", data.getDistance()));
        mBinding.textDriveNumber.setText(String.valueOf(data.getDriveNumber()));

        mBinding.textPoiNumber.setText(String.valueOf(data.getPoiNumber()));
        // The POI time stays blank when there were no POI stops, rather than showing a zero
        // period.
        mBinding.textPoiTime.setText(data.getPoiNumber() > 0
                ? data.getPoiPeriod().toString(Constants.HH_MM_SS_PERIOD_FORMATTER) : "");

        FuelInfo fuelInfo = data.getFuelInfo();
        // This runs after toggleLayoutVisibility(true) has shown the fuel section, so a route
        // without fuel data still has it hidden here.
        if (fuelInfo != null) {
            mBinding.layoutFuel.setVisibility(View.VISIBLE);
            mBinding.textStartFuel.setText(String.valueOf(fuelInfo.getStartFuel()));
            mBinding.textStopFuel.setText(String.valueOf(fuelInfo.getStopFuel()));
            mBinding.textAvgCombustion.setText(String.format(Locale.getDefault(), "%.2f",
                    fuelInfo.getFuelCombustionDistance()));
            mBinding.textFuelAmount.setText(String.valueOf(fuelInfo.getFuelAmount()));
        } else {
            mBinding.layoutFuel.setVisibility(View.GONE);
        }
    }

    private void toggleLayoutVisibility(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mBinding.layoutDaySquares.setVisibility(visibility);
        mBinding.layoutSpeed.setVisibility(visibility);
        mBinding.layoutDriveTime.setVisibility(visibility);
        mBinding.layoutPoi.setVisibility(visibility);
        mBinding.labelRoute.setVisibility(visibility);
        // The fuel section is included so that hiding covers it too; showing it is then decided by
        // fillSingleData.
        mBinding.layoutFuel.setVisibility(visibility);
    }

    /**
     * Fills the header with the stored date range, the vehicle name, and an icon chosen from the
     * vehicle's body colour and type; it is skipped when detached or when no vehicle is selected.
     */
    public void fillCarUpperFrame(PacketPojo packetPojo) {
        if (getActivity() == null || packetPojo == null) {
            return;
        }
        mBinding.frameCurrent.dateFromText.setText(CredentialsManager.getDateFrom(getActivity()).toString("yyyy-MM-dd"));
        mBinding.frameCurrent.dateToText.setText(CredentialsManager.getDateTo(getActivity()).toString("yyyy-MM-dd"));

        VehicleEntity car = packetPojo.getVehicleEntity();

        mBinding.frameCurrent.carIdText.setText(Utils.getVehicleName(getActivity(), packetPojo));
        mBinding.frameCurrent.carIdText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.generateVehicleResourceId(getActivity(),
                        ResourceUtils.getColorDescription(car.getBodyColor()), car.getType()), 0, 0, 0);
    }
}

/*
 * Shows the live details of the vehicle selected in the activity-wide MainViewModel: a header with
 * today's date and the vehicle name and icon, then times, position, speed, course, voltage,
 * mileage and an optional group of tacho fields parsed from the packet's expands string.
 * onViewCreated wires the buttons and then calls registerObservers, which fetches the shared view
 * model and observes two LiveData streams for the lifetime of the view. Each selected-vehicle
 * update runs fillCarUpperFrame and then fillDataForCurrentCar on the same packet. A separate
 * button slides the top panel up out of view or back down.
 */
package pl.valremex.mobilegps.livemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;

import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.FragmentLiveBinding;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.main.MainViewModel;
import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.utils.MapUtils;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.StringUtils;
import pl.valremex.mobilegps.utils.Utils;

public class LiveReportFragment extends Fragment
{
    public static final String TAG = "LiveReportFragment";
    private MainViewModel mViewModel;
    /**
     * Created in onCreateView and used by every later method, so none of them may run before the
     * view is inflated.
     */
    private FragmentLiveBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentLiveBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mBinding.frameCurrent.dateFromText.setVisibility(View.GONE);
        mBinding.buttonLayerShow.setOnClickListener(view1 -> toggleUpPanelVisibility());
        // Tapping the name casts the host to MainActivity and asks it for the vehicle dialog, so
        // this fragment must be hosted by MainActivity.
        mBinding.frameCurrent.carIdText.setOnClickListener(v -> ((MainActivity)getActivity()).showVehicleDialog());
        // The arrow listeners read mViewModel only when tapped, so registerObservers must have set
        // it by then.
        mBinding.frameCurrent.btnSmallArrowRight.setOnClickListener(v -> mViewModel.switchToNextVehicle());
        mBinding.frameCurrent.btnSmallArrowLeft.setOnClickListener(v -> mViewModel.switchToPreviousVehicle());
        registerObservers();
    }

    private void registerObservers() {
        // Without an attached activity the view model can't be scoped, and the method returns with
        // mViewModel left unset.
        if(getActivity() == null) return;

        // Scoped to the activity, so this fragment shares one MainViewModel instance, and its
        // current selection, with anything else that gets it from the same activity.
        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are added again with the new binding if the view is recreated.
        mViewModel.getSyncWorkInfoLiveData().observe(getViewLifecycleOwner(), workInfos -> {
            if(!workInfos.isEmpty()) {
                // Only the first WorkInfo is checked: the progress view shows while it is RUNNING
                // and hides in any other state, and an empty list leaves the view as it was.
                mBinding.dlProgress.getRoot().setVisibility(workInfos.get(0).getState() == WorkInfo.State.RUNNING ? View.VISIBLE : View.GONE);
            }
        });

        mViewModel.getSelectedVehicleLiveData().observe(getViewLifecycleOwner(), packetPojo -> {
            fillCarUpperFrame(packetPojo);
            fillDataForCurrentCar(packetPojo);
        });
    }

    public void fillCarUpperFrame(PacketPojo packet) {
        // Unlike fillDataForCurrentCar, a null packet is ignored silently here, so the previous
        // vehicle's header stays in place.
        if (getActivity() == null || packet == null) return;

        // The header shows the current day, not the packet's timestamp; the click listener calls
        // DateTime.now() again at tap time instead of reusing the text shown.
        mBinding.frameCurrent.dateToText.setText(DateTime.now().toString("yyyy-MM-dd"));
        mBinding.frameCurrent.dateToText.setOnClickListener(view -> Utils.showSnackbar(getView(), DateTime.now().toString("EEEE, dd MMMM yyyy"), Color.BLACK));
        VehicleEntity vehicle = packet.getVehicleEntity();
        mBinding.frameCurrent.carIdText.setText(Utils.getVehicleName(getActivity(), packet));
        // The icon is looked up from the vehicle's body colour description and type, so
        // getVehicleEntity must return a non-null vehicle here.
        mBinding.frameCurrent.carIdText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.generateVehicleResourceId(getActivity(), ResourceUtils.getColorDescription(vehicle.getBodyColor()), vehicle.getType()), 0, 0, 0);
    }

    private void fillDataForCurrentCar(@Nullable PacketPojo packet) {
        if(getActivity() == null) return;

        if(packet == null) {
            // A null packet only triggers a snackbar; every field below keeps the values of the
            // previously shown vehicle.
            Utils.showSnackbar(getView(), "Dla podanego pojazdu nie są dostępne dane w bazie.", Color.BLACK);
            return;
        }

        POIEntity poi = packet.getPoiEntity();
        String expands = packet.getExpands();

        // time1 shows the record's created time and time2 the packet's own time, both as 24-hour
        // HH:mm.
        mBinding.time1Text.setText(packet.getCreatedDateTime().toString("HH:mm"));
        mBinding.time2Text.setText(packet.getPacketDateTime().toString("HH:mm"));

        // Without a POI the label and icon are cleared, so no earlier vehicle's POI stays shown.
        if (poi != null) {
            mBinding.poiInfo.setText(poi.getName());
            mBinding.poiInfo.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getResourceId(getActivity(), "poi_" + poi.getPoiCategory()), 0, 0, 0);
        } else {
            mBinding.poiInfo.setText("");
            mBinding.poiInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        mBinding.locDesc.setText(packet.getPositionDescription());
        mBinding.latText.setText(MapUtils.toDMS(packet.getLatitude(), packet.getLongitude()));
        // These use %s without a locale, so each value is printed through its toString form with
        // no locale formatting.
        mBinding.speedText.setText(String.format("%s km/h", packet.getSpeed()));
        mBinding.courseText.setText(String.format("%s\u00B0", packet.getAngle()));
        mBinding.powerVoltageText.setText(String.format("%s V", packet.getPowerVoltage()));
        // Mileage alone uses the device locale and two decimals; for example, 1234.5 shows as
        // "1234.50 km", or with a comma as the separator in locales that use one.
        mBinding.mileageText.setText(String.format(Locale.getDefault(), "%.2f km", packet.getMileage()));

        // The tacho block runs only when the raw expands string contains the substring "160"
        // anywhere, and only then is the map parsed; otherwise the else branch hides every tacho
        // view and the three info rows.
        if (expands != null && expands.contains("160")) {
            Map<Integer, String> expandsMap = StringUtils.deserializeExpands(expands);
            mBinding.currentInfo10.setVisibility(View.VISIBLE);
            mBinding.currentInfo11.setVisibility(View.VISIBLE);
            mBinding.currentInfo12.setVisibility(View.VISIBLE);

            // Each key is handled on its own: a present key shows its view, and an absent key
            // makes it INVISIBLE, which keeps its space in the layout.
            if (expandsMap.get(161) != null) {
                mBinding.tachoText1.setVisibility(View.VISIBLE);
                mBinding.tachoText1.setText(String.format("%s km", expandsMap.get(161)));
            } else {
                mBinding.tachoText1.setVisibility(View.INVISIBLE);
            }

            if (expandsMap.get(162) == null && expandsMap.get(163) == null && expandsMap.get(164) == null) {
                mBinding.tachoText2.setVisibility(View.INVISIBLE);
            } else {
                mBinding.tachoText2.setVisibility(View.VISIBLE);
                // Missing keys among 162 to 164 become empty strings, so with only 162 set to "A"
                // the text is "A " followed by a newline and an empty second line.
                mBinding.tachoText2.setText(String.format("%s %s\n%s", StringUtils.nullToEmptyString(expandsMap.get(162)), StringUtils.nullToEmptyString(expandsMap.get(163)), StringUtils.nullToEmptyString(expandsMap.get(164))));
            }

            if (expandsMap.get(165) != null) {
                mBinding.tachoText3.setVisibility(View.VISIBLE);
                mBinding.tachoText4.setVisibility(View.VISIBLE);
                mBinding.tachoText5.setVisibility(View.VISIBLE);
                mBinding.tachoText6.setVisibility(View.VISIBLE);
                String value = expandsMap.get(165);
                // The first and last characters of the value are dropped and the rest is split on
                // commas, so "[1,a,b]" gives "1", "a" and "b"; at least three parts are needed and
                // the first must parse as an int, or this throws.
                String[] arr = value.substring(1, value.length() - 1).split(",");

                // Parts 1 and 2 fill tachoText5 and tachoText6, each with a fixed icon, while part
                // 0 selects both the description in tachoText3 and the icon on tachoText4.
                mBinding.tachoText5.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.generateTachographResourceId(getActivity(), 3, false), 0, 0, 0);
                mBinding.tachoText6.setText(arr[2]);
                mBinding.tachoText6.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.generateTachographResourceId(getActivity(), 0, false), 0, 0, 0);

                mBinding.tachoText4.setVisibility(View.VISIBLE);
                mBinding.tachoText3.setText(StringUtils.getTachographPolishDescription(Integer.parseInt(arr[0])));
                mBinding.tachoText4.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.generateTachographResourceId(getActivity(), Integer.parseInt(arr[0]), false), 0, 0, 0);
                mBinding.tachoText5.setText(arr[1]);
            } else {
                mBinding.tachoText3.setVisibility(View.INVISIBLE);
                mBinding.tachoText4.setVisibility(View.INVISIBLE);
                mBinding.tachoText5.setVisibility(View.INVISIBLE);
                mBinding.tachoText6.setVisibility(View.INVISIBLE);
            }

            // This block runs after the 165 block and also sets tachoText4's visibility and text,
            // so key 166 alone decides whether tachoText4 ends up visible, and part 1 here
            // overwrites its text.
            if (expandsMap.get(166) != null) {
                mBinding.tachoText4.setVisibility(View.VISIBLE);
                mBinding.tachoText7.setVisibility(View.VISIBLE);
                String value = expandsMap.get(166);
                // The same bracket-stripping split as above: part 1 goes to tachoText4 and part 2
                // to tachoText7, so at least three parts are required.
                String[] arr = value.substring(1, value.length() - 1).split(",");

                mBinding.tachoText4.setText(arr[1]);
                mBinding.tachoText7.setText(arr[2]);
                mBinding.tachoText7.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.generateTachographResourceId(getActivity(), 3, false), 0, 0, 0);
            } else {
                mBinding.tachoText4.setVisibility(View.INVISIBLE);
                mBinding.tachoText7.setVisibility(View.INVISIBLE);
            }
        } else {
            mBinding.tachoText1.setVisibility(View.INVISIBLE);
            mBinding.tachoText2.setVisibility(View.INVISIBLE);
            mBinding.tachoText3.setVisibility(View.INVISIBLE);
            mBinding.tachoText4.setVisibility(View.INVISIBLE);
            mBinding.tachoText5.setVisibility(View.INVISIBLE);
            mBinding.tachoText6.setVisibility(View.INVISIBLE);
            mBinding.tachoText7.setVisibility(View.INVISIBLE);
            mBinding.currentInfo10.setVisibility(View.INVISIBLE);
            mBinding.currentInfo11.setVisibility(View.INVISIBLE);
            mBinding.currentInfo12.setVisibility(View.INVISIBLE);
        }
    }

    private void toggleUpPanelVisibility() {
        // A negative translation means an earlier tap slid the panel up, so this branch brings it
        // back to 0; the panel starts at 0, so the first tap hides it.
        if (mBinding.topPanel.getTranslationY() < 0) {
            // setListener replaces any listener left from an earlier animation on this view, so
            // only the current direction's callbacks run; visibility is restored at the start so
            // the panel can be seen while it slides in.
            mBinding.topPanel.animate().translationY(0).setInterpolator(new DecelerateInterpolator(1.0f)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mBinding.topPanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBinding.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_up);
                }
            });
        } else {
            // Slides up by the panel's full height and sets GONE only at the end, so the panel
            // stays drawn during the slide; the button icon flips to match once each animation
            // ends.
            mBinding.topPanel.animate().translationY(-mBinding.topPanel.getHeight()).setInterpolator(new AccelerateInterpolator(1.0f)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBinding.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_down);
                    mBinding.topPanel.setVisibility(View.GONE);
                }
            });
        }
    }
}

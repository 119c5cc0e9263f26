/*
 * Shows the selected vehicle's route on an osmdroid map and keeps a cursor marker on the currently
 * selected point. Overlays sit at fixed indexes: 0 is the map events receiver, 1 the cursor
 * marker, 2 the route polyline and 3 the folder of waypoint markers. The route observer fills or
 * replaces indexes 2 and 3 in place, and the zoom-to-route button reads index 2. Observers on the
 * activity-scoped MainViewModel are registered only after the map's first layout pass. Route data,
 * the selected point and the selected vehicle then flow from the view model into the map and the
 * two info frames, while buttons and long presses send point and vehicle changes back to it.
 */
package pl.valremex.mobilegps.route;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.FragmentRouteMapBinding;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.main.MainViewModel;
import pl.valremex.mobilegps.rest.ErrorList;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.room.pojo.RoutePojo;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DisplayUtils;
import pl.valremex.mobilegps.utils.MapUtils;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.Utils;

/**
 * Fragment showing route on map.
 */
public class RouteMapFragment extends Fragment implements MapEventsReceiver {

    /** Developer tag for log output. */
    public static final String TAG = "RouteMapFragment";

    /** Layout binder for fragment. */
    private FragmentRouteMapBinding mBinding;

    /** Marker showing current point position. */
    private Marker mCurrentPointMarker;
    /** List of GeoPoints, which represents waypoints on route. */
    private List<GeoPoint> mWaypoints;

    /**
     * Icons for the route's first point, last point and stop points; they are loaded once in
     * onViewCreated and reused on every route update.
     */
    private Drawable mBeginMarker;
    private Drawable mEndMarker;
    private Drawable mIgnitionMarker;

    /**
     * Assigned in registerObservers, which runs after the first layout pass; the arrow buttons and
     * longPressHelper read it when they fire.
     */
    private MainViewModel mViewModel;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mBinding = FragmentRouteMapBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // The saved map source preference picks the tile source, and any value other than the
        // three listed falls through to the Google roadmap source.
        switch (sharedPreferences.getString(Constants.PREF_MAP_SOURCE_KEY, Constants.DEFAULT_MAP_SOURCE_PREFERENCE)) {
            case "osm":
                mBinding.map.setTileSource(TileSourceFactory.MAPNIK);
                break;
            case "ump":
                mBinding.map.setTileSource(Constants.UMP_TILE_SOURCE);
                break;
            case "google_hybrid":
                mBinding.map.setTileSource(Constants.GOOGLE_HYBRID_TILE_SOURCE);
                break;
            default:
                mBinding.map.setTileSource(Constants.GOOGLE_ROADMAP_TILE_SOURCE);
                break;
        }
        mBinding.map.setMaxZoomLevel(19.5);
        mBinding.map.setMinZoomLevel(4.);
        mBinding.map.setMultiTouchControls(true);
        mBinding.map.setTilesScaledToDpi(true);
        mBinding.map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);

        final MapEventsOverlay mapEventsOverlay = new MapEventsOverlay(this);
        // Inserted at index 0 so the cursor marker can take index 1, which keeps the route
        // overlays at indexes 2 and 3 where the route observer and zoom button expect them.
        mBinding.map.getOverlays().add(0, mapEventsOverlay);

        mCurrentPointMarker = new Marker(mBinding.map);
        // Removing default on tap function.
        mCurrentPointMarker.setInfoWindow(null);
        mCurrentPointMarker.setIcon(ContextCompat.getDrawable(view.getContext(), R.drawable.cursor_select));
        // Centred anchor, so the cursor icon's middle sits exactly on the point instead of its
        // corner.
        mCurrentPointMarker.setAnchor(0.5f, 0.5f);
        mBinding.map.getOverlays().add(1, mCurrentPointMarker);

        mBinding.buttonLayerShow.setOnClickListener(clicked -> {
            // A negative translation means the panel is currently collapsed upward, so a click
            // expands it; otherwise it collapses.
            setPanelVisibility(mBinding.topPanel.getTranslationY() < 0);
        });

        mBeginMarker = ContextCompat.getDrawable(view.getContext(), R.drawable.poczatek);
        mEndMarker = ContextCompat.getDrawable(view.getContext(), R.drawable.koniec);
        mIgnitionMarker = ContextCompat.getDrawable(view.getContext(), R.drawable.punkt_stop);

        // The small arrows step through vehicles, while the car-switch buttons below step through
        // points of the current route.
        mBinding.frameCurrent.btnSmallArrowRight.setOnClickListener(clicked -> mViewModel.switchToNextVehicle());
        mBinding.frameCurrent.btnSmallArrowLeft.setOnClickListener(clicked -> mViewModel.switchToPreviousVehicle());
        mBinding.frameCarSwitch.buttonCarSwitchLeft.setOnClickListener(clicked -> mViewModel.switchToPreviousPoint());
        mBinding.frameCarSwitch.buttonCarSwitchRight.setOnClickListener(clicked -> mViewModel.switchToNextPoint());

        // Casts the host to MainActivity, so this fragment must be hosted by that activity.
        mBinding.frameCurrent.layoutLeft.setOnClickListener(clicked -> ((MainActivity) getActivity()).chooseDate());
        mBinding.frameCurrent.carIdText.setOnClickListener(clicked -> ((MainActivity) getActivity()).showVehicleDialog());
        mBinding.zoomToVehicle.setOnClickListener(clicked -> {
            // Centres on the cursor marker at zoom level 17.
            mBinding.map.getController().animateTo(mCurrentPointMarker.getPosition(), 17.0, null);
        });
        mBinding.zoomToBoundingBox.setOnClickListener(clicked -> {
            // Index 2 holds the route polyline placed by the route observer; before the first
            // route arrives there is nothing to fit.
            if (mBinding.map.getOverlays().size() <= 2) {
                return;
            }
            final BoundingBox boundingBox = mBinding.map.getOverlays().get(2).getBounds();
            // Pads the fitted route by 70 dp on each side, the same padding the route observer
            // uses when a route first loads.
            mBinding.map.zoomToBoundingBox(boundingBox, false, DisplayUtils.convertDpToPx(clicked.getContext(), 70));
        });

        // Waits for the first layout so topPanel and the toggle button have real heights before
        // setPanelVisibility computes the collapse offset.
        mBinding.map.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // this is a one-time call, unregister
                    mBinding.map.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Restores the expanded or collapsed state saved by the last call to
                    // setPanelVisibility.
                    setPanelVisibility(CredentialsManager.getCarInfoPanelVisibility(requireContext()));
                    registerObservers();
                }
            }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.map.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaches the map view when the fragment's view is destroyed.
        mBinding.map.onDetach();
        super.onDestroyView();
    }

    /**
     * Saves the requested state first, then animates the top panel, and swaps the toggle arrow
     * once the animation ends.
     */
    private void setPanelVisibility(final boolean isVisible) {
        CredentialsManager.saveCarInfoPanelVisibility(requireContext(), isVisible);
        if (isVisible) {
            mBinding.topPanel.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(1.0f))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(final Animator animation) {
                            super.onAnimationStart(animation);
                            // Made visible as the slide-in starts so the panel is drawn during the
                            // whole animation.
                            mBinding.topPanel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_up);
                        }
                    });
        } else {
            // Slides the panel up by its height minus the toggle button's height, so the button
            // stays on screen; with a 300 px panel and a 60 px button the panel moves to -240 px.
            mBinding.topPanel.animate()
                    .translationY(-mBinding.topPanel.getHeight() + mBinding.buttonLayerShow.getHeight())
                    .setInterpolator(new AccelerateInterpolator(1.0f))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_down);
                        }
                    });
        }
    }

    /**
     * Sets text view with information about position.
     *
     * @param routePojo routePojo with data about selected point
     */
    private void changePositionDescription(final RoutePojo routePojo) {
        // A null point clears every text field in the frame.
        if (routePojo == null) {
            mBinding.frameCarSwitch.pointInfo.setText("");
            mBinding.frameCarSwitch.textTime.setText("");
            mBinding.frameCarSwitch.textDate.setText("");
            mBinding.frameCarSwitch.textViewSpeed.setText("");
            mBinding.frameCarSwitch.textViewSpeed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mBinding.frameCarSwitch.textViewMileage.setText("");
            return;
        }

        // Position text is chosen in order: the POI name with its category icon, then the stored
        // position description, then the raw coordinates in degrees, minutes and seconds.
        if (routePojo.getPoiEntity() != null) {
            mBinding.frameCarSwitch.pointInfo.setText(routePojo.getPoiEntity().getName());
            final int resource = ResourceUtils.getResourceId(getActivity(), "poi_" + routePojo.getPoiEntity().getPoiCategory());
            mBinding.frameCarSwitch.pointInfo.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
        } else if (!TextUtils.isEmpty(routePojo.getPositionDescription())) {
            mBinding.frameCarSwitch.pointInfo.setText(routePojo.getPositionDescription());
            mBinding.frameCarSwitch.pointInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mBinding.frameCarSwitch.pointInfo.setText(MapUtils.toDMS(routePojo.getLatitude(), routePojo.getLongitude()));
            mBinding.frameCarSwitch.pointInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mBinding.frameCarSwitch.textTime.setText(routePojo.getPacketDateTime().toString("HH:mm"));
        mBinding.frameCarSwitch.textDate.setText(routePojo.getPacketDateTime().toString("yyyy-MM-dd"));
        mBinding.frameCarSwitch.textViewSpeed.setText(getString(R.string.live_map_speed, routePojo.getSpeed()));

        // The speed icon is chosen from ignition state, speed and heading angle together.
        final int resourceId = ResourceUtils.generateVehicleCourseResourceId(getActivity(),
                routePojo.isIgnition(), routePojo.getSpeed(), routePojo.getAngle());
        mBinding.frameCarSwitch.textViewSpeed.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
        mBinding.frameCarSwitch.textViewMileage.setText(getString(R.string.live_map_mileage, routePojo.getMileage()));
    }

    /**
     * Fill car upper frame with current vehicle data.
     *
     * @param packetPojo selected vehicle's packetPojo
     */
    public void fillCarUpperFrame(final PacketPojo packetPojo) {
        // Returns without changes when the fragment is not attached to an activity or no vehicle
        // is selected.
        if (getActivity() == null) {
            return;
        }
        if (packetPojo == null) {
            return;
        }

        mBinding.frameCurrent.dateFromText.setText(CredentialsManager.getDateFrom(getActivity()).toString("yyyy-MM-dd"));
        mBinding.frameCurrent.dateToText.setText(CredentialsManager.getDateTo(getActivity()).toString("yyyy-MM-dd"));

        final VehicleEntity vehicleEntity = packetPojo.getVehicleEntity();
        mBinding.frameCurrent.carIdText.setText(Utils.getVehicleName(getActivity(), packetPojo));
        // The body colour is turned into a description string, which together with the vehicle
        // type selects the vehicle icon.
        final String color = ResourceUtils.getColorDescription(vehicleEntity.getBodyColor());
        mBinding.frameCurrent.carIdText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.generateVehicleResourceId(getActivity(), color, vehicleEntity.getType()), 0, 0, 0);
    }

    private void registerObservers() {
        if (getActivity() == null) {
            return;
        }

        // Scoped to the activity, so this fragment shares the instance with anything else that
        // gets MainViewModel from the same activity.
        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        // The progress overlay shows at once and stays until the route work reports a finished
        // state.
        mBinding.dlProgress.getRoot().setVisibility(View.VISIBLE);
        mViewModel.getRouteWorkInfoLiveData().observe(getViewLifecycleOwner(), workInfos -> {
            if (!workInfos.isEmpty()) {
                // Only the first WorkInfo in the list drives the progress overlay.
                final WorkInfo workInfo = workInfos.get(0);
                mBinding.dlProgress.textView.setText(R.string.dialog_progress_content_desc);
                switch (workInfo.getState()) {
                    case RUNNING: {
                        mBinding.dlProgress.getRoot().setVisibility(View.VISIBLE);
                        break;
                    }
                    case SUCCEEDED: {
                        mBinding.dlProgress.getRoot().setVisibility(View.GONE);
                        break;
                    }
                    case FAILED: {
                        mBinding.dlProgress.getRoot().setVisibility(View.GONE);
                        // The failure reason is read from the "ErrorList" output key; only
                        // ERR_NO_OUTPUT_DATA shows a message, and any other failure just hides the
                        // progress overlay.
                        final String errorCode = workInfo.getOutputData().getString("ErrorList");
                        if (ErrorList.fromName(errorCode) == ErrorList.ERR_NO_OUTPUT_DATA) {
                            Utils.showSnackbarError(mBinding.routeMapView, null, R.string.route_no_data);
                        }
                        break;
                    }
                    // Other states, such as ENQUEUED, BLOCKED or CANCELLED, leave the overlay as
                    // it was.
                    default:
                        break;
                }
            }
        });

        mViewModel.getSelectedVehicleLiveData().observe(getViewLifecycleOwner(), this::fillCarUpperFrame);

        mViewModel.getRouteLiveData().observe(getViewLifecycleOwner(), listRoutePojo -> {
            // Returning false from onLongPress lets a long press over the markers still reach the
            // events overlay and so longPressHelper.
            final FolderOverlay waypointOverlay = new FolderOverlay() {
                @Override
                public boolean onLongPress(final MotionEvent event, final MapView mapView) {
                    return false;
                }
            };

            // Rebuilt on every emission and holds every route point, including those that get no
            // marker, so an index here equals the point's position in the route list that setPoint
            // receives.
            mWaypoints = new ArrayList<>();
            final int size = listRoutePojo.size();

            for (int i = 0; i < size; i++) {
                final RoutePojo item = listRoutePojo.get(i);
                final GeoPoint point = item.getGeoPoint();
                mWaypoints.add(point);
                final Marker marker = new Marker(mBinding.map);
                marker.setInfoWindow(null); // Remove default onClick functionality
                // Start and end icons are anchored at their bottom-left corner, while stop icons
                // are re-anchored at their bottom centre.
                marker.setAnchor(0,1);
                marker.setPosition(point);
                // The first point gets the start icon and also moves the cursor, the last gets the
                // end icon, and points in between get a stop icon only when ignition is off. For
                // example, ignition [on, on, off, on, off] gives markers at 0 (start), 2 (stop)
                // and 4 (end). With one point the start branch wins.
                if (i == 0) {
                    marker.setIcon(mBeginMarker);
                    mCurrentPointMarker.setPosition(item.getGeoPoint());
                } else if (size - 1 == i) {
                    marker.setIcon(mEndMarker);
                } else  if (item.isIgnition()) {
                    continue;
                } else {
                    marker.setAnchor(0.5f, 1f);
                    marker.setIcon(mIgnitionMarker);
                }
                waypointOverlay.add(marker);
            }

            final Polyline polyline = new Polyline();
            polyline.setPoints(mWaypoints);
            polyline.getOutlinePaint().setColor(Constants.COLOR_ROUTE_LINE);
            polyline.getOutlinePaint().setStrokeWidth(getResources().getDimension(R.dimen.route_stroke_width));

            // The first route adds the polyline at index 2; later routes replace it in place, so
            // overlay indexes never shift.
            if (mBinding.map.getOverlays().size() > 2) {
                mBinding.map.getOverlays().set(2, polyline);
            } else {
                mBinding.map.getOverlays().add(2, polyline);
            }

            if (mBinding.map.getOverlays().size() > 3) {
                mBinding.map.getOverlays().set(3, waypointOverlay);
            } else {
                mBinding.map.getOverlays().add(3, waypointOverlay);
            }
            mBinding.map.invalidate();
            final BoundingBox boundingBox = polyline.getBounds();
            // Fits the whole route on screen with 70 dp padding.
            mBinding.map.zoomToBoundingBox(boundingBox, false, DisplayUtils.convertDpToPx(getActivity(), 70));
            // Selects the route's first point without centring the map, since the zoom above has
            // already framed the route.
            mViewModel.setPoint(0, false);
        });

        mViewModel.getPointLiveData().observe(getViewLifecycleOwner(), pair -> {
            // The pair carries the point and a flag that says whether the map should be centred on
            // it.
            final RoutePojo item = pair.first;
            // Called even for a null point, so the info frame is cleared when there is no
            // selection.
            changePositionDescription(item);

            if (item != null) {
                mCurrentPointMarker.setPosition(item.getGeoPoint());
                mBinding.map.invalidate();
                if (pair.second) {
                    mBinding.map.getController().setCenter(item.getGeoPoint());
                }
            }
        });
    }


    @Override
    public boolean singleTapConfirmedHelper(final GeoPoint p) {
        // Single taps are not consumed, so other overlays can still handle them.
        return false;
    }

    @Override
    public boolean longPressHelper(final GeoPoint p) {
        // Selects the waypoint nearest the long-pressed spot without centring the map; with no
        // route loaded the index is -1 and nothing changes.
        final int id = findNearestPointId(p);
        if (id > -1) {
            mViewModel.setPoint(id, false);
        }

        // The long press is always consumed, even when no point was selected.
        return true;
    }

    /**
     * Helper method to find nearest point to long-pressed GeoPoint.
     * Returns index of element in list mWaypoints, or -1 when there are no waypoints.
     *
     * @param p long-pressed GeoPoint
     * @return index of nearest GeoPoint in mWaypoints
     */
    private int findNearestPointId(final GeoPoint p) {
        if (mWaypoints == null || mWaypoints.isEmpty()) {
            return -1;
        }

        int distance;

        // Location.distanceBetween writes the distance in metres into results[0], so one array is
        // reused for every point.
        final float[] results = new float[1];

        final TreeMap<Integer, GeoPoint> sortedMap = new TreeMap<>();

        for (final GeoPoint point : mWaypoints) {
            Location.distanceBetween(p.getLatitude(), p.getLongitude(),
                    point.getLatitude(), point.getLongitude(), results);
            // Distances are cut to whole metres and used as keys, so points at the same whole
            // distance overwrite each other and the last one wins. For example, 12.7, 5.3 and 5.9
            // m give keys 12, 5 and 5, and the third point is kept for key 5.
            distance = (int) results[0];
            sortedMap.put(distance, point);
        }

        // firstKey is the smallest distance; indexOf then returns the first index of a point equal
        // to the kept one, so a route that passes the same coordinates twice yields the earlier
        // index.
        return mWaypoints.indexOf(sortedMap.get(sortedMap.firstKey()));
    }
}

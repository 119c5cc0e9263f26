/*
 * Shows selected vehicles on an osmdroid map, fed by LiveData from the activity-scoped
 * MainViewModel. onViewCreated sets the tile source, zoom limits and button handlers, and puts a
 * cursor marker at overlay index 0. After the first layout it restores the panel state and
 * registers observers. Changes to the vehicle list, the selected vehicle or the single/group mode
 * each call drawVehicles, which replaces overlay index 1 with one bubble marker or a clusterer
 * holding every vehicle. Zoom level and panel visibility are stored through CredentialsManager,
 * and map scrolling turns follow mode off through setCenterMap(false).
 */
package pl.valremex.mobilegps.livemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;

import java.util.List;

import org.joda.time.DateTime;
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.bonuspack.utils.BonusPackHelper;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.DelayedMapListener;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.FragmentLiveMapBinding;
import pl.valremex.mobilegps.main.MainActivity;
import pl.valremex.mobilegps.main.MainViewModel;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DisplayUtils;
import pl.valremex.mobilegps.utils.MapUtils;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.Utils;

public class LiveMapFragment extends Fragment {
    private static final String TAG = LiveMapFragment.class.getSimpleName();

    private FragmentLiveMapBinding mBinding;
    private MainViewModel mViewModel;

    /**
     * Latest packet from the selected-vehicle LiveData. It stays null until the first emission,
     * and until then drawVehicles and both zoom buttons do nothing.
     */
    private PacketPojo mSelectedVehicle;
    /**
     * Latest vehicle packets from the list LiveData, read only when the group view is drawn.
     */
    private List<PacketPojo> mVehicleList;

    /**
     * Selection cursor kept at overlay index 0, beneath the vehicle overlay at index 1, and moved
     * to the selected vehicle on each redraw.
     */
    private Marker mCurrentPointMarker;

    /**
     * Mirrors isSingleVehicleViewLiveData and chooses both the drawing branch and what the
     * bounding-box button does.
     */
    private boolean mSingleVehicleView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context appContext = inflater.getContext().getApplicationContext();

        // Loads the osmdroid configuration from default shared preferences before the layout
        // containing the MapView is inflated.
        Configuration.getInstance().load(
                appContext,
                PreferenceManager.getDefaultSharedPreferences(appContext)
        );

        mBinding = FragmentLiveMapBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        mBinding.frameCurrent.dateFromText.setVisibility(View.GONE);

        // Unknown or default preference values fall through to the Google roadmap tile source; for
        // example "osm" selects MAPNIK.
        String mapSourcePreference = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getString(Constants.PREF_MAP_SOURCE_KEY, Constants.DEFAULT_MAP_SOURCE_PREFERENCE);
        switch (mapSourcePreference) {
            case "ump":
                mBinding.mapview.setTileSource(Constants.UMP_TILE_SOURCE);
                break;
            case "osm":
                mBinding.mapview.setTileSource(TileSourceFactory.MAPNIK);
                break;
            case "google_hybrid":
                mBinding.mapview.setTileSource(Constants.GOOGLE_HYBRID_TILE_SOURCE);
                break;
            default:
                mBinding.mapview.setTileSource(Constants.GOOGLE_ROADMAP_TILE_SOURCE);
                break;
        }

        mBinding.mapview.setMaxZoomLevel(19.5);
        mBinding.mapview.setMinZoomLevel(1.85);
        mBinding.mapview.setMultiTouchControls(true);
        mBinding.mapview.setTilesScaledToDpi(true);
        mBinding.mapview.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.SHOW_AND_FADEOUT);

        // The delayed wrapper passes events on only after map movement pauses, so zoom saving and
        // scroll checks run once per gesture, not once per frame.
        mBinding.mapview.addMapListener(new DelayedMapListener(new MapListener() {
            @Override
            public boolean onZoom(ZoomEvent event) {
                // Stores the zoom so that follow-mode redraws in drawVehicles reuse the level the
                // user picked.
                CredentialsManager.saveCurrentZoomLiveMap(view.getContext(), event.getZoomLevel());
                return false;
            }

            @Override
            public boolean onScroll(ScrollEvent event) {
                // Scroll offsets of x=6 and y=8 give a distance of exactly 10, which keeps follow
                // mode on. Offsets of x=9 and y=8 give about 12.04, which turns it off.
                int a = Math.abs(event.getX());
                int b = Math.abs(event.getY());
                double distance = Math.sqrt(a * a + b * b); // scroll distance

                if(distance > 10) { // Movement detection threshold
                    // Stops automatic re-centring: drawVehicles animates to the vehicle only while
                    // the selected packet's isCenterMap() is true.
                    mViewModel.setCenterMap(false);
                }
                return false;
            }
        }));
        // Centre anchor (0.5, 0.5) places the cursor icon's middle on the vehicle position. Index
        // 0 keeps it below the vehicle overlay.
        mCurrentPointMarker = new Marker(mBinding.mapview);
        mCurrentPointMarker.setInfoWindow(null);
        mCurrentPointMarker.setIcon(ContextCompat.getDrawable(view.getContext(), R.drawable.cursor_select));
        mCurrentPointMarker.setAnchor(0.5f, 0.5f);
        mBinding.mapview.getOverlays().add(0, mCurrentPointMarker);

        // Arrows only ask the view model to change selection; the new vehicle comes back through
        // the selected-vehicle observer, which redraws.
        mBinding.frameCurrent.btnSmallArrowRight.setOnClickListener(v -> {
            mViewModel.switchToNextVehicle();
        });
        mBinding.frameCurrent.btnSmallArrowLeft.setOnClickListener(v -> {
            mViewModel.switchToPreviousVehicle();
        });
        mBinding.btnGroupVehicleSwitch.setOnClickListener(v -> {
            mViewModel.toggleSingleVehicleViewLiveData();
        });
        mBinding.zoomToVehicle.setOnClickListener(v -> {
            if (mSelectedVehicle == null) {
                return;
            }
            // Saving 17 before the 800 ms animation keeps later follow-mode redraws at the same
            // level. Follow mode is then turned back on.
            CredentialsManager.saveCurrentZoomLiveMap(v.getContext(), 17.0);
            mBinding.mapview.getController().animateTo(mSelectedVehicle.getGeoPoint(), 17.0, 800L);
            mViewModel.setCenterMap(true);
        });
        mBinding.zoomToBoundingBox.setOnClickListener(v -> {
            if (mSelectedVehicle == null) {
                return;
            }
            // Index 1 holds the marker or clusterer placed by drawVehicles. In group mode its
            // bounds are fitted with 70 dp padding; in single mode the map zooms out to level 6
            // around the vehicle instead.
            Overlay overlay = this.mBinding.mapview.getOverlays().get(1);
            BoundingBox boundingBox = overlay.getBounds();
            if(this.mSingleVehicleView) {
                // Zoom out to level 6
                this.mBinding.mapview.getController().animateTo(mSelectedVehicle.getGeoPoint(), 6.0, 800L);
            } else {
                this.mBinding.mapview.zoomToBoundingBox(
                        boundingBox,
                        false,
                        DisplayUtils.convertDpToPx(v.getContext(), 70)
                );
            }

            CredentialsManager.saveCurrentZoomLiveMap(v.getContext(), this.mBinding.mapview.getZoomLevelDouble());
            mViewModel.setCenterMap(false);
        });
        // Tapping the vehicle name opens the vehicle picker owned by the host activity, which must
        // be a MainActivity.
        mBinding.frameCurrent.carIdText.setOnClickListener(v -> {
            ((MainActivity) getActivity()).showVehicleDialog();
        });
        // A negative translation means the panel is collapsed, so the tap expands it; otherwise it
        // collapses.
        mBinding.buttonLayerShow.setOnClickListener(v -> setPanelVisibility(mBinding.topPanel.getTranslationY() < 0));
        // setPanelVisibility needs real view heights, which are 0 before layout. The listener
        // removes itself so it runs once, and observers are registered only then, leaving
        // mViewModel null before the first layout.
        mBinding.mapview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.mapview.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setPanelVisibility(CredentialsManager.getCarInfoPanelVisibility(requireContext()));
                registerObservers();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume and pause to the MapView, as osmdroid requires.
        mBinding.mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapview.onPause();
    }

    @Override
    public void onDestroyView() {
        // Follow mode is restored so the map centres on the vehicle the next time it is opened.
        // mViewModel is still null when the view goes before its first layout.
        if (mViewModel != null) {
            mViewModel.setCenterMap(true);
        }
        // Tears down the MapView before the binding's views are released.
        mBinding.mapview.onDetach();

        super.onDestroyView();
    }

    private void registerObservers() {
        if (getActivity() == null) {
            return;
        }

        // Activity scope shares this view model and its selection state with other users of
        // MainViewModel in the same activity.
        mViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        mViewModel.getSyncWorkInfoLiveData().observe(getViewLifecycleOwner(), workInfoList -> {
            if (!workInfoList.isEmpty()) {
                // Only the first WorkInfo is checked: RUNNING shows the progress overlay and any
                // other state hides it. An empty list leaves the overlay as it was.
                mBinding.dlProgress.getRoot().setVisibility(workInfoList.get(0).getState() == WorkInfo.State.RUNNING ? View.VISIBLE : View.GONE);
            }
        });
        mViewModel.getVehicleListLiveData().observe(getViewLifecycleOwner(), vehicles -> {

            // Stored id 0 means no vehicle has been chosen yet, so the first vehicle in a
            // non-empty list is selected. That choice arrives later through the selected-vehicle
            // observer.
            if (CredentialsManager.getCurrentVehicleId(getActivity()) == 0 && !vehicles.isEmpty()) {
                mViewModel.setCurrentVehicle(vehicles.get(0).getVehicleId(), true);
            }
            mVehicleList = vehicles;
            drawVehicles();
        });

        mViewModel.getSelectedVehicleLiveData().observe(getViewLifecycleOwner(), vehicle -> {
            mSelectedVehicle = vehicle;

            fillCarUpperFrame(vehicle);
            populateCarInfoFrame(vehicle);
            drawVehicles();
        });

        mViewModel.isSingleVehicleViewLiveData().observe(getViewLifecycleOwner(), isSingular -> {
            mSingleVehicleView = isSingular;
            // The button shows the icon of the other mode: single view shows the group-of-cars
            // icon.
            mBinding.btnGroupVehicleSwitch.setBackgroundResource(isSingular ? R.mipmap.button_group_of_cars : R.mipmap.button_one_car);

            drawVehicles();
        });
    }

    private void drawVehicles() {

        if (getActivity() == null || mSelectedVehicle == null)
            return;

        mCurrentPointMarker.setPosition(mSelectedVehicle.getGeoPoint());

        // Removes the previous vehicle overlay so at most one sits at index 1, above the cursor.
        // The size check covers the first draw, when only the cursor exists.
        if (mBinding.mapview.getOverlays().size() > 1) {
            mBinding.mapview.getOverlays().remove(1);
        }

        if(mSingleVehicleView) {
            drawSingleVehicle();
        } else {
            drawVehiclesGroup();
        }

        if (mSelectedVehicle.isCenterMap()) {
            // A duration of 0 jumps straight to the vehicle at the stored zoom instead of
            // animating.
            mBinding.mapview.getController().animateTo(mSelectedVehicle.getGeoPoint(), CredentialsManager.getCurrentZoomLiveMap(getActivity()), 0L);
        }
    }

    private void drawSingleVehicle() {
        Marker marker = drawVehicleMarker(mSelectedVehicle);
        mBinding.mapview.getOverlays().add(1, marker);
        mBinding.mapview.invalidate();
    }

    private void drawVehiclesGroup() {
        /* Using RadiusMarkerClusterer clustering here */
        RadiusMarkerClusterer poiMarkers = new RadiusMarkerClusterer(requireActivity());
        // Markers are clustered up to zoom level 15; beyond that each marker is drawn on its own.
        // The cluster text is 12 units scaled by display density.
        poiMarkers.setMaxClusteringZoomLevel(15);
        poiMarkers.getTextPaint().setTextSize(12 * getResources().getDisplayMetrics().density);
        poiMarkers.setIcon(BonusPackHelper.getBitmapFromVectorDrawable(requireActivity(), org.osmdroid.bonuspack.R.drawable.marker_cluster));
        // Every vehicle, the selected one included, gets its own bubble marker inside the
        // clusterer.
        mVehicleList.forEach(vehicle -> poiMarkers.add(drawVehicleMarker(vehicle)));

        mBinding.mapview.getOverlays().add(1, poiMarkers);
        mBinding.mapview.invalidate();
    }

    private Marker drawVehicleMarker(PacketPojo packetPojo) {

        BitmapDrawable current = generateBitmapDrawableForVehicleData(packetPojo);

        Marker marker = new Marker(mBinding.mapview) {
            @Override
            public boolean onLongPress(MotionEvent event, MapView mapView) {
                // A long press inside this marker's bounds selects its vehicle and consumes the
                // event. Presses elsewhere return false so other overlays can handle them.
                if(this.hitTest(event, mapView)) {
                    mViewModel.setCurrentVehicle(packetPojo.getVehicleId(), true);
                    return true;
                }
                return false;
            }
        };
        marker.setPosition(packetPojo.getGeoPoint());
        marker.setInfoWindow(null);
        // Right-bottom anchoring puts the bubble's bottom-right corner on the position, so the
        // bubble extends up and to the left.
        marker.setAnchor(Marker.ANCHOR_RIGHT, Marker.ANCHOR_BOTTOM);
        marker.setIcon(current);

        return marker;
    }

    /**
     * Builds the bubble icon: the registration as text at the top, the vehicle icon below it on
     * the left and the course icon on the right. For example, with a 24 px base font, a driver
     * present and scaledDensity 2, both icons start at y = 22 + 6 = 28.
     */
    private BitmapDrawable generateBitmapDrawableForVehicleData(PacketPojo packetPojo) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        BitmapFactory.Options option = new BitmapFactory.Options();

        Bitmap bitmapBubble = BitmapFactory.decodeResource(getResources(), R.mipmap.map_bubble);

        Bitmap workingBitmap;
        Bitmap mutableBitmap;
        Canvas canvas;
        // scaledDensity includes the user's font scale, so offsets grow with larger system text.
        float scaleFactor = displayMetrics.scaledDensity; // Font scale density

        // Decoded resources are immutable, so a mutable ARGB_8888 copy is made for the Canvas and
        // the original is recycled straight away.
        mutableBitmap = bitmapBubble.copy(Bitmap.Config.ARGB_8888, true);
        bitmapBubble.recycle();
        canvas = new Canvas(mutableBitmap);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        int baseFontSize = getResources().getDimensionPixelSize(R.dimen.drawbles_font_size);
        // When the packet has a driver entity, the text is drawn 2 px smaller than the base
        // dimension.
        paint.setTextSize(packetPojo.getDriverEntity() != null ? baseFontSize - (2) : baseFontSize); // If we have driver, prefer smaller font
        // A null registration is drawn as empty text rather than passed to drawText.
        String vehicleRegistration = packetPojo.getVehicleEntity().getRegistration() != null ? packetPojo.getVehicleEntity().getRegistration() : "";
        canvas.drawText(vehicleRegistration, 5 * scaleFactor,
                        11.0f * scaleFactor, paint);

        int res = ResourceUtils.generateVehicleResourceId(
                getActivity(),
                ResourceUtils.getColorDescription(packetPojo.getVehicleEntity().getBodyColor()),
                packetPojo.getVehicleEntity().getType());

        // The decode returns null when no drawable matches the colour and type; the icon is then
        // skipped and the rest of the bubble is still drawn.
        workingBitmap = BitmapFactory.decodeResource(getResources(), res, option);

        if (workingBitmap != null) {
            // Translate about 3dp
            canvas.drawBitmap(workingBitmap, 5 * scaleFactor,
                              paint.getTextSize() + (scaleFactor * 3), paint);
            workingBitmap.recycle();
        }
        res = ResourceUtils.generateVehicleMapCourseResourceId(
                getActivity(),
                packetPojo.isIgnition(),
                packetPojo.getSpeed(),
                packetPojo.getAngle());
        // The course icon is right-aligned with a margin of 5 times the scale: for a canvas width
        // of 200, icon width of 40 and scale of 2, x = 200 - (40 + 10) = 150.
        workingBitmap = BitmapFactory.decodeResource(getResources(), res, option);
        if (workingBitmap != null) {
            canvas.drawBitmap(workingBitmap, canvas.getWidth() - (workingBitmap.getWidth() + 5 * scaleFactor),
                              paint.getTextSize() + (scaleFactor * 3), paint);
            workingBitmap.recycle();
        }

        return new BitmapDrawable(getResources(), mutableBitmap);
    }

    /**
     * Stores the choice before animating. Showing slides the panel to 0 and makes it VISIBLE when
     * the animation starts. Hiding moves it up by its height minus the button height, so the
     * button stays on screen: a 300 px panel with a 60 px button ends at -240. The panel is never
     * set GONE, only translated.
     */
    private void setPanelVisibility(boolean panelVisible) {
        CredentialsManager.saveCarInfoPanelVisibility(requireContext(), panelVisible);
        if (panelVisible) {
            mBinding.topPanel.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .setListener(new AnimatorListenerAdapter() {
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
            mBinding.topPanel.animate()
                    .translationY(-mBinding.topPanel.getHeight() + mBinding.buttonLayerShow.getHeight())
                    .setInterpolator(new AccelerateInterpolator(1f))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.buttonLayerShow.setBackgroundResource(R.mipmap.minimalize_arrow_down);
                        }
                    });
        }
    }

    /**
     * Sets the header frame. Its date is today's date, not the packet date. Nothing happens when
     * the fragment is detached or the packet is null.
     */
    public void fillCarUpperFrame(PacketPojo packetPojo) {
        if (getActivity() == null || packetPojo == null) {
            return;
        }

        mBinding.frameCurrent.dateToText.setText(DateTime.now().toString("yyyy-MM-dd"));
        mBinding.frameCurrent.dateToText.setOnClickListener(v ->
                Utils.showSnackbar(getView(),
                        DateTime.now().toString("EEEE, dd MMMM yyyy"),
                        Color.BLACK)
        );

        VehicleEntity vehicleEntity = packetPojo.getVehicleEntity();

        mBinding.frameCurrent.carIdText.setText(Utils.getVehicleName(getActivity(), packetPojo));
        mBinding.frameCurrent.carIdText.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.generateVehicleResourceId(
                        getActivity(),
                        ResourceUtils.getColorDescription(vehicleEntity.getBodyColor()),
                        vehicleEntity.getType()),
                0, 0, 0);
    }

    /**
     * Fills the info frame from the packet's own timestamps, mode, roaming state, speed, course
     * and mileage.
     */
    public void populateCarInfoFrame(PacketPojo packetPojo) {
        if (getActivity() == null || packetPojo == null) {
            return;
        }

        mBinding.frameMapCarInfo.textTime.setText(packetPojo.getPacketDateTime().toString("HH:mm"));

        mBinding.frameMapCarInfo.textTime.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.generateVehicleGPSorGPRSResourceId(
                        getActivity(),
                        packetPojo.getMode(),
                        packetPojo.isRoaming(),
                        packetPojo.getCreatedDateTime()),
                0, 0, 0);

        mBinding.frameMapCarInfo.textDate.setText(packetPojo.getPacketDateTime().toString("yyyy-MM-dd"));

        // Location text uses the POI name with a poi_<category> icon first, then the position
        // description, then DMS coordinates. The last two clear the icon so a POI icon from an
        // earlier packet does not remain.
        if (packetPojo.getPoiEntity() != null) {
            mBinding.frameMapCarInfo.textViewLocDesc.setText(packetPojo.getPoiEntity().getName());
            mBinding.frameMapCarInfo.textViewLocDesc.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getResourceId(
                            getActivity(),
                            "poi_" + packetPojo.getPoiEntity().getPoiCategory()),
                    0, 0, 0);
        } else if (!TextUtils.isEmpty(packetPojo.getPositionDescription())) {
            mBinding.frameMapCarInfo.textViewLocDesc.setText(packetPojo.getPositionDescription());
            mBinding.frameMapCarInfo.textViewLocDesc.setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0
            );
        } else {
            mBinding.frameMapCarInfo.textViewLocDesc.setText(MapUtils.toDMS(packetPojo.getLatitude(), packetPojo.getLongitude()));
            mBinding.frameMapCarInfo.textViewLocDesc.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        mBinding.frameMapCarInfo.textViewSpeed.setText(getString(R.string.live_map_speed, packetPojo.getSpeed()));

        mBinding.frameMapCarInfo.textViewSpeed.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.generateVehicleCourseResourceId(
                        getActivity(),
                        packetPojo.isIgnition(),
                        packetPojo.getSpeed(),
                        packetPojo.getAngle()),
                0, 0, 0);

        mBinding.frameMapCarInfo.textViewMileage.setText(getString(R.string.live_map_mileage, packetPojo.getMileage()));
    }
}

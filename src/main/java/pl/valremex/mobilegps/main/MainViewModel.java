/*
 * Keeps the main screen's vehicle selection, date range and map-centering flag in one mutable
 * VehiclePojo and re-posts it through mCurrentVehicleLiveData, so that four switchMap chains
 * reload the selected vehicle packet, route, mileage and report summary from Room DAOs. Each
 * route, mileage and summary reload also enqueues a DataDownloadWorker as unique work named after
 * its method. A single-thread scheduled executor repeatedly enqueues a network-constrained
 * SyncWorker, and a connectivity receiver publishes online state. Helper methods step cyclically
 * through the current group's vehicle list and the loaded route's points. onCleared removes the
 * receiver, stops the schedule and cancels all four kinds of unique work.
 */
package pl.valremex.mobilegps.main;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.base.Objects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;
import pl.valremex.mobilegps.room.dao.MileageDao;
import pl.valremex.mobilegps.room.dao.PacketPojoDao;
import pl.valremex.mobilegps.room.dao.ReportSummaryDao;
import pl.valremex.mobilegps.room.dao.RouteDao;
import pl.valremex.mobilegps.room.entity.MileageEntity;
import pl.valremex.mobilegps.room.entity.ReportSummaryEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.room.pojo.RoutePojo;
import pl.valremex.mobilegps.service.DataDownloadWorker;
import pl.valremex.mobilegps.service.SyncWorker;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DebugLog;
import pl.valremex.mobilegps.utils.Utils;

public class MainViewModel extends AndroidViewModel {
    private static final String TAG = "MainViewModel";

    /**
     * Runs only the periodic sync enqueueing; with one thread, enqueueSyncWork runs from the
     * schedule never overlap each other.
     */
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the current sync schedule; syncAll cancels and replaces it, and onCleared cancels
     * it.
     */
    private ScheduledFuture<?> future;
    private final MutableLiveData<Boolean> mNetworkConnectivity = new MutableLiveData<>();
    private final MutableLiveData<VehiclePojo> mCurrentVehicleLiveData = new MutableLiveData<>();
    /**
     * Selected route point paired with whether the map should move to it; a null point means no
     * selection, which is set each time the route chain reruns.
     */
    private final MutableLiveData<Pair<RoutePojo, Boolean>> mPointLiveData = new MutableLiveData<>();
    /**
     * Position of the selected point in the current route list, shared by setPoint and both
     * point-stepping methods; a route reload does not reset it.
     */
    private int mPointListIndex = 0;

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // No active network counts as offline; postValue hands the value to the main
                // thread whichever thread delivers the broadcast.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                mNetworkConnectivity.postValue(isConnected);
            }
        }
    };

    private final WorkManager mWorkManager;

    /**
     * These names match the ones used when enqueuing, so each list follows the latest request that
     * REPLACE left in place.
     */
    private final LiveData<List<WorkInfo>> syncWorkInfoLiveData;
    private final LiveData<List<WorkInfo>> routeWorkInfoLiveData;
    private final LiveData<List<WorkInfo>> mileageWorkInfoLiveData;
    private final LiveData<List<WorkInfo>> reportSummaryWorkInfoLiveData;

    /**
     * The only VehiclePojo ever posted to mCurrentVehicleLiveData; setters change it in place and
     * re-post it, so every switchMap receives this same object with updated fields.
     */
    private final VehiclePojo mVehiclePojo;

    private final MutableLiveData<Long> currentGroupIDLiveData;
    private final LiveData<List<PacketPojo>> mVehicleListLiveData;
    private final LiveData<PacketPojo> mVehicleLiveData;
    private final LiveData<List<RoutePojo>> mRouteLiveData;
    private final LiveData<Map<Long, List<RoutePojo>>> mRouteMapLiveData;
    private final LiveData<Map<Long, List<MileageEntity>>> mMileageLiveData;
    private final LiveData<Map<Long, ReportSummaryEntity>> mReportSummaryLiveData;

    /**
     * Query parameters with setters that return this, so calls chain as in the constructor and
     * setCurrentVehicle.
     */
    public static class VehiclePojo {
        private long vehicleId;
        private DateTime dateFrom;
        private DateTime dateTo;
        private boolean centerMap;

        public VehiclePojo setVehicleId(long vehicleId) {
            this.vehicleId = vehicleId;
            return this;
        }

        public VehiclePojo setFromDateTime(DateTime dateFrom) {
            this.dateFrom = dateFrom;
            return this;
        }

        public VehiclePojo setToDateTime(DateTime dateTo) {
            this.dateTo = dateTo;
            return this;
        }

        public VehiclePojo setCenterMap(boolean centerMap) {
            this.centerMap = centerMap;
            return this;
        }

        public boolean isCenterMap() {
            return this.centerMap;
        }

        public long getVehicleId() {
            return vehicleId;
        }

        public DateTime getFromDateTime() {
            return dateFrom;
        }

        public DateTime getToDateTime() {
            return dateTo;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VehiclePojo that = (VehiclePojo) o;
            // Dates are compared with Objects.equal, so two null dates count as equal.
            return vehicleId == that.vehicleId &&
                    centerMap == that.centerMap &&
                    Objects.equal(dateFrom, that.dateFrom) &&
                    Objects.equal(dateTo, that.dateTo);
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals however the setters change the fields.
            return 0;
        }
    }

    public MainViewModel(Application application) {
        super(application);
        // The matching unregister is in onCleared; without it the receiver would stay registered
        // after the view model is gone.
        application.registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mWorkManager = WorkManager.getInstance(application);
        syncWorkInfoLiveData = mWorkManager.getWorkInfosForUniqueWorkLiveData(SyncWorker.TAG);
        routeWorkInfoLiveData = mWorkManager.getWorkInfosForUniqueWorkLiveData(MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA.name());
        mileageWorkInfoLiveData = mWorkManager.getWorkInfosForUniqueWorkLiveData(MobileGpsMethodsEnum.METHOD_SYSTEM_MILEAGE_DATA.name());
        reportSummaryWorkInfoLiveData = mWorkManager.getWorkInfosForUniqueWorkLiveData(MobileGpsMethodsEnum.METHOD_SYSTEM_REPORT_SUMMARY_DATA.name());

        // First sync is enqueued 5 seconds after construction.
        setupPeriodicSyncWorker();

        mVehiclePojo = new VehiclePojo()
                .setVehicleId(CredentialsManager.getCurrentVehicleId(application))
                .setCenterMap(true)
                .setFromDateTime(CredentialsManager.getDateFrom(application))
                .setToDateTime(CredentialsManager.getDateTo(application));

        // setValue must run on the main thread, so the view model has to be created there.
        mCurrentVehicleLiveData.setValue(mVehiclePojo);

        final PacketPojoDao packetPojoDao = AppDatabase.getInstance(application).packetPojoDao();
        final RouteDao routeDao = AppDatabase.getInstance(application).routeDao();
        final MileageDao mileageDao = AppDatabase.getInstance(application).mileageDao();
        final ReportSummaryDao reportSummaryDao = AppDatabase.getInstance(application).reportSummaryDao();

        // Starts from the stored group id; setCurrentGroupID changes it without storing it.
        currentGroupIDLiveData = new MutableLiveData<>(CredentialsManager.getCurrentGroupId(application));

        // Each new group id swaps in a fresh DAO query and drops the previous group's source.
        mVehicleListLiveData = Transformations.switchMap(currentGroupIDLiveData,
                packetPojoDao::getPacketsLiveData);

        mVehicleLiveData = Transformations.switchMap(
                mCurrentVehicleLiveData,
                vehicle -> {
                    DebugLog.d(TAG, "Vehicle loaded");
                    return packetPojoDao.getPacketByVehicleIdLiveData(vehicle.getVehicleId(), vehicle.isCenterMap());
                }
        );

        // Like the mileage and summary chains, this lambda runs only while the result has an
        // active observer, so its download request is enqueued only then.
        mRouteLiveData = Transformations.switchMap(
                mCurrentVehicleLiveData,
                vehicle -> {
                    DebugLog.d(TAG, "Route loaded");
                    // Clears the point selection before the new route arrives, since
                    // mPointListIndex would refer to the old list.
                    mPointLiveData.setValue(Pair.create(null, true));
                    // Enqueues the download and returns the Room query at once, without waiting
                    // for the worker.
                    prepareDataDownloadRanges(vehicle, MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA);
                    return routeDao.getRouteDataForCurrentSettings(
                            vehicle.getVehicleId(),
                            vehicle.getFromDateTime().getMillis(),
                            vehicle.getToDateTime().getMillis()
                    );
                }
        );

        mRouteMapLiveData = Transformations.map(
                mRouteLiveData,
                list -> {
                    DebugLog.d(TAG, "Route text mode loaded");
                    Map<Long, List<RoutePojo>> hashMap = new HashMap<>();
                    // Key is the millisecond time of the point's day start in its own zone: points
                    // at 08:00 and 17:30 on one day get the same key.
                    list.forEach(routePojo -> Utils.addToHashMap(routePojo.getPacketDateTime().withTimeAtStartOfDay().getMillis(), routePojo, hashMap));
                    return hashMap;
                }
        );

        mMileageLiveData = Transformations.switchMap(
                mCurrentVehicleLiveData,
                vehicle -> {
                    DebugLog.d(TAG, "Mileage loaded");
                    prepareDataDownloadRanges(vehicle, MobileGpsMethodsEnum.METHOD_SYSTEM_MILEAGE_DATA);
                    return mileageDao.getMileageDataLiveData(
                            vehicle.getVehicleId(),
                            vehicle.getFromDateTime().getMillis(),
                            vehicle.getToDateTime().getMillis()
                    );
                }
        );

        mReportSummaryLiveData = Transformations.switchMap(
                mCurrentVehicleLiveData,
                vehicle -> {
                    DebugLog.d(TAG, "Report summary loaded");
                    prepareDataDownloadRanges(vehicle, MobileGpsMethodsEnum.METHOD_SYSTEM_REPORT_SUMMARY_DATA);
                    return reportSummaryDao.getReportSummaryListLiveData(
                            vehicle.getVehicleId(),
                            vehicle.getFromDateTime().getMillis(),
                            vehicle.getToDateTime().getMillis()
                    );
                }
        );
    }

    // ---------- OBSERVERS LIVE DATA ----------
    public LiveData<Boolean> getNetworkConnectivityLiveData() {
        return mNetworkConnectivity;
    }

    private final MutableLiveData<Boolean> isSingleVehicleViewLiveData = new MutableLiveData<>(false);

    public LiveData<Boolean> isSingleVehicleViewLiveData() {
        return isSingleVehicleViewLiveData;
    }

    public void toggleSingleVehicleViewLiveData() {
        // getValue is never null here because the field starts at false, which the unboxing relies
        // on.
        isSingleVehicleViewLiveData.setValue(!isSingleVehicleViewLiveData.getValue());
    }

    public void setCurrentGroupID(long groupID) {
        currentGroupIDLiveData.setValue(groupID);
    }

    public LiveData<List<WorkInfo>> getRouteWorkInfoLiveData() {
        return routeWorkInfoLiveData;
    }

    public LiveData<List<WorkInfo>> getMileageWorkInfoLiveData() {
        return mileageWorkInfoLiveData;
    }

    public LiveData<List<WorkInfo>> getReportSummaryWorkInfoLiveData() {
        return reportSummaryWorkInfoLiveData;
    }

    public LiveData<List<WorkInfo>> getSyncWorkInfoLiveData() {
        return syncWorkInfoLiveData;
    }

    public LiveData<List<PacketPojo>> getVehicleListLiveData() {
        return mVehicleListLiveData;
    }

    public LiveData<PacketPojo> getSelectedVehicleLiveData() {
        return mVehicleLiveData;
    }

    public void setCurrentVehicle(long vehicleId, boolean centerMap) {
        // Posts before storing the id; every call reruns all four chains and re-enqueues three
        // downloads, even for an unchanged vehicle.
        mCurrentVehicleLiveData.setValue(mVehiclePojo.setVehicleId(vehicleId).setCenterMap(centerMap));
        CredentialsManager.saveCurrentVehicleId(getApplication(), vehicleId);
    }

    public void setCenterMap(boolean centerMap) {
        // Also reruns the route, mileage and summary chains with their downloads, not only the
        // packet query.
        mCurrentVehicleLiveData.setValue(mVehiclePojo.setCenterMap(centerMap));
    }

    public void setDateRange(DateTime dateFrom, DateTime dateTo) {
        // Unlike the vehicle id, the new range is not stored through CredentialsManager here.
        mCurrentVehicleLiveData.setValue(mVehiclePojo.setFromDateTime(dateFrom).setToDateTime(dateTo));
    }

    public LiveData<List<RoutePojo>> getRouteLiveData() {
        return mRouteLiveData;
    }

    public LiveData<Map<Long, List<RoutePojo>>> getRouteMapLiveData() {
        return mRouteMapLiveData;
    }

    public LiveData<Pair<RoutePojo, Boolean>> getPointLiveData() {
        return mPointLiveData;
    }

    public LiveData<Map<Long, List<MileageEntity>>> getMileageLiveData() {
        return mMileageLiveData;
    }

    public LiveData<Map<Long, ReportSummaryEntity>> getReportSummaryLiveData() {
        return mReportSummaryLiveData;
    }

    /**
     * Funkcja do wybrania następnego pojazdu
     */
    public void switchToNextVehicle() {
        // Null until the vehicle list has been observed and loaded, in which case nothing happens.
        List<PacketPojo> list = mVehicleListLiveData.getValue();
        if (list == null || list.isEmpty()) {
            return;
        }
        PacketPojo currentPacket = getSelectedVehicleLiveData().getValue();
        int index = 0;
        if (currentPacket != null) {
            // Matching uses PacketPojo.equals; a missing packet gives -1, so the step lands on
            // index 0.
            index = list.indexOf(currentPacket);
        }
        // With three vehicles and the current one at index 2, (2 + 1) % 3 selects index 0.
        setCurrentVehicle(list.get((index + 1) % list.size()).getVehicleId(), true);
    }

    /**
     * Funkcja do wybrania poprzedniego pojazdu
     */
    public void switchToPreviousVehicle() {
        List<PacketPojo> list = mVehicleListLiveData.getValue();
        if (list == null || list.isEmpty()) {
            return;
        }
        PacketPojo currentPacket = getSelectedVehicleLiveData().getValue();
        int index = 0;
        if (currentPacket != null) {
            // A vehicle outside the list counts as the first, so the step goes to the last.
            index = Math.max(list.indexOf(currentPacket), 0);
        }
        // From index 0 in a list of three, -1 wraps to -1 + 3 = 2, the last vehicle.
        --index;
        if (index < 0) {
            index = index + list.size();
        }
        setCurrentVehicle(list.get(index).getVehicleId(), true);
    }

    /**
     * Funkcja do wyboru konkretnego punktu
     *
     * @param index     indeks w liście
     * @param centerMap czy nastąpić przesunięcie mapy do punktu
     */
    public void setPoint(int index, boolean centerMap) {
        // index must lie within the current route list, or list.get throws.
        List<RoutePojo> list = mRouteLiveData.getValue();
        if (list == null || list.isEmpty()) {
            return;
        }
        mPointListIndex = index;
        mPointLiveData.setValue(Pair.create(list.get(mPointListIndex), centerMap));
    }

    /**
     * Funkcja do wybrania następnego punktu na liście
     */
    public void switchToNextPoint() {
        List<RoutePojo> list = mRouteLiveData.getValue();
        if (list == null || list.isEmpty()) {
            return;
        }
        // With four points and index 3, (3 + 1) % 4 wraps back to 0.
        mPointListIndex = (mPointListIndex + 1) % list.size();
        mPointLiveData.setValue(Pair.create(list.get(mPointListIndex), true));
    }

    /**
     * Funkcja do wybrania poprzedniego punktu na liście
     */
    public void switchToPreviousPoint() {
        List<RoutePojo> list = mRouteLiveData.getValue();
        if (list == null || list.isEmpty()) {
            return;
        }
        // From index 0 in a list of five, -1 becomes 4, the last point.
        --mPointListIndex;
        if (mPointListIndex < 0) {
            mPointListIndex = mPointListIndex + list.size();
        }
        mPointLiveData.setValue(Pair.create(list.get(mPointListIndex), true));
    }

    /**
     * Funkcja która dla zmienionych parametrów uruchamia kolejkę zadań
     *
     * @param vehiclePojo dane do zadania
     * @param method      metoda systemu dla zadania
     */
    private void prepareDataDownloadRanges(VehiclePojo vehiclePojo, MobileGpsMethodsEnum method) {
        // The worker reads these four keys; the dates travel as epoch milliseconds.
        Data inputData = new Data.Builder()
                .putInt(DataDownloadWorker.METHOD_CODE, method.getMethodCode())
                .putLong(DataDownloadWorker.VEHICLE_ID, vehiclePojo.getVehicleId())
                .putLong(DataDownloadWorker.DATE_START, vehiclePojo.getFromDateTime().getMillis())
                .putLong(DataDownloadWorker.DATE_END, vehiclePojo.getToDateTime().getMillis())
                .build();

        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(DataDownloadWorker.class)
                .setInputData(inputData)
                .build();

        // REPLACE cancels any pending or running request under the same method name, so only the
        // latest vehicle and range are downloaded.
        mWorkManager.enqueueUniqueWork(
                method.name(),
                ExistingWorkPolicy.REPLACE,
                work
        );
    }

    /**
     * Uruchomienie okresowego wysyłania zapytań o dane do systemu
     */
    private void setupPeriodicSyncWorker() {
        // First run after 5 seconds, then every 120 seconds.
        future = scheduledExecutor.scheduleAtFixedRate(
                this::enqueueSyncWork,
                5,
                120,
                TimeUnit.SECONDS
        );
    }

    public void syncAll() {
        if (future != null) {
            // cancel(true) also interrupts a run in progress.
            future.cancel(true);
        }
        // The first scheduled run waits two minutes because the direct call below covers the
        // present.
        future = scheduledExecutor.scheduleAtFixedRate(
                this::enqueueSyncWork,
                2,
                2,
                TimeUnit.MINUTES
        );
        enqueueSyncWork();
        // Re-posting the unchanged vehicle reruns the chains and re-enqueues the three downloads.
        setCurrentVehicle(mVehiclePojo.getVehicleId(), mVehiclePojo.isCenterMap());
    }

    private void enqueueSyncWork() {
        // WorkManager holds the request until a network is connected, so no sync starts offline.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest packetWork = new OneTimeWorkRequest.Builder(SyncWorker.class)
                .setConstraints(constraints)
                .build();

        // A new request replaces one still queued, so at most one sync of this name is pending at
        // a time.
        mWorkManager.enqueueUniqueWork(
                SyncWorker.TAG,
                ExistingWorkPolicy.REPLACE,
                packetWork
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        DebugLog.e(TAG, "CLEARED");
        // Stops connectivity updates before the rest of the teardown.
        getApplication().unregisterReceiver(broadcastReceiver);
        if (future != null) {
            future.cancel(true);
        }
        // The executor cannot be restarted after this, which suits a cleared view model.
        scheduledExecutor.shutdownNow();
        mWorkManager.cancelUniqueWork(SyncWorker.TAG);
        mWorkManager.cancelUniqueWork(MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA.name());
        mWorkManager.cancelUniqueWork(MobileGpsMethodsEnum.METHOD_SYSTEM_MILEAGE_DATA.name());
        mWorkManager.cancelUniqueWork(MobileGpsMethodsEnum.METHOD_SYSTEM_REPORT_SUMMARY_DATA.name());
        // Removes finished work records, including the ones cancelled just above.
        mWorkManager.pruneWork();
    }
}

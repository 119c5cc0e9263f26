/*
 * Holds the vehicle screen's state, keyed by one current group id that starts from the value saved
 * in CredentialsManager. The current group record and the paged vehicle list are both switchMaps
 * over that id, so setCurrentGroupID swaps them together. The group list is fixed to the root
 * group id read at construction.
 */
package pl.valremex.mobilegps.vehicle;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import java.util.List;

import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.dao.PacketPojoDao;
import pl.valremex.mobilegps.room.pojo.GroupPojo;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DebugLog;

public class VehicleListViewModel extends AndroidViewModel {

    private static final String TAG = VehicleListViewModel.class.getSimpleName();

    private final MutableLiveData<Long> currentGroupIDLiveData;
    private final LiveData<GroupPojo> currentGroupLiveData;
    private final LiveData<PagingData<PacketPojo>> vehicleList;
    private final LiveData<List<GroupPojo>> groupsLiveData;

    public VehicleListViewModel(@NonNull Application application) {
        super(application);
        final PacketPojoDao dataDao = AppDatabase.getInstance(application).packetPojoDao();

        long initCurrentGroupId = CredentialsManager.getCurrentGroupId(application);
        currentGroupIDLiveData = new MutableLiveData<>(initCurrentGroupId);
        // switchMap stops observing the previous group's query when the id changes and follows the
        // LiveData returned by getGroupById for the new id.
        currentGroupLiveData = Transformations.switchMap(currentGroupIDLiveData, dataDao::getGroupById);

        groupsLiveData = dataDao.getGroupsByParentId(CredentialsManager.getRootGroupId(application));

        // page size, prefetch distance, placeholders, initial load size
        PagingConfig pagingConfig = new PagingConfig(20, 10, false, 20);
        // Each id gets its own Pager. cachedIn ties the paging stream to this ViewModel's scope,
        // so the loaded pages survive configuration changes without reloading. Example: switching
        // from group 5 to 7 drops the group-5 pager and starts one over getPacketsPagingSource(7).
        vehicleList = Transformations.switchMap(currentGroupIDLiveData, groupId ->
                PagingLiveData.cachedIn(PagingLiveData.getLiveData(new Pager<>(pagingConfig,
                        () -> dataDao.getPacketsPagingSource(groupId))), VehicleListViewModel.this));
    }

    public void setCurrentGroupID(long groupId) {
        // Saved first so the choice outlives this ViewModel. setValue must run on the main thread.
        CredentialsManager.saveCurrentGroupId(getApplication(), groupId);
        currentGroupIDLiveData.setValue(groupId);
    }

    public LiveData<GroupPojo> getCurrentGroupLiveData() {
        return currentGroupLiveData;
    }

    public LiveData<PagingData<PacketPojo>> getVehicleList() {
        return vehicleList;
    }

    public LiveData<List<GroupPojo>> getGroupsLiveData() {
        return groupsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        DebugLog.e(TAG, "CLEARED");
    }
}

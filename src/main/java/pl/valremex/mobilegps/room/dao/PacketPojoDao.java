/*
 * Declares lookups of packet and group views by group, vehicle or parent id, returned as
 * observable LiveData or, for a group's packets, as a PagingSource with Integer page keys.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import java.util.List;

import pl.valremex.mobilegps.room.pojo.GroupPojo;
import pl.valremex.mobilegps.room.pojo.PacketPojo;

public interface PacketPojoDao {
    LiveData<List<PacketPojo>> getPacketsLiveData(final long groupId);

    LiveData<PacketPojo> getPacketByVehicleIdLiveData(final long vehicleId, final boolean centerMap);

    PagingSource<Integer, PacketPojo> getPacketsPagingSource(final long groupId);

    LiveData<List<GroupPojo>> getGroupsByParentId(long parentId);

    LiveData<GroupPojo> getGroupById(long groupId);
}

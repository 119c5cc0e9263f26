/*
 * Declares route data access: inserting RouteEntity rows singly or in a batch, and observing route
 * data for one vehicle between two dates.
 */
package pl.valremex.mobilegps.room.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import pl.valremex.mobilegps.room.entity.RouteEntity;
import pl.valremex.mobilegps.room.pojo.RoutePojo;

public interface RouteDao {

	void insert(final List<RouteEntity> routeEntityList);

	long insert(final RouteEntity routeEntity);

	LiveData<List<RoutePojo>> getRouteDataForCurrentSettings(final long vehicleId, final long dateFrom, final long dateTo);
}

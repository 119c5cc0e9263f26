/*
 * Converts route points from the REST model into route entities. Each point carries the same
 * fields as a packet record: ids, creation and packet times, event name, mode, roaming and fix
 * flags, coordinates, position text, angle, speed, ignition and move flags, mileage, distance,
 * power voltage and expands. The collection overload maps every element through the single-record
 * overload and keeps non-null results.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.RouteData;
import pl.valremex.mobilegps.room.entity.RouteEntity;

public final class RouteDataApiMapper {
    /**
     * Null gives null; otherwise each value is copied verbatim into a new entity, with no
     * validation of coordinates, speed or timestamps.
     */
    public static RouteEntity transform(RouteData apiResult) {
        RouteEntity result = null;
        if (apiResult != null) {
            result = new RouteEntity();
            result.setPacketId(apiResult.getPacketId());
            result.setVehicleId(apiResult.getVehicleId());
            result.setDriverId(apiResult.getDriverId());
            result.setPoiId(apiResult.getPoiId());
            result.setCreationMillis(apiResult.getCreationMillis());
            result.setPacketMillis(apiResult.getPacketMillis());
            result.setEventName(apiResult.getEventName());
            result.setMode(apiResult.getMode());
            result.setRoaming(apiResult.isRoaming());
            result.setFix(apiResult.isFix());
            result.setLongitude(apiResult.getLongitude());
            result.setLatitude(apiResult.getLatitude());
            result.setPositionDescription(apiResult.getPositionDescription());
            result.setAngle(apiResult.getAngle());
            result.setSpeed(apiResult.getSpeed());
            result.setIgnition(apiResult.isIgnition());
            result.setMove(apiResult.isMove());
            result.setMileage(apiResult.getMileage());
            result.setDistance(apiResult.getDistance());
            result.setPowerVoltage(apiResult.getPowerVoltage());
            result.setExpands(apiResult.getExpands());
            result.setDeleted(apiResult.isDeleted());
        }
        return result;
    }

    public static List<RouteEntity> transform(Collection<RouteData> apiResults) {
        // Capacity equals the input size; a null collection fails at size(), and null entries are
        // skipped, e.g. four inputs with one null give three entities.
        List<RouteEntity> result = new ArrayList<>(apiResults.size());
        for (RouteData apiResult : apiResults) {
            RouteEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

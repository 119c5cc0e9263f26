/*
 * Converts mileage records from the REST model into database entities, copying vehicle, timing,
 * start and stop packet, position, duration and distance fields. The collection method passes each
 * element through the single-record method and keeps only non-null results, so a null record never
 * appears in the output list.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.MileageData;
import pl.valremex.mobilegps.room.entity.MileageEntity;

public final class MileageDataApiMapper {
    /**
     * Returns null for null input; otherwise each value is copied as is, with no unit conversion
     * or range check, into a fresh entity.
     */
    public static MileageEntity transform(MileageData apiResult) {
        MileageEntity result = null;
        if (apiResult != null) {
            result = new MileageEntity();
            result.setVehicleId(apiResult.getVehicleId());
            result.setDataMillis(apiResult.getDataMillis());
            result.setNumber(apiResult.getNumber());
            result.setStopPacketId(apiResult.getStopPacketId());
            result.setStopMillis(apiResult.getStopMillis());
            result.setStartPacketId(apiResult.getStartPacketId());
            result.setStartMillis(apiResult.getStartMillis());
            result.setFix(apiResult.isFix());
            result.setLongitude(apiResult.getLongitude());
            result.setLatitude(apiResult.getLatitude());
            // The model getter is plural while the entity setter is singular; the value is passed
            // straight through under the entity's name.
            result.setPositionDescription(apiResult.getPositionDescriptions());
            result.setPoiId(apiResult.getPoiId());
            result.setParkingDuration(apiResult.getParkingDuration());
            result.setDriveDuration(apiResult.getDriveDuration());
            result.setMileage(apiResult.getMileage());
            result.setDistance(apiResult.getDistance());
            result.setLength(apiResult.getLength());
            result.setAverageSpeed(apiResult.getAverageSpeed());
            result.setExpands(apiResult.getExpands());
            result.setDeleted(apiResult.isDeleted());
        }
        return result;
    }

    public static List<MileageEntity> transform(Collection<MileageData> apiResults) {
        // Presized to the input count; a null collection throws NullPointerException at size(),
        // and null elements are left out, e.g. five inputs with two null give three entities.
        List<MileageEntity> result = new ArrayList<>(apiResults.size());
        for (MileageData apiResult : apiResults) {
            MileageEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

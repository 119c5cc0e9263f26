/*
 * Converts per-vehicle report summaries from the REST model into database entities. Each summary
 * pairs a start point and a stop point, both with packet id, time, fix flag, coordinates, position
 * text, point of interest and mileage, plus drive count and time, distance, average and maximum
 * speed, and point-of-interest count and time. The collection method maps each element through the
 * single-record method and keeps non-null results.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.ReportSummaryData;
import pl.valremex.mobilegps.room.entity.ReportSummaryEntity;

public final class ReportSummaryDataApiMapper {
    /**
     * Null gives null. Several names differ between model and entity and are matched here: plural
     * position-description getters feed singular setters, drive and point-of-interest durations
     * become times, and average and maximum speed become speedAvg and speedMax.
     */
    public static ReportSummaryEntity transform(ReportSummaryData apiResult) {
        ReportSummaryEntity result = null;
        if (apiResult != null) {
            result = new ReportSummaryEntity();
            result.setVehicleId(apiResult.getVehicleId());
            result.setDataMillis(apiResult.getDataMillis());
            result.setStartPacketId(apiResult.getStartPacketId());
            result.setStartMillis(apiResult.getStartMillis());
            result.setStartFix(apiResult.isStartFix());
            result.setStartLongitude(apiResult.getStartLongitude());
            result.setStartLatitude(apiResult.getStartLatitude());
            // Start fields come first and stop fields next; each side reads its own getters, so
            // swapping a pair would store a start value as a stop value.
            result.setStartPositionDescription(apiResult.getStartPositionDescriptions());
            result.setStartPoiId(apiResult.getStartPoiId());
            result.setStartMileage(apiResult.getStartMileage());
            result.setStopPacketId(apiResult.getStopPacketId());
            result.setStopMillis(apiResult.getStopMillis());
            result.setStopFix(apiResult.isStopFix());
            result.setStopLongitude(apiResult.getStopLongitude());
            result.setStopLatitude(apiResult.getStopLatitude());
            result.setStopPositionDescription(apiResult.getStopPositionDescriptions());
            result.setStopPoiId(apiResult.getStopPoiId());
            result.setStopMileage(apiResult.getStopMileage());
            result.setDriveNumber(apiResult.getDriveNumber());
            result.setDriveTime(apiResult.getDriveDuration());
            result.setDistance(apiResult.getDistance());
            result.setSpeedAvg(apiResult.getAverageSpeed());
            result.setSpeedMax(apiResult.getMaxSpeed());
            result.setPoiNumber(apiResult.getPoiNumber());
            result.setPoiTime(apiResult.getPoiDuration());
            result.setExpands(apiResult.getExpands());
            result.setDeleted(apiResult.isDeleted());
        }
        return result;
    }

    public static List<ReportSummaryEntity> transform(Collection<ReportSummaryData> apiResults) {
        // Presized to the input; a null collection throws at size(), and null elements are
        // dropped, e.g. two inputs with one null give one entity.
        List<ReportSummaryEntity> result = new ArrayList<>(apiResults.size());
        for (ReportSummaryData apiResult : apiResults) {
            ReportSummaryEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

/*
 * Converts position packets from the REST model into database entities. A packet carries vehicle,
 * driver and point-of-interest ids, creation and packet timestamps, event name and mode,
 * coordinates with fix and roaming flags, angle, speed, ignition and move flags, mileage, distance
 * and power voltage. The list overload sends each element through the single-record overload and
 * keeps only non-null results.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.Packet;
import pl.valremex.mobilegps.room.entity.PacketEntity;

public final class PacketApiMapper {
    /**
     * Returns null for null input; otherwise a new entity with each listed field copied unchanged,
     * so a field added to the model is not stored until a line is added here.
     */
    public static PacketEntity transform(Packet apiResult) {
        PacketEntity result = null;
        if (apiResult != null) {
            result = new PacketEntity();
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

    public static List<PacketEntity> transform(Collection<Packet> apiResults) {
        // Presized to the input; a null collection throws NullPointerException, and null elements
        // are omitted, e.g. ten inputs with one null give nine entities.
        List<PacketEntity> result = new ArrayList<>(apiResults.size());
        for (Packet apiResult : apiResults) {
            PacketEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

/*
 * Maps vehicle records from the REST model into database entities, one at a time or as a
 * collection, the latter passing each element to the former and skipping null results.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.Vehicle;
import pl.valremex.mobilegps.room.entity.VehicleEntity;

public final class VehicleApiMapper {
    /**
     * Returns null for null input; otherwise copies id, registration, identifier, make, model,
     * year, colour, type and deleted flag unchanged into a new entity.
     */
    public static VehicleEntity transform(Vehicle apiResult) {
        VehicleEntity result = null;
        if (apiResult != null) {
            result = new VehicleEntity();
            result.setVehicleId(apiResult.getVehicleId());
            result.setRegistration(apiResult.getRegistration());
            result.setIdentifier(apiResult.getIdentifier());
            result.setMake(apiResult.getMake());
            result.setModel(apiResult.getModel());
            result.setYear(apiResult.getYear());
            // The model exposes the colour as colorBody and the entity as bodyColor; only the name
            // differs, the value passes through.
            result.setBodyColor(apiResult.getColorBody());
            result.setType(apiResult.getType());
            result.setDeleted(apiResult.isDeleted());
        }
        return result;
    }

    public static List<VehicleEntity> transform(Collection<Vehicle> apiResults) {
        // Presized to the input; a null collection throws NullPointerException, and null elements
        // are omitted, so output can be shorter than input.
        List<VehicleEntity> result = new ArrayList<>(apiResults.size());
        for (Vehicle apiResult : apiResults) {
            VehicleEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

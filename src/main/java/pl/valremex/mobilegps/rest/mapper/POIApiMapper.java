/*
 * Maps point-of-interest records from the REST model to database entities, alone or as a
 * collection, with the collection method delegating element by element and dropping null results.
 */
package pl.valremex.mobilegps.rest.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.valremex.mobilegps.rest.model.POI;
import pl.valremex.mobilegps.room.entity.POIEntity;

public final class POIApiMapper {
    /**
     * Null in, null out. The POI id is passed to the entity constructor rather than set
     * afterwards; group, category, name, identifier, info, coordinates, both radii, location and
     * deleted flag follow through setters.
     */
    public static POIEntity transform(POI apiResult) {
        POIEntity result = null;
        if (apiResult != null) {
            result = new POIEntity(apiResult.getPoiId());
            result.setGroupId(apiResult.getGroupId());
            result.setPoiCategory(apiResult.getPoiCategory());
            result.setName(apiResult.getName());
            result.setIdentifier(apiResult.getIdentifier());
            result.setInfo(apiResult.getInfo());
            result.setLongitude(apiResult.getLongitude());
            result.setLatitude(apiResult.getLatitude());
            result.setRadiusX(apiResult.getRadiusX());
            result.setRadiusY(apiResult.getRadiusY());
            result.setLocation(apiResult.getLocation());
            result.setDeleted(apiResult.isDeleted());
        }
        return result;
    }

    public static List<POIEntity> transform(Collection<POI> apiResults) {
        // Sized from the input; a null collection fails at size(), and null elements are skipped,
        // so the output may be shorter.
        List<POIEntity> result = new ArrayList<>(apiResults.size());
        for (POI apiResult : apiResults) {
            POIEntity entity = transform(apiResult);
            if (entity != null) {
                result.add(entity);
            }
        }
        return result;
    }
}

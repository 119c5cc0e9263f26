/*
 * Wraps one route point, a recorded GPS packet held in a RouteEntity, together with the POI it may
 * be near. The getters forward to the route entity, so it has to be set first, while the POI
 * entity may be null. getRouteDataArray turns the point into eight display strings in fixed order:
 * position description, POI name, event name, distance, mileage, speed, mode and supply voltage.
 */
package pl.valremex.mobilegps.room.pojo;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.osmdroid.util.GeoPoint;

import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.entity.RouteEntity;

/**
 * Obiekt POJO dla punktu trasy (zarejestrowanego pakietu z GPS-a).
 */
public class RoutePojo {

    /**
     * Source for every forwarding getter; none of them checks it for null.
     */
    private RouteEntity routeEntity;
    /**
     * Null when the point has no POI; getRouteDataArray then puts an empty string in its slot.
     */
    private POIEntity poiEntity;

    /** Zwraca listę ciągów tekstowych zawierających informacje na temat danego punktu na trasie. */
    public List<String> getRouteDataArray() {
        List<String> routeData = new ArrayList<>();

        // The order of the adds fixes each value's index in the list; a null description or event
        // name is added as null, not as an empty string.
        routeData.add(getPositionDescription());
        routeData.add(poiEntity != null ? getPoiEntity().getName() : "");
        routeData.add(getEventName());
        // The default locale picks the decimal separator, e.g. 12.345 becomes "12.35 km" under an
        // English locale and "12,35 km" under a Polish one; mileage and voltage use the same rule.
        routeData.add(String.format(Locale.getDefault(), "%.2f km", getDistance()));
        routeData.add(String.format(Locale.getDefault(), "%.2f km", getMileage()));
        // Speed is an int formatted through %s with no locale, e.g. 50 becomes "50 km/h".
        routeData.add(String.format("%s km/h", getSpeed()));
        routeData.add(Integer.toString(getMode()));
        routeData.add(String.format(Locale.getDefault(), "%.2f V", getPowerVoltage()));

        return routeData;
    }

    public String getEventName() {
        return routeEntity.getEventName();
    }

    public int getMode() {
        return routeEntity.getMode();
    }

    public double getDistance() {
        return routeEntity.getDistance();
    }

    public double getPowerVoltage() {
        return routeEntity.getPowerVoltage();
    }

    public RouteEntity getRouteEntity() {
        return routeEntity;
    }

    public void setRouteEntity(RouteEntity routeEntity) {
        this.routeEntity = routeEntity;
    }

    public POIEntity getPoiEntity() {
        return poiEntity;
    }

    public void setPoiEntity(POIEntity poiEntity) {
        this.poiEntity = poiEntity;
    }


    public GeoPoint getGeoPoint() {
        return routeEntity.getGeoPoint();
    }

    public String getPositionDescription() {
        return routeEntity.getPositionDescription();
    }

    public double getLongitude() {
        return routeEntity.getLongitude();
    }

    public double getLatitude() {
        return routeEntity.getLatitude();
    }

    public DateTime getPacketDateTime() {
        return routeEntity.getPacketDateTime();
    }

    public boolean isIgnition() {
        return routeEntity.isIgnition();
    }

    public int getAngle() {
        return routeEntity.getAngle();
    }

    public int getSpeed() {
        return routeEntity.getSpeed();
    }

    public double getMileage() {
        return routeEntity.getMileage();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        RoutePojo that = (RoutePojo) object;

        // Equality covers both wrapped entities, with null entities equal to each other.
        return Objects.equal(routeEntity, that.routeEntity)
                && Objects.equal(poiEntity, that.poiEntity);
    }

    @Override
    public int hashCode() {
        return 0;
    }
}

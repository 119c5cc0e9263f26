/*
 * One POI row whose key is fixed at construction: poiId is final with no setter, so Room builds
 * the object through the constructor, matching its parameter name to the field, and fills every
 * other column through the setters. equals and hashCode cover the same twelve fields, so two rows
 * read separately compare equal exactly when all their stored values match.
 */
package pl.valremex.mobilegps.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.common.base.Objects;

/**
 * Room row for pois, keyed by the server's POI id, which is given to the constructor. The id and
 * the text columns are nullable; the other columns are NOT NULL.
 */
@Entity(tableName = "pois")
public class POIEntity {
    /**
     * Long rather than long lets the key column hold null, and final means a POIEntity's key
     * cannot change after construction; Objects.equal in equals handles the null case.
     */
    @PrimaryKey
    @ColumnInfo(name = "poi_id")
    private final Long poiId;
    @ColumnInfo(name = "group_id")
    private long groupId;
    @ColumnInfo(name = "poi_category")
    private int poiCategory;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "identifier")
    private String identifier;
    @ColumnInfo(name = "info")
    private String info;
    @ColumnInfo(name = "longitude")
    private double longitude;
    @ColumnInfo(name = "latitude")
    private double latitude;
    @ColumnInfo(name = "radius_x")
    private int radiusX;
    @ColumnInfo(name = "radius_y")
    private int radiusY;
    @ColumnInfo(name = "location")
    private String location;
    @ColumnInfo(name = "deleted")
    private boolean deleted;

    public POIEntity(Long poiId) {
        this.poiId = poiId;
    }

    public Long getPoiId() {
        return poiId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getPoiCategory() {
        return poiCategory;
    }

    public void setPoiCategory(int poiCategory) {
        this.poiCategory = poiCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getRadiusX() {
        return radiusX;
    }

    public void setRadiusX(int radiusX) {
        this.radiusX = radiusX;
    }

    public int getRadiusY() {
        return radiusY;
    }

    public void setRadiusY(int radiusY) {
        this.radiusY = radiusY;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Compares every column, so PacketPojo.equals and RoutePojo.equals see a changed POI as a
     * changed item. Doubles use Double.compare.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a POIEntity,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        POIEntity entity = (POIEntity) o;
        // Primitive fields are compared first so && stops before the string comparisons;
        // Double.compare, unlike ==, treats two NaN values as equal and 0.0 and -0.0 as different,
        // which matches how Double.hashCode behaves in hashCode.
        return groupId == entity.groupId &&
                poiCategory == entity.poiCategory &&
                Double.compare(entity.longitude, longitude) == 0 &&
                Double.compare(entity.latitude, latitude) == 0 &&
                radiusX == entity.radiusX &&
                radiusY == entity.radiusY &&
                deleted == entity.deleted &&
                Objects.equal(poiId, entity.poiId) &&
                Objects.equal(name, entity.name) &&
                Objects.equal(identifier, entity.identifier) &&
                Objects.equal(info, entity.info) &&
                Objects.equal(location, entity.location);
    }

    @Override
    public int hashCode() {
        // Guava boxes these twelve values into an array and hashes it with Arrays.hashCode, so the
        // result changes whenever a setter changes a field; an entity must not be changed while it
        // is a key in a hash-based set or map.
        return Objects.hashCode(poiId, groupId, poiCategory, name, identifier, info, longitude,
                latitude, radiusX, radiusY, location, deleted);
    }
}

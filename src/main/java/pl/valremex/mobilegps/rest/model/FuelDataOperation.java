/*
 * Maps one fuel operation entry: the packet and vehicle it belongs to, a time, a type code, a fuel
 * value, a position and free-text extras. Jackson fills the private fields directly through their
 * annotations after using the empty constructor. The full constructor and the setters let code
 * build or adjust entries by hand.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FuelDataOperation {
    /**
     * The numeric fields are primitives, so a missing key leaves 0 or 0.0, which cannot be told
     * apart from a real zero.
     */
    @JsonProperty(value = "packet_id")
    private int packetId;
    @JsonProperty(value = "vehicle_id")
    private int vehicleId;
    /**
     * Kept as the raw text sent by the server; nothing here parses it.
     */
    @JsonProperty(value = "datetime")
    private String datetime;
    @JsonProperty(value = "type")
    private int type;
    @JsonProperty(value = "fuel")
    private int fuel;
    @JsonProperty(value = "fix")
    private int fix;
    @JsonProperty(value = "longitude")
    private double longitude;
    @JsonProperty(value = "latitude")
    private double latitude;
    /**
     * positionDescriptions and expands are free text and pass through unchanged.
     */
    @JsonProperty(value = "position_descriptions")
    private String positionDescriptions;
    @JsonProperty(value = "poi_id")
    private int poiId;
    @JsonProperty(value = "expands")
    private String expands;

    /**
     * Jackson needs this constructor because the other one carries no creator annotation.
     */
    public FuelDataOperation() {
    }

    /**
     * Arguments follow field order, with fuel after type and longitude before latitude. Both
     * coordinates are doubles, so swapping them still compiles and silently moves the point.
     */
    public FuelDataOperation(int packetId, int vehicleId, String datetime, int type, int fuel, int fix, double longitude, double latitude, String positionDescriptions, int poiId, String expands) {
        this.packetId = packetId;
        this.vehicleId = vehicleId;
        this.datetime = datetime;
        this.type = type;
        this.fuel = fuel;
        this.fix = fix;
        this.longitude = longitude;
        this.latitude = latitude;
        this.positionDescriptions = positionDescriptions;
        this.poiId = poiId;
        this.expands = expands;
    }

    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFix() {
        return fix;
    }

    public void setFix(int fix) {
        this.fix = fix;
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

    public String getPositionDescriptions() {
        return positionDescriptions;
    }

    public void setPositionDescriptions(String positionDescriptions) {
        this.positionDescriptions = positionDescriptions;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getExpands() {
        return expands;
    }

    public void setExpands(String expands) {
        this.expands = expands;
    }

    public int getFuel() {
        return fuel;
    }

    public void setFuel(int fuel) {
        this.fuel = fuel;
    }
}

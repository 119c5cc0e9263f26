/*
 * Maps one summary row of a fuel data response: vehicle, date, fuel levels at start and end,
 * refuelling and depletion figures, fuel amount, distance, drive time and two combustion figures.
 * Every field, numeric ones included, is kept as a String exactly as received, so any arithmetic
 * needs parsing by the caller. Jackson fills the fields after using the no-argument constructor.
 * The full constructor and the setters serve code that builds packets by hand.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FuelDataPacket {

    /**
     * A String here, whereas FuelDataOperation reads the same vehicle_id key into an int. Matching
     * packets to operations by vehicle therefore needs a conversion.
     */
    @JsonProperty(value = "vehicle_id")
    private String vehicleID;
    /**
     * Held as unparsed text in whatever format the server sends.
     */
    @JsonProperty(value = "date")
    private String date;
    @JsonProperty(value = "fuel_start")
    private String fuelStart;
    @JsonProperty(value = "fuel_end")
    private String fuelEnd;
    /**
     * Refuelling and depletion each come as a pair of text fields, a number and an amount.
     */
    @JsonProperty(value = "refuelling_number")
    private String refuellingNumber;
    @JsonProperty(value = "refuelling_amount")
    private String refuellingAmount;
    @JsonProperty(value = "depletion_number")
    private String depletionNumber;
    @JsonProperty(value = "depletion_amount")
    private String depletionAmount;
    @JsonProperty(value = "fuel_amount")
    private String fuelAmount;
    @JsonProperty(value = "distance")
    private String distance;
    @JsonProperty(value = "drive_time")
    private String driveTime;
    /**
     * Two separate combustion figures read from their own keys. Neither is computed here from
     * distance or drive time.
     */
    @JsonProperty(value = "fuel_combustion_distance")
    private String fuelCombustionDistance;
    @JsonProperty(value = "fuel_combustion_time")
    private String fuelCombustionTime;
    /**
     * Set only by Jackson or setExpands. The thirteen-argument constructor leaves it null.
     */
    @JsonProperty(value = "expands")
    private String expands;

    /**
     * Takes every field except expands, in field order. All arguments are Strings, so a swapped
     * pair still compiles without complaint, for example fuelEnd passed before fuelStart.
     */
    public FuelDataPacket(String vehicleID, String date, String fuelStart, String fuelEnd, String refuellingNumber, String refuellingAmount, String depletionNumber, String depletionAmount, String fuelAmount, String distance, String driveTime, String fuelCombustionDistance, String fuelCombustionTime) {
        this.vehicleID = vehicleID;
        this.date = date;
        this.fuelStart = fuelStart;
        this.fuelEnd = fuelEnd;
        this.refuellingNumber = refuellingNumber;
        this.refuellingAmount = refuellingAmount;
        this.depletionNumber = depletionNumber;
        this.depletionAmount = depletionAmount;
        this.fuelAmount = fuelAmount;
        this.distance = distance;
        this.driveTime = driveTime;
        this.fuelCombustionDistance = fuelCombustionDistance;
        this.fuelCombustionTime = fuelCombustionTime;
    }

    /**
     * Jackson needs this constructor because the other one carries no creator annotation.
     */
    public FuelDataPacket() {
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFuelStart() {
        return fuelStart;
    }

    public void setFuelStart(String fuelStart) {
        this.fuelStart = fuelStart;
    }

    public String getFuelEnd() {
        return fuelEnd;
    }

    public void setFuelEnd(String fuelEnd) {
        this.fuelEnd = fuelEnd;
    }

    public String getRefuellingNumber() {
        return refuellingNumber;
    }

    public void setRefuellingNumber(String refuellingNumber) {
        this.refuellingNumber = refuellingNumber;
    }

    public String getRefuellingAmount() {
        return refuellingAmount;
    }

    public void setRefuellingAmount(String refuellingAmount) {
        this.refuellingAmount = refuellingAmount;
    }

    public String getDepletionNumber() {
        return depletionNumber;
    }

    public void setDepletionNumber(String depletionNumber) {
        this.depletionNumber = depletionNumber;
    }

    public String getDepletionAmount() {
        return depletionAmount;
    }

    public void setDepletionAmount(String depletionAmount) {
        this.depletionAmount = depletionAmount;
    }

    public String getFuelAmount() {
        return fuelAmount;
    }

    public void setFuelAmount(String fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    public String getFuelCombustionDistance() {
        return fuelCombustionDistance;
    }

    public void setFuelCombustionDistance(String fuelCombustionDistance) {
        this.fuelCombustionDistance = fuelCombustionDistance;
    }

    public String getFuelCombustionTime() {
        return fuelCombustionTime;
    }

    public void setFuelCombustionTime(String fuelCombustionTime) {
        this.fuelCombustionTime = fuelCombustionTime;
    }

    /**
     * Returns null for packets built with the full constructor unless setExpands was called.
     */
    public String getExpands() {
        return expands;
    }

    public void setExpands(String expands) {
        this.expands = expands;
    }
}

/*
 * Maps a fuel summary with integer start, stop and amount readings and a double
 * fuel_combustion_distance value. toString renders all four as one readable line.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FuelInfo {

    @JsonProperty(value = "start_fuel")
    private int startFuel;

    @JsonProperty(value = "stop_fuel")
    private int stopFuel;

    @JsonProperty(value = "fuel_amount")
    private int fuelAmount;

    @JsonProperty(value = "fuel_combustion_distance")
    private double fuelCombustionDistance;

    @Override
    public String toString() {
        // Uses %s for every value, so the double prints in Java's default form, for example 7.0 or
        // 7.5, not rounded to a fixed number of places.
        return String.format("Start fuel: %s, stop fuel: %s, fuel amount: %s, fuel combustion distance: %s",
                startFuel, stopFuel, fuelAmount, fuelCombustionDistance);
    }

    public int getStartFuel() {
        return startFuel;
    }

    public int getStopFuel() {
        return stopFuel;
    }

    public int getFuelAmount() {
        return fuelAmount;
    }

    public double getFuelCombustionDistance() {
        return fuelCombustionDistance;
    }
}

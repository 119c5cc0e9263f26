/*
 * Maps a fuel data response into three top-level parts: sync parameters as an array, and
 * operations and packets as lists of FuelDataOperation and FuelDataPacket.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FuelData {
    @JsonProperty(value = "parameters")
    private DataParameter[] parameters;
    /**
     * Read from the JSON key "operation". Like the other two fields, it stays null when its key is
     * absent, so callers must check it before iterating.
     */
    @JsonProperty(value = "operation")
    private ArrayList<FuelDataOperation> fuelDataOperation;
    @JsonProperty(value = "packets")
    private ArrayList<FuelDataPacket> fuelDataPackets;

    public DataParameter[] getParameters() {
        return parameters;
    }

    public void setParameters(DataParameter[] parameters) {
        this.parameters = parameters;
    }

    public ArrayList<FuelDataOperation> getFuelDataOperation() {
        return fuelDataOperation;
    }

    public void setFuelDataOperation(ArrayList<FuelDataOperation> fuelDataOperation) {
        this.fuelDataOperation = fuelDataOperation;
    }

    public ArrayList<FuelDataPacket> getFuelDataPackets() {
        return fuelDataPackets;
    }

    public void setFuelDataPackets(ArrayList<FuelDataPacket> fuelDataPackets) {
        this.fuelDataPackets = fuelDataPackets;
    }
}

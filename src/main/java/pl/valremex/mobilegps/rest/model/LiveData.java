/*
 * Maps a live data response into its list of Packet entries and its list of sync parameters. Each
 * list is left null when its key is absent.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveData {

    @JsonProperty(value = "packets")
    private List<Packet> packets;

    @JsonProperty(value = "parameters")
    private List<DataParameter> parameters;

    public List<DataParameter> getParameters() {
        return parameters;
    }

    public List<Packet> getPackets() {
        return packets;
    }
}

/*
 * A Packet subclass, filled from the same JSON keys, whose only change is to pass the packet id
 * through NumberUtils.nullToZero before boxing it again as Long.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import pl.valremex.mobilegps.utils.NumberUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteData extends Packet {

    @Override
    public Long getPacketId() {
        return NumberUtils.nullToZero(super.getPacketId());
    }

}

/*
 * Maps one notification entry with an id, a type code, a description and two timestamps. Setters
 * let entries also be built or changed in code.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveDataNotification {

    /**
     * The field names differ from the JSON keys: id, datetime and description are read into
     * notificationId, notificationDatetime and notificationDescription.
     */
    @JsonProperty(value = "id")
    private int notificationId;

    /**
     * Both timestamps, this one and response_datetime, stay as raw text; nothing here parses or
     * compares them.
     */
    @JsonProperty(value = "datetime")
    private String notificationDatetime;

    @JsonProperty(value = "description")
    private String notificationDescription;

    /**
     * A primitive, so a missing type reads as 0.
     */
    @JsonProperty(value = "type")
    private int type;

    @JsonProperty(value = "response_datetime")
    private String responseDatetime;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationDatetime() {
        return notificationDatetime;
    }

    public void setNotificationDatetime(String notificationDatetime) {
        this.notificationDatetime = notificationDatetime;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResponseDatetime() {
        return responseDatetime;
    }

    public void setResponseDatetime(String responseDatetime) {
        this.responseDatetime = responseDatetime;
    }
}

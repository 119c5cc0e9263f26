/*
 * Holds one name/value pair from a sync response. The name is read into a SyncType, and the value
 * is kept as the remote sync time in text form, which can be converted to epoch milliseconds.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.rest.SyncType;
import pl.valremex.mobilegps.utils.DateHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataParameter {
    @JsonProperty(value = "name")
    private SyncType syncType;

    @JsonProperty(value = "value")
    private String remoteSyncDateTime;

    public SyncType getSyncType() {
        return syncType;
    }

    public String getRemoteSyncDateTime() {
        return remoteSyncDateTime;
    }

    /**
     * Parses the text with the pattern yyyy-MM-dd HH:mm:ss in Constants.WARSAW_TIME_ZONE. A
     * missing value gives 0 instead of reaching the parser.
     */
    public long getRemoteSyncMillis() {
        if (Objects.nonNull(remoteSyncDateTime)) {
            return DateHelper.parseToMillis(remoteSyncDateTime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
        } else {
            return 0L;
        }
    }

    @Override
    public String toString() {
        return "DataParameter{" +
                "syncType=" + syncType +
                ", parameterValue='" + remoteSyncDateTime + '\'' +
                '}';
    }
}

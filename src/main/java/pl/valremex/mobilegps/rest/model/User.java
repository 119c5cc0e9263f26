/*
 * Holds user data that Jackson fills from snake_case JSON keys: a session handle part, user and
 * profile ids, a profile type, the server time and an info text. The server time is text parsed as
 * Warsaw wall time. It is exposed both as milliseconds and as a Joda DateTime in
 * Constants.TIME_ZONE, and print writes these values to DebugLog.
 */
package pl.valremex.mobilegps.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.DateHelper;
import pl.valremex.mobilegps.utils.DebugLog;
import pl.valremex.mobilegps.utils.TextUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    private static final String TAG = User.class.getSimpleName();

    @JsonProperty("session_handle_part") private String sessionHandlePart;
    @JsonProperty("user_id") private long userId;
    @JsonProperty("profile_type") private int profileType;
    @JsonProperty("profile_id") private long profileId;
    @JsonProperty("server_datetime") private String serverDatetime;
    @JsonProperty("info") private String info;

    public String getSessionHandlePart() {
        return sessionHandlePart;
    }

    public long getUserId() {
        return userId;
    }

    public int getProfileType() {
        return profileType;
    }

    public long getProfileId() {
        return profileId;
    }

    public String getServerDatetime() {
        return serverDatetime;
    }

    /**
     * Gives 0 when server_datetime is absent, and serverDateTime and print then convert that 0
     * instead of failing here.
     */
    public long serverMillis() {
        if (serverDatetime != null) return DateHelper.parseToMillis(serverDatetime, "yyyy-MM-dd HH:mm:ss", Constants.WARSAW_TIME_ZONE);
        return 0;
    }

    public DateTime serverDateTime() {
        return DateHelper.toDateTime(serverMillis(), Constants.TIME_ZONE);
    }

    public String getInfo() {
        return TextUtils.emptyToNull(info);
    }

    /**
     * Logs each line through DebugLog.d, with the class's simple name as the tag and the server
     * time formatted as dd-MM-yyyy HH:mm:ss.
     */
    public void print() {
        // the session handle is a secret, so only its presence is logged
        DebugLog.d(TAG, "SessionHandle:  %s", getSessionHandlePart() != null ? "***" : null);
        DebugLog.d(TAG, "UserId:         %s", getUserId());
        DebugLog.d(TAG, "ProfileId:      %s", getProfileId());
        DebugLog.d(TAG, "ProfileType:    %s", getProfileType());
        DebugLog.d(TAG, "Info:           %s", getInfo());
        DebugLog.d(TAG, "serverDateTime: %s", serverDateTime().toString("dd-MM-yyyy HH:mm:ss"));
    }
}

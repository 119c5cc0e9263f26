/*
 * Runs a full refresh through Webservice: authorization first, then live data, groups, POIs,
 * drivers and vehicles, in that fixed order. Any IOException or NetworkException stops the
 * sequence, so the later steps are skipped. Every step passes the same Context, which also
 * supplies the stored last-authorization time.
 */
package pl.valremex.mobilegps.rest;

import android.content.Context;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.Period;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DebugLog;

public final class SyncHelper {

    private static final String TAG = SyncHelper.class.getSimpleName();
    private final Context context;
    private final Webservice webservice;

    public SyncHelper(Context context, Webservice webservice) {
        this.context = context;
        this.webservice = webservice;
    }

    public void syncAll() throws IOException, NetworkException {
        doAuthorization();
        syncLiveData();
        syncGroupData();
        syncPOI();
        syncDrivers();
        syncVehicles();
    }

    /**
     * Reauthorizes only when the stored time is more than 24 hours old. For example, with the last
     * auth at 08:00 yesterday, nextAuth is 08:00 today: a run at 09:00 authorizes, a run at 07:00
     * only logs the remaining hour, and a run at exactly 08:00 does not authorize, because
     * isBefore is false.
     */
    public void doAuthorization() throws IOException, NetworkException {
        DateTime lastAuth = CredentialsManager.getLastAuthDateTime(context);
        DateTime nextAuth = lastAuth.plusHours(24);
        DateTime now = DateTime.now();

        if (nextAuth.isBefore(now)) {
            webservice.apiAuthorization(context);
        } else {
            // Nothing is sent in this branch; the remaining time is formatted as hours, minutes
            // and seconds by the shared formatter.
            DebugLog.e(TAG, "Time to next authorization: %s",
                    new Period(nextAuth.getMillis() - now.getMillis())
                            .toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
        }
    }

    public void syncLiveData() throws IOException, NetworkException {
        webservice.apiLiveDataSync(context);
    }

    public void syncGroupData() throws IOException, NetworkException {
        webservice.apiGroupSync(context);
    }

    public void syncPOI() throws IOException, NetworkException {
        webservice.apiPoiSync(context);
    }

    public void syncDrivers() throws IOException, NetworkException {
        webservice.apiDriversSync(context);
    }

    public void syncVehicles() throws IOException, NetworkException {
        webservice.apiVehiclesSync(context);
    }

}

/*
 * Background job that runs SyncHelper.syncAll with a new Webservice and turns the outcome into a
 * WorkManager result. An IOException gives failure with no output data. A NetworkException gives
 * failure carrying the fault's actor and error enum names under "ApiActor" and "ErrorList", the
 * same keys DataDownloadWorker uses. A normal return gives success.
 */
package pl.valremex.mobilegps.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;

import pl.valremex.mobilegps.rest.ErrorList;
import pl.valremex.mobilegps.rest.MobileGPSApiEndpointInterface;
import pl.valremex.mobilegps.rest.NetworkException;
import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.SyncHelper;
import pl.valremex.mobilegps.rest.Webservice;
import pl.valremex.mobilegps.rest.model.ApiActor;
import pl.valremex.mobilegps.rest.model.ApiErrorWrapper;
import pl.valremex.mobilegps.utils.DebugLog;

public class SyncWorker extends Worker {

    public static final String TAG = "SyncWorker";

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        MobileGPSApiEndpointInterface restInterface = RestServiceFactory.getInstance();
        Webservice webservice = new Webservice(restInterface);
        // SyncHelper receives the application context, so the sync holds no reference to an
        // activity.
        SyncHelper syncHelper = new SyncHelper(getApplicationContext(), webservice);

        try {
            syncHelper.syncAll();
        } catch (IOException ex) {
            DebugLog.e(TAG, "%s", ex);
            // No output data is attached here, so an observer reading "ErrorList" finds no value
            // for this failure.
            return Result.failure();
        } catch (NetworkException ex) {
            DebugLog.e(TAG, "%s", ex);
            ApiErrorWrapper apiErrorWrapper = ex.getApiResponse().getApiErrorWrapper();
            ErrorList fault = apiErrorWrapper.getFaultCode();
            ApiActor apiActor = apiErrorWrapper.getFaultActor();

            Data failureOutputData = new Data.Builder()
                    .putString("ApiActor", apiActor.name())
                    .putString("ErrorList", fault.name())
                    .build();
            return Result.failure(failureOutputData);
        }

        return Result.success();
    }
}

/*
 * Background job that downloads one kind of report data for one vehicle over a time window. It
 * reads a method code, a vehicle id and start and end epoch millis from its input, then asks the
 * downloaded-range DAO for the ranges to request. It calls the matching Webservice method once per
 * range, in list order. An IOException ends the work as failed with no output. A NetworkException
 * ends it as failed, with the fault's actor and error names under "ApiActor" and "ErrorList". If
 * the loop finishes, including on an empty range list, the work succeeds.
 */
package pl.valremex.mobilegps.service;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.rest.ErrorList;
import pl.valremex.mobilegps.rest.MobileGPSApiEndpointInterface;
import pl.valremex.mobilegps.rest.NetworkException;
import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.Webservice;
import pl.valremex.mobilegps.rest.model.ApiActor;
import pl.valremex.mobilegps.rest.model.ApiErrorWrapper;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;
import pl.valremex.mobilegps.utils.DebugLog;

public class DataDownloadWorker extends Worker {

    private final static String TAG = "DataDownloadWorker";

    /**
     * Input keys the caller must use. Missing values default to -1 for the method and vehicle, and
     * to 0 millis, the epoch, for both dates.
     */
    public static final String METHOD_CODE = "METHOD_CODE";
    public static final String VEHICLE_ID = "VEHICLE_ID";
    public static final String DATE_START = "DATE_START";
    public static final String DATE_END = "DATE_END";

    public DataDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        int methodCode = getInputData().getInt(METHOD_CODE, -1);
        MobileGpsMethodsEnum methodsEnum = MobileGpsMethodsEnum.fromCode(methodCode);
        long vehicleId = getInputData().getLong(VEHICLE_ID, -1L);
        DateTime dateStart = new DateTime(getInputData().getLong(DATE_START, 0));
        DateTime dateEnd = new DateTime(getInputData().getLong(DATE_END, 0));

        MobileGPSApiEndpointInterface restInterface = RestServiceFactory.getInstance();
        Webservice webservice = new Webservice(restInterface);

        // Each pair holds start and end epoch millis, as the loop converts both with new DateTime.
        List<Pair<Long, Long>> rangeList = AppDatabase.getInstance(getApplicationContext()).downloadedRangeDao()
                .prepareDataDownloadRanges(vehicleId, dateStart, dateEnd, methodsEnum);

        try {
            for (Pair<Long, Long> range : rangeList) {
                // Converted to Constants.TIME_ZONE only for this log line; the requests below
                // receive the same instants in the default zone.
                DebugLog.e(TAG, "VehicleId: %s, Range: %s -> %s", vehicleId, new DateTime(range.first).withZone(Constants.TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"), new DateTime(range.second).withZone(Constants.TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"));

                // Other enum values match no case, so their ranges are skipped without a request.
                switch (methodsEnum) {
                    case METHOD_SYSTEM_ROUTE_DATA:
                        webservice.apiRouteData(getApplicationContext(), vehicleId, new DateTime(range.first), new DateTime(range.second));
                        break;
                    case METHOD_SYSTEM_MILEAGE_DATA:
                        webservice.apiMileageData(getApplicationContext(), vehicleId, new DateTime(range.first), new DateTime(range.second));
                        break;
                    case METHOD_SYSTEM_REPORT_SUMMARY_DATA:
                        webservice.apiReportSummary(getApplicationContext(), vehicleId, new DateTime(range.first), new DateTime(range.second));
                        break;
                }
            }
        } catch (IOException ex) {
            DebugLog.e(TAG, "%s", ex);
            return Result.failure();
        } catch (NetworkException ex) {
            DebugLog.e(TAG, "%s", ex);
            ApiErrorWrapper apiErrorWrapper = ex.getApiResponse().getApiErrorWrapper();
            ErrorList fault = apiErrorWrapper.getFaultCode();
            ApiActor apiActor = apiErrorWrapper.getFaultActor();

            // Stored as enum names so observers can map them back; the route fragment reads
            // "ErrorList" through ErrorList.fromName.
            Data failureOutputData = new Data.Builder()
                    .putString("ApiActor", apiActor.name())
                    .putString("ErrorList", fault.name())
                    .build();

            return Result.failure(failureOutputData);
        }

        return Result.success();
    }
}

/*
 * Pulls fleet data from the GPS web API into the local Room database through blocking Retrofit
 * calls, with one public method per kind of data. Each sync loop asks for pages by a page index
 * offset, passes each page through a mapper into a DAO, and stops when a page holds fewer rows
 * than Constants.DEFAULT_SYNC_LIMIT. It then sends a confirmation request that names the same API
 * method. Every request carries the session handle read from CredentialsManager, which
 * apiAuthorization fills. When a page fails with ERR_SESSION_EXPIRED, the loop authorizes once and
 * retries the same offset.
 */
package pl.valremex.mobilegps.rest;

import android.content.Context;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.RequestBody;

import okio.Buffer;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.rest.mapper.DriverApiMapper;
import pl.valremex.mobilegps.rest.mapper.GroupNameApiMapper;
import pl.valremex.mobilegps.rest.mapper.GroupNestedApiMapper;
import pl.valremex.mobilegps.rest.mapper.GroupVehicleApiMapper;
import pl.valremex.mobilegps.rest.mapper.LiveDataApiMapper;
import pl.valremex.mobilegps.rest.mapper.MileageDataApiMapper;
import pl.valremex.mobilegps.rest.mapper.POIApiMapper;
import pl.valremex.mobilegps.rest.mapper.PacketApiMapper;
import pl.valremex.mobilegps.rest.mapper.ReportSummaryDataApiMapper;
import pl.valremex.mobilegps.rest.mapper.RouteDataApiMapper;
import pl.valremex.mobilegps.rest.mapper.VehicleApiMapper;
import pl.valremex.mobilegps.rest.model.ApiAcceptWrapper;
import pl.valremex.mobilegps.rest.model.ApiErrorWrapper;
import pl.valremex.mobilegps.rest.model.Driver;
import pl.valremex.mobilegps.rest.model.GroupName;
import pl.valremex.mobilegps.rest.model.GroupNested;
import pl.valremex.mobilegps.rest.model.GroupVehicle;
import pl.valremex.mobilegps.rest.model.Groups;
import pl.valremex.mobilegps.rest.model.LiveData;
import pl.valremex.mobilegps.rest.model.MileageData;
import pl.valremex.mobilegps.rest.model.POI;
import pl.valremex.mobilegps.rest.model.Packet;
import pl.valremex.mobilegps.rest.model.ReportSummaryData;
import pl.valremex.mobilegps.rest.model.RouteData;
import pl.valremex.mobilegps.rest.model.User;
import pl.valremex.mobilegps.rest.model.Vehicle;
import pl.valremex.mobilegps.room.AppDatabase;
import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;
import pl.valremex.mobilegps.room.dao.DownloadedRangeDao;
import pl.valremex.mobilegps.room.dao.DriverDao;
import pl.valremex.mobilegps.room.dao.GroupNameDao;
import pl.valremex.mobilegps.room.dao.GroupNestedDao;
import pl.valremex.mobilegps.room.dao.GroupVehicleDao;
import pl.valremex.mobilegps.room.dao.MileageDao;
import pl.valremex.mobilegps.room.dao.POIDao;
import pl.valremex.mobilegps.room.dao.PacketDao;
import pl.valremex.mobilegps.room.dao.ReportSummaryDao;
import pl.valremex.mobilegps.room.dao.RouteDao;
import pl.valremex.mobilegps.room.dao.SyncDao;
import pl.valremex.mobilegps.room.dao.VehicleDao;
import pl.valremex.mobilegps.room.entity.SyncEntity;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DebugLog;

import retrofit2.Response;

/**
 * Holds no state besides the endpoint interface, so one instance can serve every sync. Each public
 * method blocks its thread until all its HTTP exchanges finish, and Android rejects network access
 * on the main thread, so callers have to run these methods on a background thread.
 */
public class Webservice {

    private final static String TAG = Webservice.class.getSimpleName();
    /**
     * Retrofit endpoint that every request goes through; each call here is made with execute(),
     * which runs it synchronously.
     */
    private final MobileGPSApiEndpointInterface mMdaRestService;

    public Webservice(MobileGPSApiEndpointInterface mMdaRestService) {
        this.mMdaRestService = mMdaRestService;
    }

    private static String requestBodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if(request != null) {
                request.writeTo(buffer);
                return URLDecoder.decode(buffer.readUtf8(), "UTF-8");
            }
            else
                return "";
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Turns a failed response into one ErrorList value, and every sync loop branches on that
     * value. The server's fault code is used when the error body parsed into an ApiErrorWrapper.
     */
    private <T> ErrorList handleErr(ApiResponse<T> apiResponse) {
        final ApiErrorWrapper apiErrorWrapper = apiResponse.getApiErrorWrapper();
        // No wrapper means the error body could not be read. ERR_PARSING_RESPONSE is neither the
        // expired-session case nor the no-data case, so every caller then throws.
        if (apiErrorWrapper == null)
            return ErrorList.ERR_PARSING_RESPONSE;
        return apiErrorWrapper.getFaultCode();
    }

    /**
     * Logs in with the stored credentials and stores the new session data in CredentialsManager.
     * The sync loops also call it to renew an expired session; the next page request then reads
     * the fresh handle, because the helpers fetch the handle on every call.
     */
    public void apiAuthorization(Context context) throws IOException, NetworkException {

        String login = CredentialsManager.getUserLogin(context);
        String password = CredentialsManager.getUserPassword(context);
        // A fresh random UUID is generated for every authorization, so no two logins send the same
        // value.
        String uuid = UUID.randomUUID().toString();
        int authCount = CredentialsManager.getRegistrationCount(context);
        String lang = Locale.getDefault().getLanguage();
        String os_version = CredentialsManager.getAndroidVersion();
        String version = CredentialsManager.getAppVersion(context);
        // The web API key is computed from the login alone and is not read from storage.
        String web_api_key = CredentialsManager.generateWebApiKey(login);

        // Password and key are replaced by "***" so that neither reaches the debug log.
        DebugLog.d(TAG, "\nLogin:     %s\nPassword:  %s\nwebKey:    %s\nUUID:      %s\nAuthCount: %s" +
                "\nLang:      %s\nOS:        %s\nVersion:   %s\n", login, "***", "***", uuid, authCount, lang, os_version, version);
        // The method name is passed as the first argument, the same pattern every endpoint call in
        // this class follows.
        Response<User> response = this.mMdaRestService.systemAuthorizationRequest("systemAuthorization",
                login, password, web_api_key, uuid, authCount, lang, os_version, version).execute();
        ApiResponse<User> apiResponse = new ApiResponse<>(response);
        User user = apiResponse.getBody();
        // A 2xx status with an empty body still counts as a failure, so a null user is never
        // dereferenced.
        if (apiResponse.isSuccessful() && user != null) {
            user.print();
            // Later requests read the session through CredentialsManager.getSessionHandle, so this
            // save has to happen before any sync call can succeed.
            CredentialsManager.saveSessionHandle(context, user.getSessionHandlePart());
            CredentialsManager.saveUserId(context, user.getUserId());
            CredentialsManager.saveProfileType(context, user.getProfileType());
            // The count was read before the request, so this call sent the old value and the next
            // authorization reads the increased one.
            CredentialsManager.increaseRegistrationCount(context);
            // The timestamp saved comes from the server's clock, not from the device's.
            CredentialsManager.saveLastAuthMillis(context, user.serverMillis());
            CredentialsManager.saveAuthorizationInfo(context, user.getInfo());
            DebugLog.d(TAG, "Authorization: SUCCESSFUL");
        } else {
            // Any failed authorization, including one made during a retry inside a sync loop, ends
            // that sync with this exception.
            throw new NetworkException(apiResponse);
        }
    }

    /**
     * Downloads the full driver list page by page unless the DRIVERS sync row is flagged as
     * synced.
     */
    public void apiDriversSync(Context context) throws IOException, NetworkException {
        SyncDao syncDao = AppDatabase.getInstance(context).syncDao();
        SyncEntity syncEntity = syncDao.getSyncEntityByType(SyncType.DRIVERS);
        // A missing sync row also lets the download run. Nothing gets flagged in that case,
        // though, so the next call downloads again.
        if (syncEntity == null || !syncEntity.isSynced()) {
            DriverDao driverDao = AppDatabase.getInstance(context).driverDao();
            // The offset counts pages, not rows: it goes 0, 1, 2 and rises by one per successful
            // page.
            int offset = 0;
            // Shared by the whole call and never reset, so at most one re-authorization happens
            // per sync, even across many pages.
            int tries = 0;
            boolean state = true;
            while (state) {
                ApiResponse<List<Driver>> apiResponse = apiDriversSync(context, offset);
                List<Driver> drivers = apiResponse.getBody();
                if (apiResponse.isSuccessful() && drivers != null) {
                    // Upsert lets a repeated download overwrite existing driver rows instead of
                    // duplicating them.
                    driverDao.upsert(DriverApiMapper.transform(drivers));
                    // A short page marks the end. If the limit were 100, pages of 100, 100 and 37
                    // rows would be read at offsets 0, 1 and 2, and the loop would stop after the
                    // third. A page of exactly the limit size always triggers one more request.
                    if (drivers.size() < Constants.DEFAULT_SYNC_LIMIT) {
                        if (syncEntity != null) {
                            // The synced flag is saved before the confirmation request runs. If
                            // that request throws IOException, the data stays stored and flagged.
                            syncDao.update(syncEntity.setSynced());
                        }
                        state = false;
                        DebugLog.d(TAG, "DriversSync: SUCCESSFUL");
                        // Only the HTTP status of the confirmation is logged. Its result does not
                        // change what this method does.
                        Response<ApiAcceptWrapper> acceptWrapper = apiConfirmationRequest(context, "systemDrivers");
                        DebugLog.d(TAG, "DriversSync -> CONFIRMATION: %s", acceptWrapper.code());

                    }
                    // Reached only after a successful page. The expired-session path leaves offset
                    // unchanged, so the same page is fetched again after re-login.
                    offset++;
                } else {
                    ErrorList errorList = handleErr(apiResponse);
                    switch (errorList) {
                        // The first expiry re-authorizes and loops again. A second expiry within
                        // the same call throws.
                        case ERR_SESSION_EXPIRED:
                            if (tries > 0) {
                                throw new NetworkException(apiResponse);
                            }
                            apiAuthorization(context);
                            tries++;
                            break;
                        // The server reports there is nothing to send. The loop ends quietly,
                        // without flagging the sync or sending a confirmation.
                        case ERR_NO_OUTPUT_DATA:
                            DebugLog.d(TAG, "DriversSync: ERR_NO_OUTPUT_DATA");
                            state = false;
                            break;
                        default:
                            throw new NetworkException(apiResponse);
                    }
                }
            }
        } else {
            DebugLog.d(TAG, "DriversSync: Already Synced");
        }
    }

    /**
     * Fetches one page of drivers at the given page offset and wraps the raw Retrofit response so
     * its error body can be inspected.
     */
    private ApiResponse<List<Driver>> apiDriversSync(Context context, int offset) throws IOException {
        DebugLog.d(TAG, "DriversSync -> Offset: %s", offset);
        Response<List<Driver>> response =
                mMdaRestService.systemDriversRequest("systemDrivers",
                        CredentialsManager.getSessionHandle(context), offset).execute();
        return new ApiResponse<>(response);
    }

    /**
     * Same flow as the driver sync, but for the VEHICLES sync row, VehicleDao and the
     * systemVehicles method. The paging, the single re-authorization and the quiet stop on
     * ERR_NO_OUTPUT_DATA all work the same way.
     */
    public void apiVehiclesSync(Context context) throws IOException, NetworkException {
        SyncDao syncDao = AppDatabase.getInstance(context).syncDao();
        SyncEntity syncEntity = syncDao.getSyncEntityByType(SyncType.VEHICLES);
        if (syncEntity == null || !syncEntity.isSynced()) {
            VehicleDao vehicleDao = AppDatabase.getInstance(context).vehicleDao();
            int offset = 0;
            boolean state = true;
            int tries = 0;
            while (state) {
                ApiResponse<List<Vehicle>> apiResponse = apiVehiclesSync(context, offset);
                List<Vehicle> vehicles = apiResponse.getBody();
                if (apiResponse.isSuccessful() && vehicles != null) {
                    vehicleDao.upsert(VehicleApiMapper.transform(vehicles));
                    if (vehicles.size() < Constants.DEFAULT_SYNC_LIMIT) {
                        if (syncEntity != null) {
                            // As with drivers, the flag is only set when a sync row already
                            // exists.
                            syncDao.update(syncEntity.setSynced());
                        }
                        state = false;
                        DebugLog.d(TAG, "VehiclesSync: SUCCESSFUL");
                        Response<ApiAcceptWrapper> acceptWrapper = apiConfirmationRequest(context, "systemVehicles");
                        DebugLog.d(TAG, "VehiclesSync -> CONFIRMATION: %s", acceptWrapper.code());
                    }
                    offset++;
                } else {
                    ErrorList errorList = handleErr(apiResponse);
                    switch (errorList) {
                        case ERR_SESSION_EXPIRED:
                            if (tries > 0) {
                                throw new NetworkException(apiResponse);
                            }
                            apiAuthorization(context);
                            tries++;
                            break;
                        case ERR_NO_OUTPUT_DATA:
                            DebugLog.d(TAG, "VehiclesSync: ERR_NO_OUTPUT_DATA");
                            state = false;
                            break;
                        default:
                            throw new NetworkException(apiResponse);
                    }
                }
            }
        } else {
            DebugLog.d(TAG, "VehiclesSync: Already Synced");
        }
    }

    /**
     * Fetches one page of vehicles at the given offset, reading the current session handle on
     * every call.
     */
    private ApiResponse<List<Vehicle>> apiVehiclesSync(Context context, int offset) throws IOException {
        DebugLog.d(TAG, "VehiclesSync -> Offset: %s", offset);
        Response<List<Vehicle>> response =
                mMdaRestService.systemVehiclesRequest("systemVehicles",
                        CredentialsManager.getSessionHandle(context), offset).execute();
        return new ApiResponse<>(response);
    }

    /**
     * Downloads route points for one vehicle and time range. There is no sync-row check, so it
     * runs every time it is called. The range is recorded in DownloadedRangeDao under
     * METHOD_SYSTEM_ROUTE_DATA.
     */
    public void apiRouteData(Context context, long vehicleId, DateTime dateTimeStart, DateTime dateTimeEnd) throws IOException, NetworkException {
        RouteDao routeDao = AppDatabase.getInstance(context).routeDao();
        DownloadedRangeDao downloadedRangeDao = AppDatabase.getInstance(context).downloadedRangeDao();
        int offset = 0;
        boolean state = true;
        int tries = 0;
        while (state) {
            ApiResponse<List<RouteData>> apiResponse = apiRouteData(context, vehicleId, dateTimeStart, dateTimeEnd, offset);
            List<RouteData> routes = apiResponse.getBody();
            if (apiResponse.isSuccessful() && routes != null) {
                // Insert rather than upsert is used here, so how repeated rows are handled depends
                // on RouteDao's conflict rules.
                routeDao.insert(RouteDataApiMapper.transform(routes));
                // The same vehicle and range are recorded after every successful page, not once
                // per call. A download that fails on a later page has already recorded the range.
                downloadedRangeDao.insert(vehicleId, dateTimeStart, dateTimeEnd, MobileGpsMethodsEnum.METHOD_SYSTEM_ROUTE_DATA);
                if (routes.size() < Constants.DEFAULT_SYNC_LIMIT) {
                    state = false;
                    DebugLog.d(TAG, "RouteData: SUCCESSFUL");
                    Response<ApiAcceptWrapper> acceptWrapper =
                            apiConfirmationRequest(context, "systemRouteData", vehicleId, dateTimeStart, dateTimeEnd);
                    DebugLog.d(TAG, "RouteData -> CONFIRMATION: %s", acceptWrapper.code());
                }
                offset++;
            } else {
                ErrorList errorList = handleErr(apiResponse);
                // Only an expired session is retried. Every other fault, ERR_NO_OUTPUT_DATA
                // included, ends the call with NetworkException.
                if(errorList == ErrorList.ERR_SESSION_EXPIRED) {
                    if (tries > 0) {
                        throw new NetworkException(apiResponse);
                    }
                    apiAuthorization(context);
                    tries++;
                } else {
                    throw new NetworkException(apiResponse);
                }
            }
        }
    }

    /**
     * Both range ends are converted to Constants.WARSAW_TIME_ZONE and formatted as "yyyy-MM-dd
     * HH:mm:ss" without any zone suffix. The server therefore receives wall-clock times in that
     * zone, whatever zone the DateTime values carry.
     */
    private ApiResponse<List<RouteData>> apiRouteData(Context context, long vehicleId, DateTime dateTimeStart, DateTime dateTimeEnd, int offset) throws IOException {
        DebugLog.d(TAG, "RouteData -> Offset: %s", offset);
        Response<List<RouteData>> response =
                mMdaRestService.systemRouteData("systemRouteData",
                        CredentialsManager.getSessionHandle(context),
                        vehicleId,
                        dateTimeStart.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                        dateTimeEnd.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                        offset)
                        .execute();
        return new ApiResponse<>(response);
    }

    /**
     * Same paged flow as the driver sync, applied to points of interest through the POIS sync row,
     * POIDao and the systemPoi method.
     */
    public void apiPoiSync(Context context) throws IOException, NetworkException {
        SyncDao syncDao = AppDatabase.getInstance(context).syncDao();
        SyncEntity syncEntity = syncDao.getSyncEntityByType(SyncType.POIS);
        if (syncEntity == null || !syncEntity.isSynced()) {
            POIDao poiDao = AppDatabase.getInstance(context).poiDao();
            int offset = 0;
            boolean state = true;
            int tries = 0;
            while (state) {
                ApiResponse<List<POI>> apiResponse = apiPoiSync(context, offset);
                List<POI> pois = apiResponse.getBody();
                if (apiResponse.isSuccessful() && pois != null) {
                    poiDao.upsert(POIApiMapper.transform(pois));
                    if (pois.size() < Constants.DEFAULT_SYNC_LIMIT) {
                        if (syncEntity != null) {
                            syncDao.update(syncEntity.setSynced());
                        }
                        state = false;
                        DebugLog.d(TAG, "PoiSync: SUCCESSFUL");
                        Response<ApiAcceptWrapper> acceptWrapper = apiConfirmationRequest(context, "systemPoi");
                        DebugLog.d(TAG, "PoiSync -> CONFIRMATION: %s", acceptWrapper.code());
                    }
                    offset++;
                } else {
                    ErrorList errorList = handleErr(apiResponse);
                    switch (errorList) {
                        case ERR_SESSION_EXPIRED:
                            if (tries > 0) {
                                throw new NetworkException(apiResponse);
                            }
                            apiAuthorization(context);
                            tries++;
                            break;
                        case ERR_NO_OUTPUT_DATA:
                            DebugLog.d(TAG, "PoiSync: ERR_NO_OUTPUT_DATA");
                            state = false;
                            break;
                        default:
                            throw new NetworkException(apiResponse);
                    }
                }
            }
        } else {
            DebugLog.d(TAG, "PoiSync: Already Synced");
        }
    }

    /**
     * Fetches one page of points of interest at the given offset with the current session handle.
     */
    private ApiResponse<List<POI>> apiPoiSync(Context context, int offset) throws IOException {
        DebugLog.d(TAG, "PoiSync -> Offset: %s", offset);
        Response<List<POI>> response =
                mMdaRestService.systemPoiRequest("systemPoi",
                        CredentialsManager.getSessionHandle(context), offset).execute();
        return new ApiResponse<>(response);
    }

    /**
     * Downloads the group tree, consisting of names, nesting links and vehicle memberships,
     * together with the root group id. This happens once, unless the GROUPS sync row is already
     * flagged.
     */
    public void apiGroupSync(Context context) throws IOException, NetworkException {
        SyncDao syncDao = AppDatabase.getInstance(context).syncDao();
        SyncEntity syncEntity = syncDao.getSyncEntityByType(SyncType.GROUPS);
        if (syncEntity == null || !syncEntity.isSynced()) {
            GroupNameDao groupNameDao = AppDatabase.getInstance(context).groupNameDao();
            GroupNestedDao groupNestedDao = AppDatabase.getInstance(context).groupNestedDao();
            GroupVehicleDao groupVehicleDao = AppDatabase.getInstance(context).groupVehicleDao();
            int offset = 0;
            boolean state = true;
            int tries = 0;
            // The loop ends after the first successful response, whatever its size, so only offset
            // 0 is ever requested. Its only repetition is the single retry after an expired
            // session.
            while (state) {
                ApiResponse<Groups> apiResponse = apiGroupSync(context, offset);
                Groups groups = apiResponse.getBody();
                if (apiResponse.isSuccessful() && groups != null) {
                    List<GroupName> groupNames = groups.getGroupNameList();
                    List<GroupNested> groupNesteds = groups.getGroupNestedList();
                    List<GroupVehicle> groupVehicles = groups.getGroupVehicleList();
                    // The three lists from one response are stored one after another in separate
                    // DAOs, so a failure partway can leave names stored without links.
                    groupNameDao.upsert(GroupNameApiMapper.transform(groupNames));
                    groupNestedDao.upsert(GroupNestedApiMapper.transform(groupNesteds));
                    groupVehicleDao.upsert(GroupVehicleApiMapper.transform(groupVehicles));
                    // The root group id goes to CredentialsManager, not to the database.
                    CredentialsManager.saveRootGroupId(context, groups.getRootGroupId());
                    if (syncEntity != null) {
                        syncDao.update(syncEntity.setSynced());
                    }
                    state = false;
                    DebugLog.d(TAG, "GroupSync: SUCCESSFUL");
                    Response<ApiAcceptWrapper> acceptWrapper = apiConfirmationRequest(context, "systemGroups");
                    DebugLog.d(TAG, "GroupSync -> CONFIRMATION: %s", acceptWrapper.code());
                    // State is already false at this point, so this increment never leads to
                    // another request.
                    offset++;
                } else {
                    ErrorList errorList = handleErr(apiResponse);
                    // Unlike the dictionary syncs above, ERR_NO_OUTPUT_DATA is not tolerated here
                    // and throws.
                    if (errorList == ErrorList.ERR_SESSION_EXPIRED) {
                        if (tries > 0) {
                            throw new NetworkException(apiResponse);
                        }
                        apiAuthorization(context);
                        tries++;
                    } else {
                        throw new NetworkException(apiResponse);
                    }
                }
            }
        } else {
            DebugLog.d(TAG, "GroupSync: Already Synced");
        }
    }

    /**
     * Fetches the groups response at the given offset.
     */
    private ApiResponse<Groups> apiGroupSync(Context context, int offset) throws IOException {
        DebugLog.d(TAG, "GroupSync -> Offset: %s", offset);
        Response<Groups> response = mMdaRestService.systemGroupsRequest("systemGroups",
                CredentialsManager.getSessionHandle(context), offset).execute();
        return new ApiResponse<>(response);
    }

    /**
     * Downloads the latest vehicle packets page by page on every call; no sync row is consulted.
     * On the last page it also stores the sync parameters the server returned.
     */
    public void apiLiveDataSync(Context context) throws IOException, NetworkException {
        // The sync time is saved before any request, so it is updated even when this sync then
        // throws.
        CredentialsManager.saveLiveDataSyncMillis(context);
        PacketDao packetDao = AppDatabase.getInstance(context).packetDao();
        SyncDao syncDao = AppDatabase.getInstance(context).syncDao();
        int offset = 0;
        int tries = 0;
        boolean state = true;
        while (state) {
            ApiResponse<LiveData> apiResponse = apiLiveDataSync(context, offset);
            LiveData data = apiResponse.getBody();
            if (apiResponse.isSuccessful() && data != null) {
                List<Packet> packets = data.getPackets();
                // Packets from every page are upserted, so packets fetched again replace the
                // stored ones.
                packetDao.upsert(PacketApiMapper.transform(packets));
                if (packets.size() < Constants.DEFAULT_SYNC_LIMIT) {
                    // The parameters come from the last page's body only; earlier pages'
                    // parameters are not stored.
                    syncDao.upsertRemoteSync(LiveDataApiMapper.transform(data.getParameters()));
                    state = false;
                    DebugLog.d(TAG, "LiveDataSync: SUCCESSFUL");
                    Response<ApiAcceptWrapper> acceptWrapper = apiConfirmationRequest(context, "systemLiveData");
                    DebugLog.d(TAG, "LiveDataSync -> CONFIRMATION: %s", acceptWrapper.code());
                }
                offset++;
            } else {
                // The error handling matches the driver sync: one re-login, a quiet stop on
                // ERR_NO_OUTPUT_DATA, and a throw for anything else.
                ErrorList errorList = handleErr(apiResponse);
                switch (errorList) {
                    case ERR_SESSION_EXPIRED:
                        if (tries > 0) {
                            throw new NetworkException(apiResponse);
                        }
                        apiAuthorization(context);
                        tries++;
                        break;
                    case ERR_NO_OUTPUT_DATA:
                        DebugLog.d(TAG, "LiveDataSync: ERR_NO_OUTPUT_DATA");
                        state = false;
                        break;
                    default:
                        throw new NetworkException(apiResponse);
                }
            }
        }
    }

    /**
     * Fetches one page of live data at the given offset.
     */
    private ApiResponse<LiveData> apiLiveDataSync(Context context, int offset) throws IOException {
        DebugLog.d(TAG, "LiveDataSync -> Offset: %s", offset);
        Response<LiveData> response = mMdaRestService.systemLiveDataRequest("systemLiveData",
                CredentialsManager.getSessionHandle(context), offset).execute();
        return new ApiResponse<>(response);
    }

    /**
     * Downloads mileage rows for one vehicle and range, with the same paging, range recording and
     * error rules as apiRouteData, under METHOD_SYSTEM_MILEAGE_DATA.
     */
    public void apiMileageData(Context context, long vehicleId, DateTime dateTimeStart, DateTime dateTimeEnd) throws IOException, NetworkException {
        MileageDao mileageDao = AppDatabase.getInstance(context).mileageDao();
        DownloadedRangeDao downloadedRangeDao = AppDatabase.getInstance(context).downloadedRangeDao();
        int offset = 0;
        boolean state = true;
        int tries = 0;
        // Logs both range ends in the same zone and format that are sent to the server, which
        // makes the request easy to match against server logs.
        DebugLog.d(TAG, "MileageData -> dateStart: %s, dateEnd: %s",
                dateTimeStart.withZone(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                dateTimeEnd.withZone(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"));

        while (state) {
            ApiResponse<List<MileageData>> apiResponse = apiMileageData(context, vehicleId, dateTimeStart, dateTimeEnd, offset);
            List<MileageData> mileageDatas = apiResponse.getBody();
            if (apiResponse.isSuccessful() && mileageDatas != null) {
                // Rows are inserted, and the range is recorded again after each page, as in the
                // route download.
                mileageDao.insert(MileageDataApiMapper.transform(mileageDatas));
                downloadedRangeDao.insert(vehicleId, dateTimeStart, dateTimeEnd, MobileGpsMethodsEnum.METHOD_SYSTEM_MILEAGE_DATA);
                if (mileageDatas.size() < Constants.DEFAULT_SYNC_LIMIT) {
                    state = false;
                    DebugLog.d(TAG, "MileageData: SUCCESSFUL");
                    Response<ApiAcceptWrapper> acceptWrapper = apiConfirmationRequest(context, "systemMileageData", vehicleId, dateTimeStart, dateTimeEnd);
                    DebugLog.d(TAG, "MileageData -> CONFIRMATION: %s", acceptWrapper.code());
                }
                offset++;
            } else {
                ErrorList errorList = handleErr(apiResponse);
                if (errorList == ErrorList.ERR_SESSION_EXPIRED) {
                    if (tries > 0) {
                        throw new NetworkException(apiResponse);
                    }
                    apiAuthorization(context);
                    tries++;
                } else {
                    throw new NetworkException(apiResponse);
                }
            }
        }
    }

    /**
     * Sends the mileage request with both range ends converted to the constant zone and formatted
     * to seconds.
     */
    private ApiResponse<List<MileageData>> apiMileageData(Context context, long vehicleId, DateTime dateTimeStart, DateTime dateTimeEnd, int offset) throws IOException {
        DebugLog.d(TAG, "MileageData -> Offset: %s", offset);
        Response<List<MileageData>> response =
                mMdaRestService.systemMileageDataRequest("systemMileageData",
                        CredentialsManager.getSessionHandle(context),
                        vehicleId,
                        dateTimeStart.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                        dateTimeEnd.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                        offset)
                        .execute();
        return new ApiResponse<>(response);
    }

    /**
     * Downloads summary report rows for one vehicle and range with the same rules as
     * apiMileageData, recorded under METHOD_SYSTEM_REPORT_SUMMARY_DATA.
     */
    public void apiReportSummary(Context context, long vehicleId, DateTime dateTimeStart, DateTime dateTimeEnd) throws IOException, NetworkException {
        ReportSummaryDao reportSummaryDao = AppDatabase.getInstance(context).reportSummaryDao();
        DownloadedRangeDao downloadedRangeDao = AppDatabase.getInstance(context).downloadedRangeDao();
        int offset = 0;
        boolean state = true;
        int tries = 0;
        DebugLog.d(TAG, "ReportSummary -> dateStart: %s, dateEnd: %s",
                dateTimeStart.withZone(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                dateTimeEnd.withZone(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"));

        while (state) {
            ApiResponse<List<ReportSummaryData>> apiResponse = apiReportSummary(context, vehicleId, dateTimeStart, dateTimeEnd, offset);
            List<ReportSummaryData> reportSummaries = apiResponse.getBody();
            if (apiResponse.isSuccessful() && reportSummaries != null) {
                reportSummaryDao.insert(ReportSummaryDataApiMapper.transform(reportSummaries));
                downloadedRangeDao.insert(vehicleId, dateTimeStart, dateTimeEnd, MobileGpsMethodsEnum.METHOD_SYSTEM_REPORT_SUMMARY_DATA);
               // A short page ends the loop and triggers the range-specific confirmation; a full
               // page makes the loop request the next offset.
               if (reportSummaries.size() < Constants.DEFAULT_SYNC_LIMIT) {
                    state = false;
                    DebugLog.d(TAG, "ReportSummary: SUCCESSFUL");
                    Response<ApiAcceptWrapper> acceptWrapper = apiConfirmationRequest(context, "systemReportSummaryData", vehicleId, dateTimeStart, dateTimeEnd);
                    DebugLog.d(TAG, "ReportSummary -> CONFIRMATION: %s", acceptWrapper.code());
                }
                offset++;
            } else {
                // Only an expired session is retried, once; every other fault, an empty result
                // included, throws.
                ErrorList errorList = handleErr(apiResponse);
                if (errorList == ErrorList.ERR_SESSION_EXPIRED) {
                    if (tries > 0) {
                        throw new NetworkException(apiResponse);
                    }
                    apiAuthorization(context);
                    tries++;
                } else {
                    throw new NetworkException(apiResponse);
                }
            }
        }
    }

    /**
     * Fetches one page of summary rows for the vehicle and range at the given offset.
     */
    private ApiResponse<List<ReportSummaryData>> apiReportSummary(Context context, long vehicleId, DateTime dateTimeStart, DateTime dateTimeEnd, int offset) throws IOException {
        DebugLog.d(TAG, "ReportSummary -> Offset: %s", offset);
        Response<List<ReportSummaryData>> response =
                mMdaRestService.systemReportSummaryDataRequest("systemReportSummaryData",
                        CredentialsManager.getSessionHandle(context),
                        vehicleId,
                        dateTimeStart.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                        dateTimeEnd.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                        offset)
                        .execute();
        return new ApiResponse<>(response);
    }

    /**
     * Confirms a completed dictionary or live-data download by method name.
     * Constants.CONFIRMATION_OFFSET is sent in place of a page offset, and the raw response is
     * returned so callers can log its status.
     */
    private Response<ApiAcceptWrapper> apiConfirmationRequest(Context context, String methodName) throws IOException {
        return mMdaRestService.systemDataConfirmationRequest(methodName,
                CredentialsManager.getSessionHandle(context), Constants.CONFIRMATION_OFFSET).execute();
    }

    /**
     * Variant for range-based downloads. It sends the same vehicle id and the same zone-converted,
     * formatted range as the data requests, so the confirmation matches the request it follows.
     */
    private Response<ApiAcceptWrapper> apiConfirmationRequest(Context context, String methodName, long vehicleId, DateTime dateTimeStart, DateTime dateTimeEnd) throws IOException {
        return mMdaRestService.systemDataConfirmationRequest(methodName,
                CredentialsManager.getSessionHandle(context),
                vehicleId,
                dateTimeStart.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                dateTimeEnd.toDateTime(Constants.WARSAW_TIME_ZONE).toString("yyyy-MM-dd HH:mm:ss"),
                Constants.CONFIRMATION_OFFSET).execute();
    }
}

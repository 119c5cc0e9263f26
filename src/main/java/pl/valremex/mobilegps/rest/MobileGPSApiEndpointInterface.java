/*
 * Declares the Retrofit calls to the server's single endpoint rest/mobile/. Every call is a
 * form-encoded POST, and the operation is chosen by the method field, not by the URL.
 * RestServiceFactory builds the implementation, and Jackson converts each response into the
 * declared return type. Every call except login sends a session_handle and an int offset. The
 * calls that take a range also send a long vehicle_id and date_start and date_end as strings,
 * whose format is not fixed here.
 */
package pl.valremex.mobilegps.rest;

import java.util.List;

import pl.valremex.mobilegps.rest.model.ApiAcceptWrapper;
import pl.valremex.mobilegps.rest.model.Driver;
import pl.valremex.mobilegps.rest.model.Groups;
import pl.valremex.mobilegps.rest.model.LiveData;
import pl.valremex.mobilegps.rest.model.MileageData;
import pl.valremex.mobilegps.rest.model.POI;
import pl.valremex.mobilegps.rest.model.ReportSummaryData;
import pl.valremex.mobilegps.rest.model.RouteData;
import pl.valremex.mobilegps.rest.model.User;
import pl.valremex.mobilegps.rest.model.Vehicle;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MobileGPSApiEndpointInterface {

    /**
     * Login call that returns the User. All values are sent as given.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<User> systemAuthorizationRequest(@Field("method") String method,
                                          @Field("user_login") String user_login,
                                          @Field("user_password") String user_password,
                                          @Field("webapi_key") String webapi_key,
                                          @Field("mac") String mac,
                                          @Field("login_no") int login_no,
                                          @Field("langu") String langu,
                                          @Field("os") String os,
                                          @Field("version") String version);

    /**
     * Overload with only the session handle and offset. Both overloads return ApiAcceptWrapper, so
     * Java picks one by its argument list, while the server tells them apart by the method value.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<ApiAcceptWrapper> systemDataConfirmationRequest(@Field("method") String method,
                                                         @Field("session_handle") String session_handle,
                                                         @Field("offset") int offset);


    /**
     * Range variant of the confirmation call: dateStart and dateEnd are sent as plain strings, so
     * the caller must format them the way the server expects.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<ApiAcceptWrapper> systemDataConfirmationRequest(@Field("method") String method,
                                                         @Field("session_handle") String session_handle,
                                                         @Field("vehicle_id") long vehicleId,
                                                         @Field("date_start") String dateStart,
                                                         @Field("date_end") String dateEnd,
                                                         @Field("offset") int offset);

    /**
     * The driver list is decoded directly from a JSON array, while groups and live data come back
     * as single objects.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<List<Driver>> systemDriversRequest(@Field("method") String method,
                                    @Field("session_handle") String sessionHandle,
                                    @Field("offset") int offset);

    /**
     * Unlike drivers, the response is decoded into one Groups object rather than a list.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<Groups> systemGroupsRequest(@Field("method") String method,
                       @Field("session_handle") String sessionHandle,
                       @Field("offset") int offset);

    /**
     * Live data is also decoded into one object, and offset is always sent as a field, even when
     * it is zero.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<LiveData> systemLiveDataRequest(@Field("method") String method,
                           @Field("session_handle") String sessionHandle,
                           @Field("offset") int offset);

    /**
     * Mileage records for one vehicle between the two date strings, decoded from a JSON array.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<List<MileageData>> systemMileageDataRequest(@Field("method") String method,
                                         @Field("session_handle") String sessionHandle,
                                         @Field("vehicle_id") long vehicleId,
                                         @Field("date_start") String dateStart,
                                         @Field("date_end") String dateEnd,
                                         @Field("offset") int offset);

    /**
     * Points of interest for the session, decoded as a list of POI.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<List<POI>> systemPoiRequest(@Field("method") String method,
                       @Field("session_handle") String session_handle,
                       @Field("offset") int offset);

    /**
     * Uses the same form fields as the mileage call; only the method value and the element type
     * ReportSummaryData differ.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<List<ReportSummaryData>> systemReportSummaryDataRequest(@Field("method") String method,
                                                                 @Field("session_handle") String session_handle,
                                                                 @Field("vehicle_id") long vehicleId,
                                                                 @Field("date_start") String dateStart,
                                                                 @Field("date_end") String dateEnd,
                                                                 @Field("offset") int offset);

    /**
     * Uses the same field set as the report and mileage calls, decoded as a list of RouteData.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<List<RouteData>> systemRouteData(@Field("method") String method,
                                                                 @Field("session_handle") String session_handle,
                                                                 @Field("vehicle_id") long vehicleId,
                                                                 @Field("date_start") String dateStart,
                                                                 @Field("date_end") String dateEnd,
                                                                 @Field("offset") int offset);

    /**
     * Vehicles for the session, decoded from a JSON array of Vehicle.
     */
    @FormUrlEncoded
    @POST("rest/mobile/")
    Call<List<Vehicle>> systemVehiclesRequest(@Field("method") String method,
                                @Field("session_handle") String session_handle,
                                @Field("offset") int offset);


}

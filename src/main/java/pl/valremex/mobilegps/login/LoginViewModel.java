/*
 * Runs the login sequence on AppExecutors.diskIOThread and reports each step through postValue. If
 * the stored logged-in flag is not set and both a login and a password are stored, it authorizes
 * and then runs five sync calls in a fixed order, posting a success Resource after each one. The
 * first exception ends the chain with an error Resource, and the logged-in flag is saved only once
 * all six calls succeed. If the flag is already set, it posts the final SYNC_VEHICLES success at
 * once, so the screen moves on without any network calls.
 */
package pl.valremex.mobilegps.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.io.IOException;

import pl.valremex.mobilegps.AppExecutors;
import pl.valremex.mobilegps.rest.ApiResponse;
import pl.valremex.mobilegps.rest.MobileGPSApiEndpointInterface;
import pl.valremex.mobilegps.rest.NetworkException;
import pl.valremex.mobilegps.rest.Resource;
import pl.valremex.mobilegps.rest.RestServiceFactory;
import pl.valremex.mobilegps.rest.Webservice;
import pl.valremex.mobilegps.rest.model.ApiActor;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DebugLog;
import pl.valremex.mobilegps.utils.SingleLiveEvent;

public class LoginViewModel extends AndroidViewModel
{
    private static final String TAG = "LoginViewModel";
    /**
     * Posted from the background task and exposed to the activity only as read-only LiveData.
     */
    private final SingleLiveEvent<Resource<ApiResponse<?>>> liveData = new SingleLiveEvent<>();

    public LoginViewModel(Application application) {
        super(application);

    }

    public LiveData<Resource<ApiResponse<?>>> getLiveData() {
        return liveData;
    }

    public void refresh() {
        AppExecutors.diskIOThread(() -> {
            boolean isLoggedIn = CredentialsManager.isUserLoggedIn(getApplication());
            String login = CredentialsManager.getUserLogin(getApplication());
            String password = CredentialsManager.getUserPassword(getApplication());

            if (!isLoggedIn) {
                // If either credential is empty nothing is posted at all, so an observer waiting
                // on progress gets no result.
                if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
                    MobileGPSApiEndpointInterface apiService = RestServiceFactory.getInstance();
                    Webservice service = new Webservice(apiService);

                    try {
                        service.apiAuthorization(getApplication());
                        liveData.postValue(Resource.success(ApiActor.AUTHORIZATION, null));
                        service.apiLiveDataSync(getApplication());
                        liveData.postValue(Resource.success(ApiActor.LIVE_DATA, null));
                        service.apiGroupSync(getApplication());
                        liveData.postValue(Resource.success(ApiActor.SYNC_GROUPS, null));
                        service.apiPoiSync(getApplication());
                        liveData.postValue(Resource.success(ApiActor.SYNC_POI, null));
                        service.apiDriversSync(getApplication());
                        liveData.postValue(Resource.success(ApiActor.SYNC_DRIVERS, null));
                        service.apiVehiclesSync(getApplication());
                        liveData.postValue(Resource.success(ApiActor.SYNC_VEHICLES, null));
                        CredentialsManager.saveUserIsLoggedIn(getApplication(), true);
                    } catch (NetworkException exception) {
                        // Errors are tagged AUTHORIZATION even when a later sync step failed; a
                        // NetworkException passes its ApiResponse so the UI can show the server's
                        // message, while an IOException posts null data.
                        liveData.postValue(Resource.error(ApiActor.AUTHORIZATION, exception.getApiResponse()));
                    } catch (IOException e) {
                        liveData.postValue(Resource.error(ApiActor.AUTHORIZATION, null));
                    }
                }
            }
            else {
                liveData.postValue(Resource.success(ApiActor.SYNC_VEHICLES, null));
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        DebugLog.e(TAG, "CLEARED");
    }
}

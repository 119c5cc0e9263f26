/*
 * Lazily builds one shared Retrofit implementation of MobileGPSApiEndpointInterface, using an
 * OkHttp client with 60-second read and write timeouts and Jackson for JSON. The base URL comes
 * from a system property when it is set, and from Constants.BASE_URL otherwise.
 */
package pl.valremex.mobilegps.rest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import pl.valremex.mobilegps.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RestServiceFactory {

    private static final String TAG = RestServiceFactory.class.getSimpleName();

    private static MobileGPSApiEndpointInterface sInstance;

    /**
     * A system property that points the client at another server, e.g. the stand-in in stubs/.
     */
    public static final String BASE_URL_PROPERTY = "mobilegps.base_url";

    /**
     * The constructor stores its result in the static field as a side effect; the factory object
     * itself is thrown away.
     */
    private RestServiceFactory() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();


        // The property is read only on the first build, so setting it after getInstance has run
        // has no effect.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        sInstance = retrofit.create(MobileGPSApiEndpointInterface.class);
    }

    /**
     * synchronized so concurrent first calls build the client only once; later calls return the
     * cached instance.
     */
    public static synchronized MobileGPSApiEndpointInterface getInstance() {
        if (sInstance == null) {
            new RestServiceFactory();
        }
        return sInstance;
    }

}

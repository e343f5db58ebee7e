package app.network.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import app.network2.ApiService;
import app.network2.BluestoneApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network part of the app component (the client and the shop API services on
 * https://www.shop.example/, each request carrying the app's headers), and the listener of the
 * Firebase messaging token: a token that can't be had (no network, no Play services) is only
 * logged.
 */
public class LoggingCallback implements OnCompleteListener<String> {
    private static final String TAG = "LoggingCallback";
    public static final String BASE_URL = "https://www.shop.example/";

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
            return;
        }
        Log.d(TAG, "FCM registration token: " + task.getResult());
    }

    public OkHttpClient provideClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(0, this))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post) // as Retrofit does on Android
                .build();
    }

    public BluestoneApi provideBluestoneApi(Retrofit retrofit) {
        return retrofit.create(BluestoneApi.class);
    }

    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}

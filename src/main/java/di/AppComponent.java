package di;

import android.content.Context;

import app.network.interceptor.ContextAwareCallback;
import app.network.interceptor.LoggingCallback;
import app.network2.ApiService;
import app.network2.BluestoneApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The application's component (BlueStoneApplication.appComponent). One client, one Retrofit and
 * one instance of each service, made on first use. BluestoneApi is one binding that the screens
 * read under four names (apiProvider, bluestoneApiProvider, productApiProvider,
 * blueStoneServiceProvider); ApiService is the other.
 */
public class AppComponent {
    public final Provider<Context> contextProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<BluestoneApi> apiProvider;
    public final Provider<BluestoneApi> bluestoneApiProvider;
    public final Provider<BluestoneApi> productApiProvider;
    public final Provider<BluestoneApi> blueStoneServiceProvider;
    public final Provider<ApiService> apiServiceProvider;

    public AppComponent(LoggingCallback networkModule, ContextAwareCallback appModule) {
        contextProvider = appModule::provideContext;
        clientProvider = new SingleCheck<>(networkModule::provideClient);
        retrofitProvider = new SingleCheck<>(() -> networkModule.provideRetrofit(clientProvider.get()));
        apiProvider = new SingleCheck<>(() -> networkModule.provideBluestoneApi(retrofitProvider.get()));
        bluestoneApiProvider = apiProvider;
        productApiProvider = apiProvider;
        blueStoneServiceProvider = apiProvider;
        apiServiceProvider = new SingleCheck<>(() -> networkModule.provideApiService(retrofitProvider.get()));
    }

    /** Makes its value once, on the first get(). */
    static final class SingleCheck<T> implements Provider<T> {
        private final Provider<T> factory;
        private volatile T instance;

        SingleCheck(Provider<T> factory) {
            this.factory = factory;
        }

        @Override
        public T get() {
            T result = instance;
            if (result == null) {
                synchronized (this) {
                    result = instance;
                    if (result == null) {
                        instance = result = factory.get();
                    }
                }
            }
            return result;
        }
    }
}

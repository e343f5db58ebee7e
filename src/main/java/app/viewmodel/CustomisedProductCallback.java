/*
 * Handles the reply to a product customisation request. A 200 reply's body is set on the caller's
 * LiveData. Any other status code leaves that LiveData unchanged and instead sends an analytics
 * event with the user's encoded e-mail, the response body if one arrived, every customisation
 * parameter and the status code. A network failure only writes to the Android log.
 */
package app.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.repository.product.model.CustomisedProductModel;
import com.tellabex.android.repository.product.model.Product;

import analytics.Analytics2;
import analytics.AnalyticsLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * callbackType 0 loads the full product for the chosen customization, any other value a
 * CustomisedProductModel; either goes into result, the LiveData its caller observes. The
 * customization fields are kept only to be logged on failure.
 */
public final class CustomisedProductCallback implements Callback {

    /**
     * Chooses how the body is cast and which analytics event name is used; only 0 is handled
     * specially, so every other value takes the default branch.
     */
    public final int callbackType;
    public final MutableLiveData result;
    public final Integer designId;
    public final String metalColor;
    public final String metalKaratage;
    public final String diamondType;
    public final Float solitaireCarat;
    public final String solitaireClarity;
    public final String solitaireColor;
    public final String solitaireQuality;
    public final Integer size;

    /**
     * Stores each value as given without checks; the customisation values are read again only when
     * a reply is not 200.
     */
    public CustomisedProductCallback(MutableLiveData result, Integer designId, String metalColor, String metalKaratage, String diamondType, Float solitaireCarat, String solitaireClarity, String solitaireColor, String solitaireQuality, Integer size, int callbackType) {
        this.callbackType = callbackType;
        this.result = result;
        this.designId = designId;
        this.metalColor = metalColor;
        this.metalKaratage = metalKaratage;
        this.diamondType = diamondType;
        this.solitaireCarat = solitaireCarat;
        this.solitaireClarity = solitaireClarity;
        this.solitaireColor = solitaireColor;
        this.solitaireQuality = solitaireQuality;
        this.size = size;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        // The fields are copied to locals so that both branches pass the same values to the
        // logger.
        int i = this.callbackType;
        Integer num = this.size;
        String str = this.solitaireQuality;
        String str2 = this.solitaireColor;
        String str3 = this.solitaireClarity;
        Float f = this.solitaireCarat;
        String str4 = this.diamondType;
        String str5 = this.metalKaratage;
        String str6 = this.metalColor;
        Integer num2 = this.designId;
        switch (i) {
            case 0:
                // setValue delivers the body to observers at once and, under LiveData's rules,
                // must run on the main thread; a 200 reply with no body still sets null.
                if (response.code() == 200) {
                    result.setValue((Product) response.body());
                    return;
                }

                // The shared application analytics logger is filled key by key and then handed to
                // logEvent, so each put below adds to the same event.
                AnalyticsLogger analyticsLogger = BlueStoneApplication.instance.analyticsManager;
                String email = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                // encodeEmail ignores its first argument, so null can be passed; a missing or
                // empty e-mail is logged as an empty string.
                analyticsLogger.put("user_email", ProductViewModel.encodeEmail(null, email));
                Object body = response.body();
                if (body != null) {
                    analyticsLogger.put("responseString", ((Product) body).toString());
                }
                analyticsLogger.put("apiName", "/page/product/{designId}/customization");
                // designId, solitaireCarat and size must be non-null here because toString is
                // called on them directly.
                analyticsLogger.put("param_designId", num2.toString());
                analyticsLogger.put("param_metalColor", str6);
                analyticsLogger.put("param_metalKaratage", str5);
                analyticsLogger.put("param_diamondType", str4);
                analyticsLogger.put("param_solitaireCarat", f.toString());
                analyticsLogger.put("param_solitaireClarity", str3);
                analyticsLogger.put("param_solitaireColor", str2);
                analyticsLogger.put("param_solitaireQuality", str);
                analyticsLogger.put("param_size", num.toString());
                analyticsLogger.put("methodType", "get");
                analyticsLogger.put("statusCode", String.valueOf(response.code()));
                // This is the event name for type 0; the default branch below logs the same
                // apiName and parameters under a different event name.
                Analytics2.logEvent("getCustomisedProduct", analyticsLogger);
                return;
            default:
                // Any callbackType other than 0 expects a CustomisedProductModel body.
                if (response.code() == 200) {
                    result.setValue((CustomisedProductModel) response.body());
                    return;
                }

                AnalyticsLogger analyticsLogger2 = BlueStoneApplication.instance.analyticsManager;
                String email2 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                analyticsLogger2.put("user_email", ProductViewModel.encodeEmail(null, email2));
                Object body2 = response.body();
                if (body2 != null) {
                    analyticsLogger2.put("responseString", ((CustomisedProductModel) body2).toString());
                }
                analyticsLogger2.put("apiName", "/page/product/{designId}/customization");
                analyticsLogger2.put("param_designId", num2.toString());
                analyticsLogger2.put("param_metalColor", str6);
                analyticsLogger2.put("param_metalKaratage", str5);
                analyticsLogger2.put("param_diamondType", str4);
                analyticsLogger2.put("param_solitaireCarat", f.toString());
                analyticsLogger2.put("param_solitaireClarity", str3);
                analyticsLogger2.put("param_solitaireColor", str2);
                analyticsLogger2.put("param_solitaireQuality", str);
                analyticsLogger2.put("param_size", num.toString());
                analyticsLogger2.put("methodType", "get");
                analyticsLogger2.put("statusCode", String.valueOf(response.code()));
                // Logging this as getUpdatedPrice is what lets analytics tell this failure apart
                // from a type-0 one.
                Analytics2.logEvent("getUpdatedPrice", analyticsLogger2);
                return;
        }
    }

    /**
     * Only logs the error with the callback type; result receives no value, so observers keep
     * whatever they last saw.
     */
    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable error) {
        Log.e("CustomisedProductCallback", "Customization request failed, callbackType " + callbackType, error);
    }
}

/*
 * Handles the replies to four product-page requests, chosen by callbackType: 0 loads a product, 1
 * adds to the cart, 2 fetches delivery-date details and any other value fetches the store for a
 * customisation. When the status is not 200, every branch first sends an analytics event with the
 * encoded e-mail, the body if present, the request parameters and the status. It then publishes a
 * successful body to the matching LiveData on the shared ProductViewModel. The two strings carry
 * different request values for each type, and failures are logged only for type 2.
 */
package app.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.repository.product.model.CommonApiResponse;
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD;
import com.tellabex.android.repository.product.model.NewStoreResponse;
import com.tellabex.android.repository.product.model.Product;

import analytics.Analytics2;
import analytics.AnalyticsLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductEddCallback implements Callback {

    public final int callbackType;
    public final ProductViewModel viewModel;
    /**
     * Depending on the type, this holds the designId, the productCode, the pincode or the pinCode,
     * matching the analytics keys each branch writes.
     */
    public final String argument;
    /**
     * Depending on the type, this holds the customizationId, the size, the skucode or the
     * customizationId again.
     */
    public final String customizationId;

    public ProductEddCallback(ProductViewModel viewModel, String argument, String customizationId, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = viewModel;
        this.argument = argument;
        this.customizationId = customizationId;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        int i = this.callbackType;
        String str = this.customizationId;
        String str2 = this.argument;
        // The view model whose LiveData fields receive the results; each field is read when the
        // response arrives, so if a setter has replaced a field, the new instance gets the value.
        ProductViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                // Logging and publishing are separate checks, so a non-200 reply is logged and
                // then falls through without touching product.
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger = BlueStoneApplication.instance.analyticsManager;
                    String email = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger.put("user_email", ProductViewModel.encodeEmail(viewModel, email));
                    Object body = response.body();
                    if (body != null) {
                        analyticsLogger.put("responseString", ((Product) body).toString());
                    }
                    analyticsLogger.put("apiName", "/page/product/{designId}");
                    analyticsLogger.put("param_designId", str2);
                    analyticsLogger.put("param_customizationId", str);
                    analyticsLogger.put("methodType", "get");
                    analyticsLogger.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("getProduct", analyticsLogger);
                }

                if (response.code() == 200) {
                    // setValue must run on the main thread; a non-200 product load leaves product
                    // unchanged.
                    viewModel.product.setValue((Product) response.body());
                    return;
                }
                return;
            case 1:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger2 = BlueStoneApplication.instance.analyticsManager;
                    String email2 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger2.put("user_email", ProductViewModel.encodeEmail(viewModel, email2));
                    Object body2 = response.body();
                    if (body2 != null) {
                        analyticsLogger2.put("responseString", ((CommonApiResponse) body2).toString());
                    }
                    analyticsLogger2.put("apiName", "mobileapp/cart/add");
                    analyticsLogger2.put("methodType", "post");
                    analyticsLogger2.put("parameter_productCode", str2);
                    analyticsLogger2.put("parameter_size", str);
                    analyticsLogger2.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("addToCart", analyticsLogger2);
                }

                if (response.code() == 200) {
                    CommonApiResponse body3 = (CommonApiResponse) response.body();
                    // A 200 status is not enough on its own: the body's message must be
                    // addedSuccessfully and its own status "200", both compared ignoring case.
                    // Otherwise nothing is set, so this callback never reports false to
                    // addToCartResult.
                    if (body3 != null && "addedSuccessfully".equalsIgnoreCase(body3.getMessage()) && "200".equalsIgnoreCase(body3.getStatus())) {
                        viewModel.addToCartResult.setValue(true);
                    }
                }
                return;
            case 2:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger3 = BlueStoneApplication.instance.analyticsManager;
                    String email3 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger3.put("user_email", ProductViewModel.encodeEmail(viewModel, email3));
                    Object body4 = response.body();
                    if (body4 != null) {
                        analyticsLogger3.put("responseString", ((CustomizationIdVsCustomizationDetailsForEDD) body4).toString());
                    }
                    analyticsLogger3.put("apiName", "/deliverydate/design/get");
                    analyticsLogger3.put("methodType", "post");
                    analyticsLogger3.put("parameter_pincode", str2);
                    analyticsLogger3.put("parameter_skucode", str);
                    analyticsLogger3.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("getNewEddBySKUId", analyticsLogger3);
                }
                if (response.code() == 200) {
                    // postValue hands the value to the main thread later, so this branch may run
                    // on any thread; if several values are posted before delivery, only the latest
                    // reaches observers.
                    viewModel.eddResult.postValue((CustomizationIdVsCustomizationDetailsForEDD) response.body());
                    return;
                } else {
                    // A 400 posts null, so observers receive null and any earlier estimate is
                    // replaced; other error codes post nothing.
                    if (response.code() == 400) {
                        viewModel.eddResult.postValue(null);
                        return;
                    }
                    return;
                }
            default:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger4 = BlueStoneApplication.instance.analyticsManager;
                    String email4 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger4.put("user_email", ProductViewModel.encodeEmail(viewModel, email4));
                    Object body5 = response.body();
                    if (body5 != null) {
                        analyticsLogger4.put("responseString", ((NewStoreResponse) body5).toString());
                    }
                    analyticsLogger4.put("apiName", "/physical-store/store-for-customization");
                    analyticsLogger4.put("methodType", "get");
                    analyticsLogger4.put("parameter_pinCode", str2);
                    analyticsLogger4.put("parameter_customizationId", str);
                    analyticsLogger4.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("getNewStoreByCustIdAndPincode", analyticsLogger4);
                }
                if (response.code() == 200) {
                    // Any non-200 reply leaves storeByCustomization unchanged.
                    viewModel.storeByCustomization.postValue((NewStoreResponse) response.body());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable error) {
        // Only type 2 logs the failure message, under the tag new_edd_error; every other type
        // ignores network failures, so its LiveData gets no value. String.valueOf turns a null
        // message into the text "null".
        switch (this.callbackType) {
            case 2:
                Log.e("new_edd_error", String.valueOf(error.getMessage()));
                return;
            default:
                return;
        }
    }
}

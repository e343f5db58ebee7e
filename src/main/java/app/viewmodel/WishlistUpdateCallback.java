/*
 * Handles the reply to a wishlist change, adding a product for callbackType 0 and removing one for
 * any other value, and reports the outcome as a Boolean on the repository's liveData. Success
 * needs both HTTP 200 and a body whose status reads "200"; every other outcome, including a
 * network failure, sets false. Non-200 replies are also sent to analytics with the encoded e-mail,
 * the body if present and the product code.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import analytics.Analytics2;
import analytics.AnalyticsLogger;
import app.util2.AppHelper;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.repository.product.model.CommonApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishlistUpdateCallback implements Callback<CommonApiResponse> {

    public final int callbackType;
    /**
     * Only its liveData field is used, and every use sets a Boolean through a MutableLiveData
     * cast.
     */
    public final CustomizationRepository viewModel;
    public final String productCode;

    public WishlistUpdateCallback(CustomizationRepository viewModel, String productCode, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = viewModel;
        this.productCode = productCode;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        int i = this.callbackType;
        String str = this.productCode;
        CustomizationRepository viewModel = this.viewModel;
        switch (i) {
            case 0:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger = BlueStoneApplication.instance.analyticsManager;
                    String email = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    // Uses the same encoding as ProductViewModel.encodeEmail: a null or empty
                    // e-mail is logged as an empty string, otherwise its encoded form is logged.
                    analyticsLogger.put("user_email", email == null || email.length() <= 0 ? "" : AppHelper.getInstance().encodeXorBase64(email));
                    Object body = response.body();
                    if (body != null) {
                        analyticsLogger.put("responseString", ((CommonApiResponse) body).toString());
                    }
                    analyticsLogger.put("apiName", "mobileapp/wishlist/addProduct");
                    analyticsLogger.put("methodType", "post");
                    analyticsLogger.put("parameter_productCode", str);
                    analyticsLogger.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("addProductToWishlist", analyticsLogger);
                }
                // The body is read again whatever the status, because the outcome below depends on
                // both the HTTP code and the body's own status.
                CommonApiResponse commonApiResponse = (CommonApiResponse) response.body();
                // The status comparison ignores case; a 200 reply whose body reports "200" is the
                // only success.
                if (response.code() == 200 && commonApiResponse != null && commonApiResponse.getStatus().equalsIgnoreCase("200")) {
                    ((MutableLiveData) viewModel.liveData).setValue(Boolean.TRUE);
                    return;
                } else if (response.code() == 200 && commonApiResponse != null && commonApiResponse.getStatus().equalsIgnoreCase("404")) {
                    // A 200 reply whose body says "404" logs the user out before reporting false;
                    // only the add branch does this.
                    SharedPreferenceHandler.getInstance().logoutUser();
                    ((MutableLiveData) viewModel.liveData).setValue(Boolean.FALSE);
                    return;
                } else {
                    ((MutableLiveData) viewModel.liveData).setValue(Boolean.FALSE);
                    return;
                }
            default:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger2 = BlueStoneApplication.instance.analyticsManager;
                    String email2 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger2.put("user_email", email2 == null || email2.length() <= 0 ? "" : AppHelper.getInstance().encodeXorBase64(email2));
                    Object body2 = response.body();
                    if (body2 != null) {
                        analyticsLogger2.put("responseString", ((CommonApiResponse) body2).toString());
                    }
                    analyticsLogger2.put("apiName", "mobileapp/wishlist/removeItem");
                    analyticsLogger2.put("methodType", "post");
                    analyticsLogger2.put("parameter_productCode", str);
                    analyticsLogger2.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("removeFromWishlist", analyticsLogger2);
                }
                CommonApiResponse commonApiResponse2 = (CommonApiResponse) response.body();
                // The remove branch has no 404 case: any reply other than a 200 with body status
                // "200" simply reports false.
                if (response.code() == 200 && commonApiResponse2 != null && commonApiResponse2.getStatus().equalsIgnoreCase("200")) {
                    ((MutableLiveData) viewModel.liveData).setValue(Boolean.TRUE);
                    return;
                } else {
                    ((MutableLiveData) viewModel.liveData).setValue(Boolean.FALSE);
                    return;
                }
        }
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable error) {
        // Both branches set false, so any network failure reads as an unsuccessful change;
        // setValue requires the main thread.
        int i = this.callbackType;
        CustomizationRepository viewModel = this.viewModel;
        switch (i) {
            case 0:
                ((MutableLiveData) viewModel.liveData).setValue(Boolean.FALSE);
                return;
            default:
                ((MutableLiveData) viewModel.liveData).setValue(Boolean.FALSE);
                return;
        }
    }
}

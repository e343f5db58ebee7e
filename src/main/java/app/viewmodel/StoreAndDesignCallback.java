/*
 * Handles four product-page replies chosen by callbackType: 0 lists stores for a pincode, 1 loads
 * similar designs, 2 loads matching designs, and any other value checks store and TAH availability
 * for a pincode. When the status is not 200, each branch sends an analytics event, then publishes
 * a successful body to the matching LiveData on ProductViewModel. The branches differ in how
 * errors reach observers: type 0 posts null for every non-200 reply, the default type only for
 * 400, and types 1 and 2 never.
 */
package app.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.activities.browsepage.browse_page.models.StoreAndTahResponse;
import com.tellabex.android.activities.product.similardesigns.models.MatchingDesigns;
import com.tellabex.android.activities.product.similardesigns.models.SimilarDesigns;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.repository.product.model.NewStoreListResponse;

import analytics.Analytics2;
import analytics.AnalyticsLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoreAndDesignCallback implements Callback {

    /**
     * Any value other than 0, 1 or 2 takes the store-and-TAH branch.
     */
    public final int callbackType;
    public final ProductViewModel viewModel;
    /**
     * A pincode for type 0 and the default type, and a designId for types 1 and 2.
     */
    public final String argument;

    public StoreAndDesignCallback(ProductViewModel viewModel, String argument, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        int i = this.callbackType;
        String str = this.argument;
        ProductViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                // This event records only the pincode, under parameter_pinCode; each branch spells
                // its parameter key in its own way, and analytics queries must match that
                // spelling.
                if (response != null && response.code() != 200) {
                    AnalyticsLogger analyticsLogger = BlueStoneApplication.instance.analyticsManager;
                    String email = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger.put("user_email", ProductViewModel.encodeEmail(viewModel, email));
                    Object body = response.body();
                    if (body != null) {
                        analyticsLogger.put("responseString", ((NewStoreListResponse) body).toString());
                    }
                    analyticsLogger.put("apiName", "/physical-store/store-details-for-product-page");
                    analyticsLogger.put("methodType", "get");
                    analyticsLogger.put("parameter_pinCode", str);
                    analyticsLogger.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("getNewStoreByPincode", analyticsLogger);
                }

                if (response.code() == 200) {
                    // postValue queues delivery on the main thread; a 200 reply with no body posts
                    // null, just like an error.
                    viewModel.storesByPincode.postValue((NewStoreListResponse) response.body());
                    return;
                } else {
                    // Every non-200 status clears the list, so observers never keep stores from an
                    // earlier pincode after an error reply.
                    viewModel.storesByPincode.postValue(null);
                    return;
                }
            case 1:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger2 = BlueStoneApplication.instance.analyticsManager;
                    String email2 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger2.put("user_email", ProductViewModel.encodeEmail(viewModel, email2));
                    Object body2 = response.body();
                    if (body2 != null) {
                        analyticsLogger2.put("responseString", ((SimilarDesigns) body2).toString());
                    }
                    analyticsLogger2.put("apiName", "/similar-design/design-group/{designId}");
                    analyticsLogger2.put("methodType", "get");
                    analyticsLogger2.put("param_designId", str);
                    analyticsLogger2.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("getSimilarDesign", analyticsLogger2);
                }
                if (response.code() == 200) {
                    // Uses setValue, so this branch must run on the main thread; a non-200 reply
                    // leaves similarDesigns unchanged.
                    viewModel.similarDesigns.setValue((SimilarDesigns) response.body());
                    return;
                }
                return;
            case 2:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger3 = BlueStoneApplication.instance.analyticsManager;
                    String email3 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger3.put("user_email", ProductViewModel.encodeEmail(viewModel, email3));
                    Object body3 = response.body();
                    if (body3 != null) {
                        analyticsLogger3.put("responseString", ((MatchingDesigns) body3).toString());
                    }
                    analyticsLogger3.put("apiName", "/matching-set/design-group/{designId}");
                    analyticsLogger3.put("methodType", "get");
                    // Matching designs log their designId under parameter_designId, while similar
                    // designs use param_designId.
                    analyticsLogger3.put("parameter_designId", str);
                    analyticsLogger3.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("getMatchingDesign", analyticsLogger3);
                }
                if (response.code() == 200) {
                    // The same rule applies: this must run on the main thread, and error replies
                    // leave matchingDesigns unchanged.
                    viewModel.matchingDesigns.setValue((MatchingDesigns) response.body());
                    return;
                }
                return;
            default:
                if (response.code() != 200) {
                    AnalyticsLogger analyticsLogger4 = BlueStoneApplication.instance.analyticsManager;
                    String email4 = SharedPreferenceHandler.getInstance().getUserDetails().getEmail();
                    analyticsLogger4.put("user_email", ProductViewModel.encodeEmail(viewModel, email4));
                    Object body4 = response.body();
                    if (body4 != null) {
                        analyticsLogger4.put("responseString", ((StoreAndTahResponse) body4).toString());
                    }
                    analyticsLogger4.put("apiName", "physical-store/store-and-tahhub-details");
                    analyticsLogger4.put("methodType", "get");
                    analyticsLogger4.put("param_pincode", str);
                    analyticsLogger4.put("statusCode", String.valueOf(response.code()));
                    Analytics2.logEvent("getStoreAndTahAvailabity", analyticsLogger4);
                }
                if (response.code() == 200) {
                    viewModel.storeAndTah.postValue((StoreAndTahResponse) response.body());
                    return;
                } else {
                    // Only a 400 posts null to storeAndTah; other error codes leave the previous
                    // result in place.
                    if (response.code() == 400) {
                        viewModel.storeAndTah.postValue(null);
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable error) {
        // Types 1 and 2 log the failure message under the tag f; type 0 and the default type do
        // nothing, so a network failure in a pincode lookup posts no null, unlike an error reply.
        switch (this.callbackType) {
            case 1:
                ProductViewModel instance = ProductViewModel.instance;
                Log.e("f", "onFailure: " + error.getMessage());
                return;
            case 2:
                ProductViewModel productViewModel = ProductViewModel.instance;
                Log.e("f", "onFailure: " + error.getMessage());
                return;
            default:
        }
    }
}

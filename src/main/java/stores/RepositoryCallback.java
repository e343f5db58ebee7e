package stores;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse;
import com.tellabex.android.repository.product.model.NewStoreListResponse;

import analytics.Analytics2;
import analytics.AnalyticsLogger;
import remote.ProductRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the store and try-at-home calls, publishing into the repository's LiveData;
 * kind picks the call:
 * 1 add to the try-at-home cart (customization id, size, category): isAddedToTah gets whether the
 *   server took it;
 * 3 stores near a pincode: storesLiveData gets the list (null when the call failed).
 * A reply other than HTTP 200 is also reported as an event with the request's parameters.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class RepositoryCallback<T> implements Callback<T> {
    public final int kind;
    public final ProductRepository repository;
    public final String first;
    public final String second;
    public final String third;

    /** Kind 3: the stores near pincode. */
    public RepositoryCallback(ProductRepository repository, String pincode, int kind) {
        this(pincode, null, null, kind, repository);
    }

    /** Kind 1: customizationId in size for a category. */
    public RepositoryCallback(String first, String second, String third, int kind, ProductRepository repository) {
        this.kind = kind;
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private void report(Response response) {
        AnalyticsLogger logger = BlueStoneApplication.instance.analyticsManager;
        if (response.body() != null) {
            logger.put("responseString", response.body().toString());
        }
        logger.put("statusCode", String.valueOf(response.code()));
        if (kind == 1) {
            logger.put("apiName", "checkout/cart/add-to-tah-cart");
            logger.put("methodType", "post");
            logger.put("parameter_customizationId", first);
            logger.put("parameter_sizeSelected", second);
            logger.put("parameter_categoryType", third);
            Analytics2.logEvent("addToTahCart", logger);
        } else {
            logger.put("apiName", "physical-store/store-details-for-product-page");
            logger.put("methodType", "get");
            logger.put("parameter_pincode", first);
            Analytics2.logEvent("getNewStoreByPincode", logger);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.code() != 200) {
            report(response);
        }
        Object body = response.code() == 200 ? response.body() : null;
        if (kind == 1) {
            repository.isAddedToTah().setValue(body != null && "200".equals(((AddToTahCartResponse) body).getStatus()));
        } else {
            repository.getStoresLiveData().setValue((NewStoreListResponse) body);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (kind == 1) {
            repository.isAddedToTah().setValue(false);
        } else {
            repository.getStoresLiveData().setValue(null);
        }
    }
}

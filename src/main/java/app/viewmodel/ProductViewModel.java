/*
 * Holds the LiveData fields that the product page's Retrofit callbacks fill, along with the API
 * clients used to make those requests, behind a lazily created shared instance. Callbacks write to
 * the fields directly. The setters swap a field for a new LiveData, after which later responses go
 * to the new one.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.util2.AppHelper;
import app.network2.ApiService;
import app.network2.BluestoneApi;
import app.network2.BrowsePageApi;
import profileinstaller.ProfileInstallerHelper;
import javax.inject.Provider;

import com.tellabex.android.BlueStoneApplication;

public final class ProductViewModel {

    /**
     * Set only by getInstance; the constructor is public, so other instances can exist, and a
     * callback given one of them writes to that instance's fields instead.
     */
    public static ProductViewModel instance;
    public final BrowsePageApi service;
    public BluestoneApi repository;

    public MutableLiveData product = new MutableLiveData();
    public MutableLiveData customisedProduct = new MutableLiveData();
    public MutableLiveData stores = new MutableLiveData();
    public MutableLiveData productPrice = new MutableLiveData();
    public MutableLiveData eddResult = new MutableLiveData();
    public final MutableLiveData storeAndTah = new MutableLiveData();
    public MutableLiveData addToCartResult = new MutableLiveData();
    public MutableLiveData storeByCustomization = new MutableLiveData();
    public MutableLiveData storesByPincode = new MutableLiveData();
    public MutableLiveData customisationPrice = new MutableLiveData();
    public final MutableLiveData similarDesigns = new MutableLiveData();
    public final MutableLiveData matchingDesigns = new MutableLiveData();
    public final MutableLiveData wishlistResult = new MutableLiveData();
    /** Whether the product-sizer booking went through. */
    public final MutableLiveData userDetailsResult = new MutableLiveData();
    /** The shop API (cart, delivery dates, user context) as the product page calls it. */
    public final ApiService productService =
            (ApiService) ((Provider) BlueStoneApplication.instance.appComponent.apiServiceProvider).get();

    /**
     * Field initialisers, including productService, run before this body, so the application and
     * its appComponent must already exist; the application's providers supply both productService
     * and repository.
     */
    public ProductViewModel() {
        // Live data instances that are created but never kept
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        repository = (BluestoneApi) ((Provider) BlueStoneApplication.instance.appComponent.bluestoneApiProvider).get();
        // service is built from ProfileInstallerHelper rather than taken from the component; it is
        // the object getCustomizationService returns.
        service = new ProfileInstallerHelper(27, 0).createApiService();
    }

    /** The page API's customisation lookup is on the same service as the product page. */
    public BrowsePageApi getCustomizationService() {
        return service;
    }

    // The product page resets the shared results under these names when it is cleared.
    public MutableLiveData getProductResult() { return product; }
    /**
     * Several accessor names differ from the fields they wrap: the delivery pair uses stores, the
     * store pair storeByCustomization, the cart pair storesByPincode and the size pair
     * customisationPrice.
     */
    public void setProductResult(MutableLiveData value) { product = value; }
    public MutableLiveData getDeliveryResult() { return stores; }
    public void setDeliveryResult(MutableLiveData value) { stores = value; }
    public MutableLiveData getPriceResult() { return productPrice; }
    public void setPriceResult(MutableLiveData value) { productPrice = value; }
    public MutableLiveData getStoreResult() { return storeByCustomization; }
    public void setStoreResult(MutableLiveData value) { storeByCustomization = value; }
    public MutableLiveData getCartResult() { return storesByPincode; }
    public void setCartResult(MutableLiveData value) { storesByPincode = value; }
    public MutableLiveData getSizeResult() { return customisationPrice; }
    public void setSizeResult(MutableLiveData value) { customisationPrice = value; }

    /**
     * All three encrypt and encode entry points reach encodeEmail, which never uses its
     * ProductViewModel argument.
     */
    public static String encryptEmail(ProductViewModel viewModel, String email) {
        return encodeEmail(viewModel, email);
    }

    public String encryptEmail(String email) {
        return encodeEmail(this, email);
    }

    public String encodeValue(String value) {
        return encodeEmail(this, value);
    }

    // Returns the encoded e-mail, or an empty string when there is none
    public static String encodeEmail(ProductViewModel viewModel, String email) {
        String encoded;
        // A null or zero-length e-mail skips encoding; for example, both null and a zero-length
        // string give an empty result.
        if (email != null && email.length() > 0) {
            encoded = AppHelper.getInstance().encodeXorBase64(email);
        } else {
            encoded = "";
        }
        return encoded;
    }

    /**
     * synchronized makes concurrent first calls share one instance; the first call runs the
     * constructor and so needs the application component.
     */
    public static synchronized ProductViewModel getInstance() {
        if (instance == null) {
            instance = new ProductViewModel();
        }
        return instance;
    }

}

/*
 * Retrofit turns each method into an HTTP request: the caller gets a Call, runs it with execute or
 * enqueue, and Retrofit parses the body into the declared type. Paths that start with a slash
 * resolve from the host root, and the others resolve under the base URL's path. FormUrlEncoded
 * methods send their Field arguments as a form body, while GET methods put Query arguments in the
 * URL and Path arguments into the path. Several methods share one endpoint and differ only in
 * their name, their fields or the type the reply is parsed into.
 */
package app.network2;

import com.tellabex.android.activities.browsepage.browse_page.models.AddToVcCartResponse;
import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse;
import com.tellabex.android.activities.browsepage.user_context.UserContextApiResponse;
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.BrowsePageGoldCoinsApiResponse;
import com.tellabex.android.activities.product.similardesigns.models.SimilarDesigns;
import com.tellabex.android.data.network.Response;
import com.tellabex.android.data.network.models.GenerateAndSendOtpData;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.data.network.models.UserExistsData;
import com.tellabex.android.data.network.models.VerifyOtpData;
import com.tellabex.android.models.wishlist.WishlistData;
import com.tellabex.android.repository.product.model.CommonApiResponse;
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD;

import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse;
import com.tellabex.android.activities.product.similardesigns.models.MatchingDesigns;
import com.tellabex.android.repository.product.model.NewStoreListResponse;
import com.tellabex.android.repository.product.model.NewStoreResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop API as the screens, the login flow and the product view model call it (same host and
 * paths as ApiService: base URL https://www.shop.example/).
 */
public interface BluestoneApi {

    /**
     * Same request as getRefreshData, which differs only by name, so a change to the path or reply
     * type belongs in both.
     */
    @GET("/user-context")
    Call<UserContextApiResponse> getUserContext();

    /** Reloads the user context (login state and cart counts) when a screen comes back. */
    @GET("/user-context")
    Call<UserContextApiResponse> getRefreshData();

    /**
     * The path has no leading slash, so it resolves under the base URL's path, as do the other
     * mobileapp, checkout and OTP paths.
     */
    @GET("mobileapp/wishlist/view")
    Call<WishlistData> getWishlist();

    /**
     * Retrofit allows a Field parameter only on a FormUrlEncoded method, so the two annotations
     * must stay together.
     */
    @FormUrlEncoded
    @POST("mobileapp/wishlist/addProduct")
    Call<CommonApiResponse> addToWishlist(@Field("productCode") String productCode);

    /**
     * Mirrors addToWishlist: the same single productCode field, with only the path changed.
     */
    @FormUrlEncoded
    @POST("mobileapp/wishlist/removeItem")
    Call<CommonApiResponse> removeFromWishlist(@Field("productCode") String productCode);

    /**
     * Retrofit URL-encodes designId before placing it in the path segment.
     */
    @GET("/similar-design/design-group/{designId}")
    Call<SimilarDesigns> getSimilarDesigns(@Path("designId") String designId);

    /**
     * A null Query value is left out of the URL. limit is a boxed Byte, so it can be null or range
     * from -128 to 127, while imageWidth is a primitive and is always sent.
     */
    @GET("/mobileapp/product")
    Call<BrowsePageGoldCoinsApiResponse> getProductsByCategory(
            @Query("main_category_name") String mainCategory,
            @Query("category_name") String categoryName,
            @Query("limit") Byte limit,
            @Query("width") int imageWidth);

    /** Adds a design to the try-at-home cart (cartType "tah"). */
    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    Call<AddToTahCartResponse> addToTahCart(
            @Field("customizationId") String customizationId,
            @Field("cartType") String cartType,
            @Field("source") String source);

    /**
     * Same endpoint and fields as addToTahCart. Only the reply type differs, so the same request
     * is read as AddToVcCartResponse.
     */
    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    Call<AddToVcCartResponse> addToVcCart(
            @Field("customizationId") String customizationId,
            @Field("cartType") String cartType,
            @Field("source") String source);

    /** Adds a product (with its size, or none) to the cart, as the wishlist's "add to cart" does. */
    @FormUrlEncoded
    @POST("mobileapp/cart/add")
    Call<CommonApiResponse> fetchSkuDetail(@Field("productCode") String productCode, @Field("size") String size);

    /**
     * Retrofit leaves out a Field whose value is null, so an absent birthday or user name is not
     * sent at all.
     */
    @FormUrlEncoded
    @POST("mobileapp/social-login")
    Call<Response<UserData>> socialLogin(
            @Field("email") String email,
            @Field("user_name") String userName,
            @Field("social_access_token") String socialAccessToken,
            @Field("social_user_id") String socialUserId,
            @Field("source") String source,
            @Field("birthday") String birthday);

    /**
     * The payload arrives wrapped in the shared Response type, as it does for the other sign-in
     * calls.
     */
    @FormUrlEncoded
    @POST("mobileapp/check-user")
    Call<Response<UserExistsData>> checkUserExists(@Field("email") String email);

    /**
     * The password travels in the form body, so it never appears in the URL.
     */
    @FormUrlEncoded
    @POST("mobileapp/sign-in")
    Call<Response<UserData>> login(@Field("email") String email, @Field("password") String password);

    /**
     * mobile is one more form field, and a null mobile is left out of the body.
     */
    @FormUrlEncoded
    @POST("mobileapp/sign-up")
    Call<Response<UserData>> signUp(
            @Field("email") String email,
            @Field("password") String password,
            @Field("mobile") String mobile);

    /**
     * The payload is typed Object, so callers get no typed fields from it.
     */
    @FormUrlEncoded
    @POST("mobileapp/forgot-password")
    Call<Response<Object>> forgotPassword(@Field("email") String email);

    /**
     * isSignUp is a primitive boolean and is sent as the text true or false. The reply is not
     * wrapped in Response.
     */
    @FormUrlEncoded
    @POST("generate-and-send-otp")
    Call<GenerateAndSendOtpData> sendOtp(
            @Field("contactNumberOrEmail") String contactNumberOrEmail,
            @Field("isSignUp") boolean isSignUp);

    /**
     * Takes sendOtp's contact and isSignUp plus an otpId, and is read into the same type as
     * sendOtp.
     */
    @FormUrlEncoded
    @POST("resend-otp?")
    Call<GenerateAndSendOtpData> resendOtp(
            @Field("contactNumberOrEmail") String contactNumberOrEmail,
            @Field("otpId") String otpId,
            @Field("isSignUp") boolean isSignUp);

    /**
     * Sends the code together with the contact, otpId and isSignUp fields, and parses the reply
     * into VerifyOtpData.
     */
    @FormUrlEncoded
    @POST("verify-otp")
    Call<VerifyOtpData> verifyOtp(
            @Field("otp") String otp,
            @Field("contactNumberOrEmail") String contactNumberOrEmail,
            @Field("otpId") String otpId,
            @Field("isSignUp") boolean isSignUp);

    /** The store that has the customization, near the pincode (product page). */
    @GET("/physical-store/store-for-customization")
    Call<NewStoreResponse> getStoreDetails(@Query("pincode") String pincode, @Query("customizationId") String customizationId);

    /** The stores near the pincode (product page, store pages). */
    @GET("/physical-store/store-details-for-product-page")
    Call<NewStoreListResponse> getStoresByPincode(@Query("pincode") String pincode);

    /**
     * Same request and reply type as getStoresByPincode, so either name reaches the same endpoint.
     */
    @GET("/physical-store/store-details-for-product-page")
    Call<NewStoreListResponse> fetchStores(@Query("pincode") String pincode);

    /** Pieces left of a deal of the day. */
    @GET("api/scheduled-offer/{productCode}/remaining-count")
    Call<Response<Integer>> getRemainingCount(@Path("productCode") String productCode);

    /**
     * Built like getSimilarDesigns, with designId in the path, but reads the matching-set group
     * into MatchingDesigns.
     */
    @GET("/matching-set/design-group/{designId}")
    Call<MatchingDesigns> getMatchingDesign(@Path("designId") String designId);

    /** Adds a customization (in a size, of a category) to the try-at-home cart. */
    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    Call<AddToTahCartResponse> addToTah(
            @Field("customizationId") String customizationId,
            @Field("sizeSelected") String sizeSelected,
            @Field("categoryType") String categoryType,
            @Field("cartType") String cartType,
            @Field("source") String source);

    /** Books a visit of the ring sizer; only the HTTP status of the reply is read. */
    @FormUrlEncoded
    @POST("productsizerhelp/bookproductsizer")
    Call<Object> postUserDetails(
            @Field("name") String name,
            @Field("mobileNumber") String mobileNumber,
            @Field("email") String email,
            @Field("pincode") String pincode,
            @Field("city") String city,
            @Field("state") String state,
            @Field("fullAddress") String fullAddress,
            @Field("street") String street,
            @Field("locality") String locality,
            @Field("landmark") String landmark,
            @Field("otpId") String otpId);

    /** Delivery dates of a design at a pincode (browse page try-at-home check); a null argument leaves out its query parameter. */
    @GET("/deliverydate/design/get")
    Call<CustomizationIdVsCustomizationDetailsForEDD> fetchDesignAvailability(
            @Query("pincode") String pincode,
            @Query("designId") String designId,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude);
}

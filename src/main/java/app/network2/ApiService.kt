/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime from
 * these annotations. Methods returning Call<T> do nothing until the caller runs execute or
 * enqueue, and each Call object can run only once. Suspend methods run the request inside a
 * coroutine and return the decoded body directly, throwing when the status is not 2xx.
 * @FormUrlEncoded methods send their @Field values as a form body, while @Query and @Path values
 * go into the URL. Several methods share one endpoint and differ only in call style or response
 * type, so the server's reply must fit whichever model the chosen method names.
 */
package app.network2

import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.AddToVcCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.StoreAndTahResponse
import com.tellabex.android.activities.browsepage.user_context.UserContextApiResponse
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.BrowsePageGoldCoinsApiResponse
import com.tellabex.android.activities.product.similardesigns.models.MatchingDesigns
import com.tellabex.android.activities.product.similardesigns.models.SimilarDesigns
import com.tellabex.android.activities.search.model.SearchSuggestResponseItem
import com.tellabex.android.activities.store.singleStore.models.StoreDetailModel
import com.tellabex.android.activities.userprofile.model.CustomerProfileResponse
import com.tellabex.android.data.network.Response
import com.tellabex.android.data.network.models.GenerateAndSendOtpData
import com.tellabex.android.data.network.models.SendOtpForRingSizer
import com.tellabex.android.data.network.models.UserData
import com.tellabex.android.data.network.models.UserExistsData
import com.tellabex.android.data.network.models.VerifyOtpData
import com.tellabex.android.data.network.models.VerifyOtpForRingSizer
import com.tellabex.android.models.AppVersionDetails
import com.tellabex.android.models.home.PropertiesDetail
import com.tellabex.android.models.wishlist.WishlistData
import com.tellabex.android.repository.product.model.CommonApiResponse
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD
import com.tellabex.android.repository.product.model.NewStoreListResponse
import com.tellabex.android.repository.product.model.NewStoreResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * A leading slash resolves against the host root of the base URL and drops any path the base
     * URL carries; paths without one, like the next method's, are appended to the base path.
     */
    @GET("/user-context")
    fun getUserContext(): Call<UserContextApiResponse>

    /**
     * A null password leaves the password field out of the form entirely rather than sending an
     * empty value.
     */
    @FormUrlEncoded
    @POST("mobileapp/sign-in")
    fun signIn(
        @Field("email") email: String,
        @Field("password") password: String?
    ): Call<Response<UserData>>


    @FormUrlEncoded
    @POST("mobileapp/sign-up")
    fun signUp(
        @Field("email") email: String,
        @Field("password") password: String?,
        @Field("mobile") mobile: String
    ): Call<Response<UserData>>

    /**
     * Being a Byte, limit can only carry -128 to 127. A null limit or mainCategory is left out of
     * the query, while categoryName and imageWidth are always sent, e.g. width=360.
     */
    @GET("/mobileapp/product")
    fun getProductsByCategory(
        @Query("main_category_name") mainCategory: String?,
        @Query("category_name") categoryName: String,
        @Query("limit") limit: Byte?,
        @Query("width") imageWidth: Int
    ): Call<BrowsePageGoldCoinsApiResponse>

    /**
     * Builds the same request as checkPincode below; the two differ only by name.
     */
    @GET("physical-store/store-and-tahhub-details")
    fun getStoreAndTahDetails(
        @Query("pincode") pincode: String
    ): Call<StoreAndTahResponse>

    @GET("mobileapp/wishlist/view")
    fun getWishlist(): Call<WishlistData>

    @GET("mobileapp/properties")
    fun getProperties(
    ): Call<PropertiesDetail>

    /**
     * There is no Call to inspect here, so a failed request reaches the caller as a thrown
     * exception.
     */
    @GET("mobileapp/get-android-app-version")
    suspend fun getAppVersion(): AppVersionDetails

    @GET("/similar-design/design-group/{designId}")
    fun getSimilarDesigns(
        @Path("designId") designId: String,
    ): Call<SimilarDesigns>

    @GET("/matching-set/design-group/{designId}")
    fun getMatchingDesigns(
        @Path("designId") designId: String,
    ): Call<MatchingDesigns>

    /**
     * Reads the same endpoint as getWishlist, but for coroutine callers instead of Call callers.
     */
    @GET("mobileapp/wishlist/view")
    suspend fun getWishlistData(): WishlistData


    @FormUrlEncoded
    @POST("mobileapp/wishlist/addProduct")
    suspend fun addToWishlistSuspend(
        @Field("productCode") productCode: String
    ): CommonApiResponse

    @FormUrlEncoded
    @POST("mobileapp/wishlist/removeItem")
    suspend fun removeFromWishlistSuspend(
        @Field("productCode") productCode: String
    ): CommonApiResponse

    /**
     * Posts to the same endpoint with the same fields as addToTahCartSuspend; only the model the
     * reply is decoded into differs.
     */
    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    suspend fun addToVcCartSuspend(
        @Field("customizationId") tahCustomizationId: String,
        @Field("cartType") cartType: String,
        @Field("source") source: String
    ): AddToVcCartResponse

    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    suspend fun addToTahCartSuspend(
        @Field("customizationId") tahCustomizationId: String,
        @Field("cartType") cartType: String,
        @Field("source") source: String
    ): AddToTahCartResponse

    @GET("mobileapp/customer/profile")
    suspend fun getCustomerProfile(): CustomerProfileResponse

    /**
     * verifyRingSizerOtp later posts the same otpType and otpId fields, plus the entered
     * otpString.
     */
    @FormUrlEncoded
    @POST("otp/send-otp")
    fun sendRingSizerOtp(
        @Field("otpType") otpType: String,
        @Field("customerphone") customerphone: String,
        @Field("email") email: String,
        @Field("otpId") otpId: String
    ): Call<SendOtpForRingSizer>

    @FormUrlEncoded
    @POST("otp/verify-otp")
    fun verifyRingSizerOtp(
        @Field("otpType") otpType: String,
        @Field("otpId") otpId: String,
        @Field("otpString") otpString: String
    ): Call<VerifyOtpForRingSizer>


    /**
     * Every parameter is nullable, and a null one is dropped from the query. Doubles are written
     * with their string form, e.g. latitude 12.97 becomes latitude=12.97.
     */
    @GET("/deliverydate/design/get")
    fun getDeliveryDateForDesign(
        @Query("pincode") pincode: String?,
        @Query("designId") designId: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Call<CustomizationIdVsCustomizationDetailsForEDD>

    @FormUrlEncoded
    @POST("mobileapp/forgot-password")
    fun forgotPassword(
        @Field("email") email: String
    ): Call<Response<Any>>


    /**
     * All six fields are non-null, so each is always present in the form, even as an empty value
     * such as birthday=.
     */
    @FormUrlEncoded
    @POST("mobileapp/social-login")
    fun socialLogin(
        @Field("email") email: String,
        @Field("user_name") userName: String,
        @Field("social_access_token") socialAccessToken: String,
        @Field("social_user_id") socialUserId: String,
        @Field("source") source: String,
        @Field("birthday") birthday: String,
    ): Call<Response<UserData>>

    @FormUrlEncoded
    @POST("mobileapp/check-user")
    fun checkUserExists(@Field("email") email: String): Call<Response<UserExistsData>>

    /**
     * searchText is percent-encoded into search_text, so spaces and symbols typed by the user do
     * not break the URL.
     */
    @GET("search/enhanced-suggest")
    fun getSearchSuggestions(
        @Query("search_text") searchText: String
    ): Call<SearchSuggestResponseItem>

    @GET("physical-store/stores-details")
    suspend fun getStoresDetails(): StoreDetailModel

    @GET("/physical-store/store-details-for-product-page")
    fun getStoreDetailsForProductPage(
        @Query("pincode") pincode: String
    ): Call<NewStoreListResponse>

    @GET("/physical-store/store-for-customization")
    fun getStoreForCustomization(
        @Query("pincode") pincode: String,
        @Query("customizationId") customizationId: String
    ): Call<NewStoreResponse>

    /**
     * The reply is decoded as Response<String>, the data.network type imported above, not
     * Retrofit's own Response.
     */
    @GET("mobileapp/menu/hamburger")
    fun getHamburgerMenu(): Call<Response<String>>

    /**
     * isSignUp is sent as the text true or false. resendOtp and verifyOtp post the same
     * contactNumberOrEmail and isSignUp fields, plus an otpId.
     */
    @FormUrlEncoded
    @POST("generate-and-send-otp")
    fun generateAndSendOtp(
        @Field("contactNumberOrEmail") contactNumberOrEmail: String,
        @Field("isSignUp") isSignUp: Boolean
    ): Call<GenerateAndSendOtpData>

    @FormUrlEncoded
    @POST("resend-otp?")
    fun resendOtp(
        @Field("contactNumberOrEmail") contactNumberOrEmail: String,
        @Field("otpId") otpId: String,
        @Field("isSignUp") isSignUp: Boolean
    ): Call<GenerateAndSendOtpData>

    @FormUrlEncoded
    @POST("verify-otp")
    fun verifyOtp(
        @Field("otp") otp: String,
        @Field("contactNumberOrEmail") contactNumberOrEmail: String,
        @Field("otpId") otpId: String, @Field("isSignUp") isSignUp: Boolean
    ): Call<VerifyOtpData>

    /**
     * With Call<Void> the body is discarded, so the caller can judge the outcome only from the
     * HTTP status. Every field, otpId included, is a non-null parameter and is always sent.
     */
    @FormUrlEncoded
    @POST("productsizerhelp/bookproductsizer")
    fun bookProductSizer(
        @Field("name") name: String,
        @Field("mobileNumber") mobileNumber: String,
        @Field("email") email: String,
        @Field("pincode") pincode: String,
        @Field("city") city: String,
        @Field("state") state: String,
        @Field("fullAddress") fullAddress: String,
        @Field("street") street: String,
        @Field("locality") locality: String,
        @Field("landmark") landmark: String,
        @Field("otpId") otpId: String
    ): Call<Void>

    /**
     * productCode is URL-encoded into the {productCode} segment, and the count comes back wrapped
     * as an Int.
     */
    @GET("api/scheduled-offer/{productCode}/remaining-count")
    fun getScheduledOfferRemainingCount(
        @Path("productCode") productCode: String
    ): Call<Response<Int>>




    /**
     * When size is null the form carries only productCode.
     */
    @FormUrlEncoded
    @POST("mobileapp/cart/add")
    fun addToCart(
        @Field("productCode") productCode: String,
        @Field("size") size : String?
    ) : Call<CommonApiResponse>


    /**
     * This method and removeFromWishlist are Call-style twins of the suspend wishlist methods,
     * posting to the same paths with the same field.
     */
    @FormUrlEncoded
    @POST("mobileapp/wishlist/addProduct")
    fun addToWishlist(
        @Field("productCode") productCode: String,
    ) : Call<CommonApiResponse>


    @FormUrlEncoded
    @POST("mobileapp/wishlist/removeItem")
    fun removeFromWishlist(
        @Field("productCode") productCode: String
    ) : Call<CommonApiResponse>




    @POST("homePageData")
    suspend fun getHomePageData(
        @Query("accessToken") accessToken: String,
        @Query("version") version: String,
        @Query("deviceType") deviceType: String
    ): Response<String>


    /**
     * This method and the next two hit the add-to-tah-cart endpoint used by the suspend pair
     * above. addToTahCartWithSize also sends sizeSelected and categoryType, and decodes its reply
     * into CommonApiResponse.
     */
    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    fun addToVcCart(
        @Field("customizationId") tahCustomizationId: String,
        @Field("cartType") cartType: String,
        @Field("source") source: String
    ): Call<AddToVcCartResponse>


    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    fun addToTahCart(
        @Field("customizationId") tahCustomizationId: String,
        @Field("cartType") cartType: String,
        @Field("source") source: String
    ): Call<AddToTahCartResponse>


    @FormUrlEncoded
    @POST("checkout/cart/add-to-tah-cart")
    fun addToTahCartWithSize(
        @Field("customizationId") tahCustomizationId: String,
        @Field("sizeSelected") tahSizeSelected: String,
        @Field("categoryType") categoryType: String,
        @Field("cartType") cartType: String,
        @Field("source") source: String
    ): Call<CommonApiResponse>



    /** The pincode sheet's check: stores and try-at-home near the pincode. */
    @GET("physical-store/store-and-tahhub-details")
    fun checkPincode(
        @Query("pincode") pincode: String
    ): Call<StoreAndTahResponse>

}

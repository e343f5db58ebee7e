/*
 * Declares Retrofit endpoints for product pages, product customization, filters and browse
 * listings under page paths. Every method except getStoreBrowsePage returns a Call that the caller
 * must execute or enqueue. getStoreBrowsePage suspends, returns the body and throws on failure.
 * Nullable query parameters are omitted from the URL when null, so callers turn an optional filter
 * off by passing null.
 */
package app.network2

import com.tellabex.android.activities.browsepage.browse_page.models.BrowsePageApiResponse
import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.repository.product.model.CustomisedProductModel
import com.tellabex.android.repository.product.model.Product
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BrowsePageApi {

    /**
     * Uses the same endpoint as getProduct, but customizationId and imageSizes are required here,
     * so both always appear in the query.
     */
    @GET("/page/product/{designId}")
    fun getProductPage(
        @Path("designId") designId: String,
        @Query("customization_id") customizationId: String,
        @Query("image_sizes") imageSizes: String,
        @Query("poster_image_size") posterImageSize: Long?
    ): Call<Product>

    /**
     * The product page of a design in one customization (sku); a null imageSizes or
     * posterImageSize leaves that parameter out.
     */
    @GET("/page/product/{designId}")
    fun getProduct(
        @Path("designId") designId: String,
        @Query("customization_id") customizationId: String?,
        @Query("image_sizes") imageSizes: String?,
        @Query("poster_image_size") posterImageSize: Long?
    ): Call<Product>

    /**
     * The path value is spliced in before -filters, e.g. path "rings" requests
     * /page/rings-filters. The categoryName argument travels as tags_to_sort_filters, and the
     * non-null storeIds and sid are always sent.
     */
    @GET("/page/{path}-filters")
    fun getFilters(
        @Path("path") path: String,
        @Query("selected_tags") selectedTags: String?,
        @Query("tags_to_sort_filters") categoryName: String?,
        @Query("url_query_string") searchUrlQueryString: String,
        @Query("storeIds") storeIds: String,
        @Query("sid") sid : String
    ): Call<List<Filter>>


    /**
     * Shares its endpoint with getCustomisedProduct; this method decodes into Product and the
     * other into CustomisedProductModel. Each null option is dropped, and a solitaireCarat of 0.5f
     * is sent as 0.5.
     */
    @GET("/page/product/{designId}/customization")
    fun getProductCustomization(
        @Path("designId") designId: Int,
        @Query("metal_color") metalColor: String?,
        @Query("metal_karatage") metalKaratage: String?,
        @Query("diamond_type") diamondType: String?,
        @Query("solitaire_carat") solitaireCarat: Float?,
        @Query("solitaire_clarity") solitaireClarity: String?,
        @Query("solitaire_color") solitaireColor: String?,
        @Query("solitaire_quality") solitaireQuality: String?,
        @Query("size") size: Int?
    ): Call<Product>

    @GET("/page/product/{designId}/customization")
    fun getCustomisedProduct(
        @Path("designId") designId: Int,
        @Query("metal_color") metalColor: String?,
        @Query("metal_karatage") metalKaratage: String?,
        @Query("diamond_type") diamondType: String?,
        @Query("solitaire_carat") solitaireCarat: Float?,
        @Query("solitaire_clarity") solitaireClarity: String?,
        @Query("solitaire_color") solitaireColor: String?,
        @Query("solitaire_quality") solitaireQuality: String?,
        @Query("size") size: Int?
    ): Call<CustomisedProductModel> // This is a separate call with its own model

    /**
     * pageNumber and storeIds are always in the query, even when storeIds is empty. tags, sortBy,
     * searchQuery and sid drop out when null.
     */
    @GET("/page/{path}")
    fun getBrowsePage(
        @Path("path") path: String,
        @Query("page_number") pageNumber: Int,
        @Query("tags") tags: String?,
        @Query("sortby") sortBy: String?,
        @Query("search_query") searchQuery: String?,
        @Query("storeIds") storeIds: String,
        @Query("sid") sid : String?
    ): Call<BrowsePageApiResponse>

/**
 * Unlike the other paths, this one has no leading slash, so it resolves beneath the base URL's
 * path. sidType is its only optional parameter.
 */
@GET("page/store-browse")
suspend fun getStoreBrowsePage(
    @Query("page_number") pageNumber: Int,
    @Query("tags") tags: String,
    @Query("sortby") sortBy: String,
    @Query("sid") sid: String,
    @Query("sidUrl") sidUrl: String,
    @Query("sidType") sidType: Int?

): BrowsePageApiResponse


}

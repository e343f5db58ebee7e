/*
 * Holds one product record as Gson reads it from JSON: pricing, discount, metal, diamond,
 * solitaire, gemstone, media, customization, SEO and sharing fields, all kept as mutable
 * properties. Each property is bound to its JSON key by SerializedName, so a Kotlin property can
 * be renamed without changing the key it reads or writes, while changing the annotation string
 * changes the wire format. Most prices, such as price, discountedPrice and gstPrice, arrive as
 * nullable strings, so any caller doing arithmetic must parse them and handle null or non-numeric
 * text. Counts, carats and weights are typed as Int or Double and may also be null. The tags map
 * is declared as LinkedHashMap, so Gson keeps its entries in the order the keys appear in the
 * JSON.
 */
package com.tellabex.android.repository.product.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.LinkedHashMap

/**
 * Keep stops R8 or ProGuard from removing or renaming this class and its members, which Gson finds
 * by reflection. The class has no no-argument constructor, because several parameters have no
 * default. Gson therefore creates it without running the constructor, so Kotlin null checks and
 * default values are skipped. A missing or null key leaves a nullable field null. It leaves
 * createdAt at 0 and hideBreakUp, showSaleBanner and hideSize at false. A non-null type on those
 * four does not mean the JSON supplied them.
 */
@Keep
data class Product(
    @SerializedName("coloredStoneSellingPrice")
    var coloredStoneSellingPrice: String? = null,
    @SerializedName("makingChargeDiscount")
    var makingChargeDiscount: String?,
    @SerializedName("discountName")
    var discountName: String?,
    @SerializedName("discountValue")
    var discountValue: String?,
    @SerializedName("solitaireClarity")
    var solitaireClarity: String?,
    @SerializedName("solitaireColor")
    var solitaireColor: String?,
    @SerializedName("solitaireTotalNoOfStones")
    var solitaireTotalNoOfStones: Int?,
    @SerializedName("gemstonesTypeAndCount")
    var gemstonesTypeAndCount: List<Gemstone>? = null,
    @SerializedName("disclaimer")
    var disclaimer: String? = null,
    @SerializedName("breadCrumbListSchema")
    var breadCrumbListSchema: String?,
    @SerializedName("canonicalUrl")
    var canonicalUrl: String?,
    @SerializedName("categoryType")
    var categoryType: String?,
    @SerializedName("collectionName")
    var collectionName: String? = null,
    @SerializedName("collectionPageUrl")
    var collectionPageUrl: String? = null,
    @SerializedName("createdAt")
    var createdAt: Long,
    @SerializedName("customizationId")
    var customizationId: Int?,
    @SerializedName("customizationOptions")
    var customizationOptions: CustomizationOptions?,
    @SerializedName("default")
    var default: Boolean?,
    @SerializedName("designCode")
    var designCode: String?,
    @SerializedName("designId")
    var designId: Int?,
    @SerializedName("designName")
    var designName: String?,
    @SerializedName("designProductionOffset")
    var designProductionOffset: Int?,
    @SerializedName("diamondCarat")
    var diamondCarat: Double?,
    @SerializedName("diamondSellingPrice")
    var diamondSellingPrice: String?,
    @SerializedName("diamondPriceAfterDiscount")
    var diamondPriceAfterDiscount: String?,
    @SerializedName("diamondStoneType")
    var diamondStoneType: String?,
    @SerializedName("discountOnDiamondPriceValue")
    var discountOnDiamondPriceValue: Int?,
    @SerializedName("discountPercent")
    var discountPercent: Int?,
    @SerializedName("discountedPrice")
    var discountedPrice: String?,
    @SerializedName("goldPurity")
    var goldPurity: String?,
    @SerializedName("goldSellingPrice")
    var goldSellingPrice: String?,
    @SerializedName("gstPrice")
    var gstPrice: String?,
    @SerializedName("hideBreakUp")
    var hideBreakUp: Boolean,
    @SerializedName("imageSchema")
    var imageSchema: String?,
    @SerializedName("isKisshtEMIAvailable")
    var isKisshtEMIAvailable: Boolean?,
    @SerializedName("isRakhi")
    var isRakhi: Boolean?,
    @SerializedName("itemCategoryName")
    var itemCategoryName: String?,
    @SerializedName("kisshtNonTAHCities")
    var kisshtNonTAHCities: String?,
    @SerializedName("kisshtTAHCities")
    var kisshtTAHCities: String?,
    @SerializedName("makingChargeDiscountValue")
    var makingChargeDiscountValue: Int?,
    @SerializedName("makingChargePrice")
    var makingChargePrice: String?,
    @SerializedName("makingChargePriceAfterDiscount")
    var makingChargePriceAfterDiscount: String?,
    @SerializedName("mediaItems")
    var mediaItems: MediaItems?,
    @SerializedName("metaDescription")
    var metaDescription: String?,
    @SerializedName("metaKeywords")
    var metaKeywords: String?,
    @SerializedName("metal")
    var metal: String?,
    @SerializedName("metalType")
    var metalType: String?,
    @SerializedName("metalWeight")
    var metalWeight: Double?,
    @SerializedName("nddAvailableSizes") var nddAvailableSizes: List<String>?,
    @SerializedName("presetSolitaireSellingPrice")
    var presetSolitaireSellingPrice: String?,
    @SerializedName("price")
    var price: String?,
    @SerializedName("productCode")
    var productCode: String?,
    @SerializedName("productWeight")
    var productWeight: Double?,
    @SerializedName("readyToShipQuantity")
    var readyToShipQuantity: Int?,
    @SerializedName("redirectCollectionPageToJSP")
    var redirectCollectionPageToJSP: Boolean?,
    @SerializedName("shortDesc")
    var shortDesc: String?,
    @SerializedName("showSaleBanner")
    var showSaleBanner: Boolean,
    @SerializedName("size")
    var size: String?,
    @SerializedName("skuCode")
    var skuCode: String?,
    @SerializedName("solitaireTotalCarat")
    var solitaireTotalCarat: String?,
    @SerializedName("totalDiamonds")
    var totalDiamonds: Int?,
    @SerializedName("flatDiscountPercent")
    var flatDiscountPercent: Int?,
    @SerializedName("hideSize")
    var hideSize: Boolean,
    @SerializedName("gmsFirstInstallmentDiscountEnabled")
    var gmsFirstInstallmentDiscountEnabled: String?,
    @SerializedName("gmsFirstInstallmentDiscountPercentage")
    var gmsFirstInstallmentDiscountPercentage: String?,
    @SerializedName("height") var height: String?,
    @SerializedName("width") var width: String?,
    @SerializedName("length") var length: String?,
    @SerializedName("additionalDiscountText") var additionalDiscountText: String? = null,
    @SerializedName("tags") var tags: LinkedHashMap<String, String>?,
    @SerializedName("shareUrl") var shareUrl: String?
)

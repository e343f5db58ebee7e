package com.tellabex.android.repository.product.model

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep
import java.util.LinkedHashMap

@Keep
data class Product(
    @SerializedKey("coloredStoneSellingPrice")
    var coloredStoneSellingPrice: String? = null,
    @SerializedKey("makingChargeDiscount")
    var makingChargeDiscount: String?,
    @SerializedKey("discountName")
    var discountName: String?,
    @SerializedKey("discountValue")
    var discountValue: String?,
    @SerializedKey("solitaireClarity")
    var solitaireClarity: String?,
    @SerializedKey("solitaireColor")
    var solitaireColor: String?,
    @SerializedKey("solitaireTotalNoOfStones")
    var solitaireTotalNoOfStones: Int?,
    @SerializedKey("gemstonesTypeAndCount")
    var gemstonesTypeAndCount: List<Gemstone>? = null,
    @SerializedKey("disclaimer")
    var disclaimer: String? = null,
    @SerializedKey("breadCrumbListSchema")
    var breadCrumbListSchema: String?,
    @SerializedKey("canonicalUrl")
    var canonicalUrl: String?,
    @SerializedKey("categoryType")
    var categoryType: String?,
    @SerializedKey("collectionName")
    var collectionName: String? = null,
    @SerializedKey("collectionPageUrl")
    var collectionPageUrl: String? = null,
    @SerializedKey("createdAt")
    var createdAt: Long,
    @SerializedKey("customizationId")
    var customizationId: Int?,
    @SerializedKey("customizationOptions")
    var customizationOptions: CustomizationOptions?,
    @SerializedKey("default")
    var default: Boolean?,
    @SerializedKey("designCode")
    var designCode: String?,
    @SerializedKey("designId")
    var designId: Int?,
    @SerializedKey("designName")
    var designName: String?,
    @SerializedKey("designProductionOffset")
    var designProductionOffset: Int?,
    @SerializedKey("diamondCarat")
    var diamondCarat: Double?,
    @SerializedKey("diamondSellingPrice")
    var diamondSellingPrice: String?,
    @SerializedKey("diamondPriceAfterDiscount")
    var diamondPriceAfterDiscount: String?,
    @SerializedKey("diamondStoneType")
    var diamondStoneType: String?,
    @SerializedKey("discountOnDiamondPriceValue")
    var discountOnDiamondPriceValue: Int?,
    @SerializedKey("discountPercent")
    var discountPercent: Int?,
    @SerializedKey("discountedPrice")
    var discountedPrice: String?,
    @SerializedKey("goldPurity")
    var goldPurity: String?,
    @SerializedKey("goldSellingPrice")
    var goldSellingPrice: String?,
    @SerializedKey("gstPrice")
    var gstPrice: String?,
    @SerializedKey("hideBreakUp")
    var hideBreakUp: Boolean,
    @SerializedKey("imageSchema")
    var imageSchema: String?,
    @SerializedKey("isKisshtEMIAvailable")
    var isKisshtEMIAvailable: Boolean?,
    @SerializedKey("isRakhi")
    var isRakhi: Boolean?,
    @SerializedKey("itemCategoryName")
    var itemCategoryName: String?,
    @SerializedKey("kisshtNonTAHCities")
    var kisshtNonTAHCities: String?,
    @SerializedKey("kisshtTAHCities")
    var kisshtTAHCities: String?,
    @SerializedKey("makingChargeDiscountValue")
    var makingChargeDiscountValue: Int?,
    @SerializedKey("makingChargePrice")
    var makingChargePrice: String?,
    @SerializedKey("makingChargePriceAfterDiscount")
    var makingChargePriceAfterDiscount: String?,
    @SerializedKey("mediaItems")
    var mediaItems: MediaItems?,
    @SerializedKey("metaDescription")
    var metaDescription: String?,
    @SerializedKey("metaKeywords")
    var metaKeywords: String?,
    @SerializedKey("metal")
    var metal: String?,
    @SerializedKey("metalType")
    var metalType: String?,
    @SerializedKey("metalWeight")
    var metalWeight: Double?,
    @SerializedKey("nddAvailableSizes") var nddAvailableSizes: List<String>?,
    @SerializedKey("presetSolitaireSellingPrice")
    var presetSolitaireSellingPrice: String?,
    @SerializedKey("price")
    var price: String?,
    @SerializedKey("productCode")
    var productCode: String?,
    @SerializedKey("productWeight")
    var productWeight: Double?,
    @SerializedKey("readyToShipQuantity")
    var readyToShipQuantity: Int?,
    @SerializedKey("redirectCollectionPageToJSP")
    var redirectCollectionPageToJSP: Boolean?,
    @SerializedKey("shortDesc")
    var shortDesc: String?,
    @SerializedKey("showSaleBanner")
    var showSaleBanner: Boolean,
    @SerializedKey("size")
    var size: String?,
    @SerializedKey("skuCode")
    var skuCode: String?,
    @SerializedKey("solitaireTotalCarat")
    var solitaireTotalCarat: String?,
    @SerializedKey("totalDiamonds")
    var totalDiamonds: Int?,
    @SerializedKey("flatDiscountPercent")
    var flatDiscountPercent: Int?,
    @SerializedKey("hideSize")
    var hideSize: Boolean,
    @SerializedKey("gmsFirstInstallmentDiscountEnabled")
    var gmsFirstInstallmentDiscountEnabled: String?,
    @SerializedKey("gmsFirstInstallmentDiscountPercentage")
    var gmsFirstInstallmentDiscountPercentage: String?,
    @SerializedKey("height") var height: String?,
    @SerializedKey("width") var width: String?,
    @SerializedKey("length") var length: String?,
    @SerializedKey("additionalDiscountText") var additionalDiscountText: String? = null,
    @SerializedKey("tags") var tags: LinkedHashMap<String, String>?,
    @SerializedKey("shareUrl") var shareUrl: String?
)

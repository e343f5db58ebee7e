/*
 * Models a product's detail data: texts, discount strings, wishlist and ndd flags, a default
 * variant plus custom ones, customisation options, assets and optional free-gift info. Two methods
 * turn the grey-image flag into color resource ids, and one of them also reports the flag to
 * TempDataManager. A full constructor fills eight fields, and toString prints those same eight.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

import com.tellabex.android.R;
import com.tellabex.android.helper.TempDataManager;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ProductDetailResponse {

    /**
     * Boxed, so it stays null when never set; isNdd passes that null on to the caller.
     */
    private Boolean ndd;

    private String discountMessageString;

    public PossibleCustomizations getPossibleCustomizations() {
        return possibleCustomizations;
    }

    private String discount;
    private String title;
    private String shortDesc;
    private boolean wishlistStatus;
    private String category;
    private String expectedDeliveryDate;
    private Variants defaultVariant;
    private List<Variants> customVariants;
    private PossibleCustomizations possibleCustomizations;
    private List<Assets> assets;
    private String splDiscMsgStr;
    /**
     * Defaults to false, which makes both color methods return R.color.white.
     */
    private boolean hasGreyImages;
    private FreeGiftInfo freeGiftInfo;

    /**
     * The empty constructor leaves every field at its default so setters can fill it.
     */
    public ProductDetailResponse() {
    }

    public List<Assets> getAssets() {
        return assets;
    }

    public String getCategory() {
        return category;
    }

    public List<Variants> getCustomVariants() {
        return customVariants;
    }

    public Variants getDefaultVariant() {
        return defaultVariant;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountMessageString() {
        return discountMessageString;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public FreeGiftInfo getFreeGiftInfo() {
        return freeGiftInfo;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSplDiscMsgStr() {
        return splDiscMsgStr;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Has no side effects: true gives R.color.border_line_color and false gives R.color.white. The
     * result is a resource id that must be resolved through a Context.
     */
    public int isHasGreyImages() {
        if (hasGreyImages) {
            return R.color.border_line_color;
        } else {
            return R.color.white;
        }
    }

    public Boolean isNdd() {
        return ndd;
    }

    public boolean isWishlistStatus() {
        return wishlistStatus;
    }

    /**
     * Reads the same flag with a different color: true gives R.color.gray_bg instead of the border
     * color. It also calls TempDataManager.setHasGray with the flag on every call, before
     * branching, so calling this instead of isHasGreyImages changes what TempDataManager holds.
     */
    public int isgetHasGreyImages() {

        TempDataManager.setHasGray(hasGreyImages);
        if (hasGreyImages) {
            return R.color.gray_bg;
        } else {
            return R.color.white;
        }
    }

    public void setAssets(List<Assets> assets) {
        this.assets = assets;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomVariants(List<Variants> customVariants) {
        this.customVariants = customVariants;
    }

    public void setDefaultVariant(Variants defaultVariant) {
        this.defaultVariant = defaultVariant;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountMessageString(String discountMessageString) {
        this.discountMessageString = discountMessageString;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public void setFreeGiftInfo(FreeGiftInfo freeGiftInfo) {
        this.freeGiftInfo = freeGiftInfo;
    }

    public void setHasGreyImages(boolean hasGreyImages) {
        this.hasGreyImages = hasGreyImages;
    }

    public void setNdd(Boolean ndd) {
        this.ndd = ndd;
    }

    public void setPossibleCustomizations(PossibleCustomizations possibleCustomizations) {
        this.possibleCustomizations = possibleCustomizations;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSplDiscMsgStr(String splDiscMsgStr) {
        this.splDiscMsgStr = splDiscMsgStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWishlistStatus(boolean wishlistStatus) {
        this.wishlistStatus = wishlistStatus;
    }

    /**
     * Prints only the eight constructor fields; ndd, category, the delivery date, both discount
     * messages, the grey flag and the free-gift info are left out.
     */
    @Override
    public String toString() {
        return "ProductDetailResponse{" +
                "discount:'" + discount + '\'' +
                ", title:'" + title + '\'' +
                ", shortDesc:'" + shortDesc + '\'' +
                ", wishlistStatus:" + wishlistStatus +
                ", defaultVariant:" + defaultVariant +
                ", assets:" + assets +
                ", customVariants:" + customVariants +
                ", possibleCustomizations:" + possibleCustomizations +
                '}';
    }

    /**
     * Leaves ndd, category, expectedDeliveryDate, both discount message strings and freeGiftInfo
     * null, and hasGreyImages false; lists and objects are stored as passed, not copied.
     */
    public ProductDetailResponse(String discount, String title, String shortDesc, boolean wishlistStatus,
                                 Variants defaultVariant, List<Assets> assets, List<Variants> customVariants, PossibleCustomizations mPossibleCustomizations) {
        this.discount = discount;
        this.title = title;
        this.shortDesc = shortDesc;
        this.wishlistStatus = wishlistStatus;
        this.defaultVariant = defaultVariant;
        this.assets = assets;
        this.customVariants = customVariants;
        this.possibleCustomizations = mPossibleCustomizations;

    }

    /**
     * A non-static inner class, so each FreeGiftInfo is tied to an enclosing
     * ProductDetailResponse, and outside code must write response.new FreeGiftInfo().
     */
    public class FreeGiftInfo {
        private String imageURL;
        private String selectedFreeGift;
        /**
         * Two string lists with no link enforced between them; both stay null until set.
         */
        private ArrayList<String> freeGiftList;
        private ArrayList<String> priceRangeList;

        public ArrayList<String> getFreeGiftList() {
            return freeGiftList;
        }

        public String getImageURL() {
            return imageURL;
        }

        public ArrayList<String> getPriceRangeList() {
            return priceRangeList;
        }

        public String getSelectedFreeGift() {
            return selectedFreeGift;
        }

        public void setFreeGiftList(ArrayList<String> freeGiftList) {
            this.freeGiftList = freeGiftList;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public void setPriceRangeList(ArrayList<String> priceRangeList) {
            this.priceRangeList = priceRangeList;
        }

        public void setSelectedFreeGift(String selectedFreeGift) {
            this.selectedFreeGift = selectedFreeGift;
        }
    }
}

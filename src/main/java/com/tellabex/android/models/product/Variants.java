/*
 * Holds one purchasable variant of a product as a serializable bean. It stores display strings for
 * size, prices, discount and delivery, two flags, and the price breakup and chosen customization
 * maps. Prices and the discount are kept as strings, so nothing here computes or validates them.
 * getPriceBreakup is the one accessor that derives a value, flattening the stored list of maps
 * into a single map.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@Keep
public class Variants implements Serializable {
    private String discountMessageString;
    private String expectedDateOfDelivery;
    private boolean isEmiAvailable;
    private boolean ndd;
    private String productCode;
    private String size;
    private String totalPrice;
    private String totalPriceAfterDiscount;
    private String discountPercentage;
    /**
     * Stored as an ordered list of small maps. getPriceBreakup merges them, so a key repeated
     * across entries collapses to one.
     */
    private List<LinkedHashMap<String, String>> priceBreakup;
    private HashMap<String, String> selectedCustomization;
    public Variants() {
    }

    /**
     * Sets seven of the eleven fields. discountMessageString and expectedDateOfDelivery stay null,
     * and both flags stay false, until their setters are called.
     */
    public Variants(String size, String totalPrice, String discountPercentage, String productCode, String totalPriceAfterDiscount, List<LinkedHashMap<String, String>> priceBreakup, HashMap<String, String> selectedCustomization) {
        this.size = size;
        this.totalPrice = totalPrice;
        this.discountPercentage = discountPercentage;
        this.productCode = productCode;
        this.totalPriceAfterDiscount = totalPriceAfterDiscount;
        this.priceBreakup = priceBreakup;
        this.selectedCustomization = selectedCustomization;
    }

    public String getDiscountMessageString() {
        return discountMessageString;
    }

    public String getDiscountPercentage() {
        return this.discountPercentage;
    }

    public String getExpectedDateOfDelivery() {
        return this.expectedDateOfDelivery;
    }

    /**
     * Builds a fresh LinkedHashMap on every call by merging each map of the list in list order, so
     * changing the result does not touch the stored list. A key found twice keeps its first
     * position but takes the later value: [{Gold=100}, {Making=20, Gold=110}] yields {Gold=110,
     * Making=20}. Needs a non-null list with no null entries, otherwise a NullPointerException is
     * thrown.
     */
    public LinkedHashMap<String, String> getPriceBreakup() {
        LinkedHashMap<String, String> priceBreakupHashMap = new LinkedHashMap<>();
        for (int i = 0; i < this.priceBreakup.size(); ++i) {
            priceBreakupHashMap.putAll(this.priceBreakup.get(i));
        }
        return priceBreakupHashMap;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public HashMap<String, String> getSelectedCustomization() {
        return this.selectedCustomization;
    }

    public String getSize() {
        return this.size;
    }

    public String getTotalPrice() {
        return this.totalPrice;
    }

    public String getTotalPriceAfterDiscount() {
        return this.totalPriceAfterDiscount;
    }

    public boolean isEmiAvailable() {
        return this.isEmiAvailable;
    }

    public boolean isNdd() {
        return ndd;
    }

    public void setDiscountMessageString(String discountMessageString) {
        this.discountMessageString = discountMessageString;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setEmiAvailable(boolean isEmiAvailable) {
        this.isEmiAvailable = isEmiAvailable;
    }

    public void setExpectedDateOfDelivery(String expectedDateOfDelivery) {
        this.expectedDateOfDelivery = expectedDateOfDelivery;
    }

    public void setNdd(boolean ndd) {
        this.ndd = ndd;
    }

    public void setPriceBreakup(List<LinkedHashMap<String, String>> priceBreakup) {
        this.priceBreakup = priceBreakup;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSelectedCustomization(HashMap<String, String> selectedCustomization) {
        this.selectedCustomization = selectedCustomization;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceAfterDiscount(String totalPriceAfterDiscount) {
        this.totalPriceAfterDiscount = totalPriceAfterDiscount;
    }

    /**
     * Leaves out discountMessageString and expectedDateOfDelivery. The two maps print through
     * their own toString.
     */
    public String toString() {
        return "Variants{size='" + size + '\'' + ", totalPrice='" + totalPrice + '\'' + ", discountPercentage='" + discountPercentage + '\'' + ", productCode='" + productCode + '\'' + ", totalPriceAfterDiscount='" + totalPriceAfterDiscount + '\'' + ", priceBreakup=" + priceBreakup + ", selectedCustomization=" + selectedCustomization + ", isEmiAvailable=" + isEmiAvailable + ", ndd=" + ndd + '}';
    }
}

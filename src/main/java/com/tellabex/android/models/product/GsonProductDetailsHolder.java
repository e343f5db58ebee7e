/*
 * Holds a list of Product entries together with listing-level strings (title, sort order, banner
 * URI, status, auth key) and a total count. Each Product carries prices, discount texts, codes, a
 * wishlist flag and a grey-image flag. Product.isGrey turns that grey flag into a color resource
 * id and passes the flag to TempDataManager at the same time.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

import com.tellabex.android.R;
import com.tellabex.android.helper.TempDataManager;

import java.util.ArrayList;

@Keep
public class GsonProductDetailsHolder {
	private String auth_key;
	private String banner_action_uri;
	/**
	 * Stays null when it is never set, so iterating it without a check throws
	 * NullPointerException.
	 */
	private ArrayList<Product> products;
	private String sort_order;
	private String status;
	private String title;
	/**
	 * A primitive, so it reads 0 rather than null when absent.
	 */
	private int total_product_count;


	public String getAuth_key() {
		return auth_key;
	}

	public String getBanner_action_uri() {
		return banner_action_uri;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	public String getSort_order() {
		return sort_order;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal_product_count() {
		return total_product_count;
	}

	public void setAuth_key(String auth_key) {
		this.auth_key = auth_key;
	}

	public void setBanner_action_uri(String banner_action_uri) {
		this.banner_action_uri = banner_action_uri;
	}

	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_product_count(int total_product_count) {
		this.total_product_count = total_product_count;
	}

	/**
	 * A non-static inner class: each Product keeps a reference to its enclosing holder, and code
	 * outside the holder must create one as holder.new Product().
	 */
	public class Product {

		/**
		 * Prices and discounts are held as strings, so any arithmetic on them needs parsing first.
		 */
		private String discount;
		private String discountPercentage;
		private String discountMessageString;
		private String splDiscMsgStr;
		private String price;
		private String priceAfterDiscount;
		private String product_code;
		private String product_id;
		private String title;
		private String url;
		private boolean wishlist_status;
		/**
		 * Starts as false, so a product that is never given the flag counts as having no grey
		 * images.
		 */
		private boolean hasGreyImages = false;

		public String getDiscount() {
			return discount;
		}

		public String getDiscountMessageString() {
			return discountMessageString;
		}

		public String getDiscountPercentage() {
			return discountPercentage;
		}

		public String getPrice() {
			return price;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public void setDiscountMessageString(String discountMessageString) {
			this.discountMessageString = discountMessageString;
		}

		public void setDiscountPercentage(String discountPercentage) {
			this.discountPercentage = discountPercentage;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPriceAfterDiscount() {
			return priceAfterDiscount;
		}

		public void setPriceAfterDiscount(String priceAfterDiscount) {
			this.priceAfterDiscount = priceAfterDiscount;
		}

		public String getProduct_code() {
			return product_code;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getSplDiscMsgStr() {
			return splDiscMsgStr;
		}

		public void setSplDiscMsgStr(String splDiscMsgStr) {
			this.splDiscMsgStr = splDiscMsgStr;
		}

		public void setProduct_code(String product_code) {
			this.product_code = product_code;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}


		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public boolean getWishlist_status() {
			return wishlist_status;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setWishlist_status(boolean wishlist_status) {
			this.wishlist_status = wishlist_status;

		}

		public void setHasGreyImages(boolean hasGreyImages){
			this.hasGreyImages = hasGreyImages;
		}

		public boolean isHasGreyImages(){
			return hasGreyImages;
		}

		/**
		 * The int returned is a color resource id, not a color: R.color.gray_bg when hasGreyImages
		 * is true and R.color.white otherwise; it must be resolved through a Context before
		 * drawing.
		 */
		public int isGrey() {

			// Runs on every call, before the branch, so reading the color also pushes this
			// product's flag into TempDataManager.
			TempDataManager.setHasGray(hasGreyImages);
			if (hasGreyImages) {
				return R.color.gray_bg;
			} else {
				return R.color.white;
			}
		}



	}



}

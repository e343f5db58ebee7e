/*
 * Bundles four lists, with color and quality as strings and index and purity as integers, behind
 * plain accessors; each list is null until set and is stored by reference, not copied.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoMap {

	private List<String> color;
	private List<Integer> index;
	private List<Integer> purity;
	private List<String> quality;

	public List<String> getColor() {
		return color;
	}

	public List<Integer> getIndex() {
		return index;
	}

	public List<Integer> getPurity() {
		return purity;
	}

	public List<String> getQuality() {
		return quality;
	}

	public void setColor(List<String> color) {
		this.color = color;
	}

	public void setIndex(List<Integer> index) {
		this.index = index;
	}

	public void setPurity(List<Integer> purity) {
		this.purity = purity;
	}

	public void setQuality(List<String> quality) {
		this.quality = quality;
	}
}

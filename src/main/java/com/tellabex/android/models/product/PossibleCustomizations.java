/*
 * Groups a name string, lists of sizes, metal colors and diamond qualities, and a map from a color
 * key to a list of integer purities. There is a full constructor and an empty one, and toString
 * prints every field.
 */
package com.tellabex.android.models.product;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;

@Keep
public class PossibleCustomizations {

	private String diamondMetalName;
	private List<String> sizes;
	private List<String> allPossibleMetalColors;
	private List<String> supportedDiamondQuality;
	/**
	 * Keyed by color string; for a color missing from the map, get() returns null, not an empty
	 * list.
	 */
	private HashMap<String, List<Integer>> supportedMetalPuritiesForEachColor;

	public List<String> getAllPossibleMetalColors() {
		return allPossibleMetalColors;
	}

	public String getDiamondMetalName() {
		return diamondMetalName;
	}

	public List<String> getSizes() {
		return sizes;
	}

	public List<String> getSupportedDiamondQuality() {
		return supportedDiamondQuality;
	}

	/**
	 * Returns the live map, so any change the caller makes shows up in this object.
	 */
	public HashMap<String, List<Integer>> getSupportedMetalPuritiesForEachColor() {
		return supportedMetalPuritiesForEachColor;
	}

	public void setAllPossibleMetalColors(List<String> allPossibleMetalColors) {
		this.allPossibleMetalColors = allPossibleMetalColors;
	}

	public void setDiamondMetalName(String diamondMetalName) {
		this.diamondMetalName = diamondMetalName;
	}

	public void setSizes(List<String> sizes) {
		this.sizes = sizes;
	}

	public void setSupportedDiamondQuality(List<String> supportedDiamondQuality) {
		this.supportedDiamondQuality = supportedDiamondQuality;
	}

	public void setSupportedMetalPuritiesForEachColor(HashMap<String, List<Integer>> supportedMetalPuritiesForEachColor) {
		this.supportedMetalPuritiesForEachColor = supportedMetalPuritiesForEachColor;
	}

	/**
	 * Fields that were never set print as null.
	 */
	@Override
	public String toString() {
		return "PossibleCustomizations {" +
				"diamondMetalName:'" + diamondMetalName + '\'' +
				", sizes:" + sizes +
				", allPossibleMetalColors:" + allPossibleMetalColors +
				", supportedDiamondQuality:" + supportedDiamondQuality +
				", supportedMetalPuritiesForEachColor:" + supportedMetalPuritiesForEachColor +
				'}';
	}

	/**
	 * Keeps the passed lists and map exactly as given, with no copy, so later changes the caller
	 * makes to them are seen here.
	 */
	public PossibleCustomizations( String diamondMetalName, List<String> sizes,
								   List<String> allPossibleMetalColors, List<String> supportedDiamondQuality, HashMap<String, List<Integer>> supportedMetalPuritiesForEachColor) {
		this.diamondMetalName = diamondMetalName;
		this.sizes =sizes;
		this.allPossibleMetalColors = allPossibleMetalColors;
		this.supportedDiamondQuality =supportedDiamondQuality;
		this.supportedMetalPuritiesForEachColor = supportedMetalPuritiesForEachColor;
	}

	/**
	 * Leaves every field null, for callers that fill the object through the setters.
	 */
	public PossibleCustomizations(){

	}
}

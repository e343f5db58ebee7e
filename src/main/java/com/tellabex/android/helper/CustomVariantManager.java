/*
 * Indexes a list of product variants by their selected metal color, metal purity and diamond
 * quality, so that a customization choice can be answered with the matching variants. The
 * constructor builds the index once. getVariantArrayForCustomization then only reads it. Each
 * index entry is keyed by a raw attribute value and records two things: the positions of the
 * variants that have that value, and the distinct values of the other two attributes seen with it.
 * The field holds the same list object the caller passed in, so stored positions match only while
 * that list stays unchanged.
 */
package com.tellabex.android.helper;

import com.tellabex.android.models.product.InfoMap;
import com.tellabex.android.models.product.Variants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomVariantManager {

    /**
     * Every position stored in the index points into this list.
     */
    private List<Variants> mVariants;
    /**
     * One map serves all three attributes. A key may be a color, a purity string or a quality, and
     * the map does not record which attribute a key came from.
     */
    private HashMap<String, InfoMap> infoMapHashMap;

    public CustomVariantManager(List<Variants> mVariants) {
        this.mVariants = mVariants;
        setupDataStructure();
    }

    /**
     * Makes a single pass over the variants and runs three upserts for variant i, one per
     * attribute. Example: variants 0 {Yellow, 18, SI}, 1 {White, 18, VS} and 2 {Yellow, 14, VS}
     * give Yellow→indexes [0, 2], 18→[0, 1] and VS→[1, 2], and Yellow's purity list is [18, 14].
     */
    private void setupDataStructure() {

        infoMapHashMap = new HashMap<>();
        for (int i = 0; i < mVariants.size(); i++) {
            // Each variant must supply a non-null customization map with a numeric metalPurity. A
            // missing or non-numeric purity makes Integer.parseInt throw NumberFormatException and
            // aborts construction.
            HashMap<String, String> mSelectedCustomization = mVariants.get(i).getSelectedCustomization();

            // A value seen before extends its existing entry. The first variant carrying a value
            // falls into the else branch, which creates the entry.
            if (mSelectedCustomization.get("metalColor") != null && infoMapHashMap.containsKey(mSelectedCustomization.get("metalColor"))) {
                InfoMap infoMap = infoMapHashMap.get(mSelectedCustomization.get("metalColor"));

                // The contains checks keep the purity and quality lists free of duplicates. The
                // index list gets one entry per variant.
                if (!infoMap.getPurity().contains(Integer.parseInt(mSelectedCustomization.get("metalPurity")))) {
                    infoMap.getPurity().add(Integer.parseInt(mSelectedCustomization.get("metalPurity")));
                }

                if (!infoMap.getQuality().contains(mSelectedCustomization.get("diamondQuality"))) {
                    infoMap.getQuality().add(mSelectedCustomization.get("diamondQuality"));
                }

                infoMap.getIndex().add(i);

            } else {
                // Index of value to be stored
                ArrayList<Integer> indexArray = new ArrayList<>();
                // A color-keyed entry fills only purity, quality and index. Its color list is not
                // set here.
                ArrayList<Integer> purityArray = new ArrayList<>();
                ArrayList<String> qualityArray = new ArrayList<>();

                purityArray.add(Integer.parseInt(mSelectedCustomization.get("metalPurity")));
                qualityArray.add(mSelectedCustomization.get("diamondQuality"));

                indexArray.add(i);
                InfoMap mInfoMap = new InfoMap();

                mInfoMap.setIndex(indexArray);
                mInfoMap.setPurity(purityArray);
                mInfoMap.setQuality(qualityArray);

                infoMapHashMap.put(mSelectedCustomization.get("metalColor"), mInfoMap);
            }

            // The same upsert, keyed by the purity string rather than the parsed number, and
            // recording colors and qualities.
            if (mSelectedCustomization.get("metalPurity") != null && infoMapHashMap.containsKey(mSelectedCustomization.get("metalPurity"))) {
                InfoMap infoMap = infoMapHashMap.get(mSelectedCustomization.get("metalPurity"));

                if (!infoMap.getColor().contains(mSelectedCustomization.get("metalColor"))) {
                    infoMap.getColor().add(mSelectedCustomization.get("metalColor"));
                }

                if (!infoMap.getQuality().contains(mSelectedCustomization.get("diamondQuality"))) {
                    infoMap.getQuality().add(mSelectedCustomization.get("diamondQuality"));
                }

                infoMap.getIndex().add(i);

            } else {
                // Index of value to be stored
                ArrayList<Integer> indexArray = new ArrayList<>();
                ArrayList<String> colorArray = new ArrayList<>();
                ArrayList<String> qualityArray = new ArrayList<>();

                colorArray.add(mSelectedCustomization.get("metalColor"));
                qualityArray.add(mSelectedCustomization.get("diamondQuality"));

                indexArray.add(i);
                InfoMap mInfoMap = new InfoMap();

                mInfoMap.setIndex(indexArray);
                mInfoMap.setColor(colorArray);
                mInfoMap.setQuality(qualityArray);

                infoMapHashMap.put(mSelectedCustomization.get("metalPurity"), mInfoMap);
            }

            // The same upsert again, keyed by diamond quality, and recording colors and purities.
            if (mSelectedCustomization.get("diamondQuality") != null && infoMapHashMap.containsKey(mSelectedCustomization.get("diamondQuality"))) {

                InfoMap infoMap = infoMapHashMap.get(mSelectedCustomization.get("diamondQuality"));

                if (!infoMap.getColor().contains(mSelectedCustomization.get("metalColor"))) {
                    infoMap.getColor().add(mSelectedCustomization.get("metalColor"));
                }

                if (!infoMap.getPurity().contains(Integer.parseInt(mSelectedCustomization.get("metalPurity")))) {
                    infoMap.getPurity().add(Integer.parseInt(mSelectedCustomization.get("metalPurity")));
                }

                infoMap.getIndex().add(i);

            } else {
                // Index of value to be stored
                ArrayList<Integer> indexArray = new ArrayList<>();
                ArrayList<String> colorArray = new ArrayList<>();
                ArrayList<Integer> purityArray = new ArrayList<>();

                colorArray.add(mSelectedCustomization.get("metalColor"));
                purityArray.add(Integer.parseInt(mSelectedCustomization.get("metalPurity")));

                indexArray.add(i);
                InfoMap mInfoMap = new InfoMap();

                mInfoMap.setIndex(indexArray);
                mInfoMap.setColor(colorArray);
                mInfoMap.setPurity(purityArray);

                infoMapHashMap.put(mSelectedCustomization.get("diamondQuality"), mInfoMap);
            }

        }
    }

    /**
     * Returns the variants that match every attribute present in customizeInfo, in ascending
     * variant position. An absent attribute key places no constraint. A present key whose value
     * was never indexed yields an empty list and so an empty result. Returns null when no variants
     * were indexed or when none of the three keys is present. Example with the variants above:
     * {metalColor: Yellow, diamondQuality: VS} gives color [0, 2], no purity constraint and
     * quality [1, 2], so only variant 2 is returned.
     */
    public List<Variants> getVariantArrayForCustomization(HashMap<String, String> customizeInfo) {
        if (infoMapHashMap.size() > 0) {

            ArrayList<Variants> customVariantArray = new ArrayList<>();

            // null means the attribute was not asked for. That differs from an empty list, which
            // means no variant has the requested value.
            List<Integer> colorIndexArray = null;
            List<Integer> purityIndexArray = null;
            List<Integer> qualityIndexArray = null;

            // Try: Getting all required value from hash map
            if (customizeInfo.containsKey("metalColor")) {
                colorIndexArray = infoMapHashMap.containsKey(customizeInfo.get("metalColor")) ? infoMapHashMap.get(customizeInfo.get("metalColor")).getIndex() : new ArrayList<Integer>();
            }
            if (customizeInfo.containsKey("metalPurity")) {
                purityIndexArray = infoMapHashMap.containsKey(customizeInfo.get("metalPurity")) ? infoMapHashMap.get(customizeInfo.get("metalPurity")).getIndex() : new ArrayList<Integer>();
            }
            if (customizeInfo.containsKey("diamondQuality")) {
                qualityIndexArray = infoMapHashMap.containsKey(customizeInfo.get("diamondQuality")) ? infoMapHashMap.get(customizeInfo.get("diamondQuality")).getIndex() : new ArrayList<Integer>();
            }

            // The first requested attribute, in the order color, purity, quality, drives the loop.
            // The others filter by contains, so the result is the intersection of the index lists.
            if (colorIndexArray != null) {
                // When color is not empty
                for (int i = 0; i < colorIndexArray.size(); i++) {

                    if (purityIndexArray != null) {
                        if (purityIndexArray.contains(colorIndexArray.get(i))) {
                            if (qualityIndexArray != null) {
                                if (qualityIndexArray.contains(colorIndexArray.get(i))) {
                                    customVariantArray.add(mVariants.get(colorIndexArray.get(i)));
                                }
                            } else {
                                customVariantArray.add(mVariants.get(colorIndexArray.get(i)));
                            }
                        }
                    } else {
                        if (qualityIndexArray != null) {
                            if (qualityIndexArray.contains(colorIndexArray.get(i))) {
                                customVariantArray.add(mVariants.get(colorIndexArray.get(i)));
                            }
                        } else {
                            customVariantArray.add(mVariants.get(colorIndexArray.get(i)));
                        }
                    }
                }
                return customVariantArray;
            } else if (purityIndexArray != null) {
                // When color is empty, then purity is not null
                for (int i = 0; i < purityIndexArray.size(); i++) {

                    if (qualityIndexArray != null) {
                        if (qualityIndexArray.contains(purityIndexArray.get(i))) {
                            customVariantArray.add(mVariants.get(purityIndexArray.get(i)));
                        }
                    } else {
                        customVariantArray.add(mVariants.get(purityIndexArray.get(i)));
                    }
                }
                return customVariantArray;
            } else if (qualityIndexArray != null){
                //In case only Quality is not null.
                for (int i = 0; i < qualityIndexArray.size(); i++) {

                        customVariantArray.add(mVariants.get(qualityIndexArray.get(i)));
                }
                return customVariantArray;
            }
        }
        return null;
    }

}

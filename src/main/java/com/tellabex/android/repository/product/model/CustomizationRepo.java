/*
 * Gives one lazily created shared instance, which holds no state, plus string keys for the
 * solitaire, diamond and metal customization parameters.
 */
package com.tellabex.android.repository.product.model;

import androidx.annotation.Keep;

@Keep
public class CustomizationRepo {
    private static CustomizationRepo sCustomizationRepo;

    /**
     * Being static synchronized, the method already locks CustomizationRepo.class, so the inner
     * block re-enters the same monitor. The first caller creates the instance and later callers
     * get that same one.
     */
    public static synchronized CustomizationRepo getInstance() {
        CustomizationRepo customizationRepo;
        synchronized (CustomizationRepo.class) {
            if (sCustomizationRepo == null) {
                sCustomizationRepo = new CustomizationRepo();
            }
            customizationRepo = sCustomizationRepo;
        }
        return customizationRepo;
    }

    public static final String PARAM_SOLITAIRE_COLOR = "solitaire_color";
    public static final String PARAM_SOLITAIRE_CLARITY = "solitaire_clarity";
    public static final String PARAM_SOLITAIRE_CARAT = "solitaire_carat";
    public static final String PARAM_SOLITAIRE_QUALITY = "solitaire_quality";

    public static final String PARAM_DIAMOND_TYPE = "diamond_type";
    public static final String PARAM_METAL_KARATAGE = "metal_karatage";
    public static final String PARAM_METAL_COLOR = "metal_color";
}

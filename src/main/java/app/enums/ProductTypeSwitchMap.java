package app.enums;

import app.common.ConcatHashHelper;

public abstract class ProductTypeSwitchMap {
    // Maps enum ordinals to the case indices used by switch statements
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the value count so every ordinal indexes in range; unlisted ordinals stay 0,
        // which matches no case.
        int[] mapping = new int[ConcatHashHelper._values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[6] = 3;
        mapping[2] = 4;
        mapping[3] = 5;
        mapping[4] = 6;
        mapping[5] = 7;
        mapping[7] = 8;
        $EnumSwitchMapping$0 = mapping;
    }
}

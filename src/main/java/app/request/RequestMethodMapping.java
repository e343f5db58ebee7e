/*
 * Int lookup table indexed by Platform ordinal for switch statements; entry 1 is set to 1 and
 * every other entry stays 0.
 */
package app.request;

import app.platform.Platform;

public abstract class RequestMethodMapping {
    public static final int[] $EnumSwitchMapping$0;

    // Lookup table for switches over Platform
    static {
        int[] mapping = new int[Platform.values().length];
        Platform facebook = Platform.FACEBOOK;
        mapping[1] = 1;
        $EnumSwitchMapping$0 = mapping;
    }
}

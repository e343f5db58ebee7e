/*
 * Singleton whose getValue returns whatever the static ValueSource.getValue returns, unchanged.
 */
package app.util3;

import valuesource.ValueSource;

public final class ValueProvider {

    public static final ValueProvider INSTANCE = new ValueProvider();

    public final int getValue() {
        return ValueSource.getValue();
    }
}

/*
 * Abstract holder whose no-argument constructor passes null to the AbstractHolder constructor.
 */
package app.base;

import core.AbstractHolder;

public abstract class BaseHolder extends AbstractHolder {

    protected BaseHolder() {
        super(null);
    }
}

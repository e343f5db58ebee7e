package com.google.android.gms.internal.measurement;

/**
 * Two values held together: the filter lists' two-view bindings (root and the view the holder
 * uses, often the same view) and the Gservices reader's context holder (a).
 */
public final class p4_2 {
    public final Object a;
    public final Object b;

    public p4_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}

package com.google.android.gms.internal.auth;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A two-view binding chosen by kind: b is the root view, c the view the caller works with (kind 3:
 * a list container and its RecyclerView; kind 4: a RadioButton that is both). AuthOptions passes
 * kind 10 alone, with no views.
 */
public class k_2 implements ViewBinding {
    public final int a;
    public final Object b;
    public final Object c;

    public k_2(int a) {
        this(a, null, null);
    }

    public k_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public View getRoot() {
        return (View) b;
    }
}

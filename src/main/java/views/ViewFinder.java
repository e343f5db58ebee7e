package views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.Hashtable;

/**
 * Static helpers that the view holders and bindings share: finding a child view by id (the
 * library's ViewBindings.findChildViewById; find, findChildView, findOptionalView, findChildById
 * and p are the names some callers use for it) and a cache of the typefaces loaded from
 * assets/fonts (getTypeface; loadTypeface, typefaceFor and D are its other names).
 */
public final class ViewFinder {
    private static final Hashtable<String, Typeface> TYPEFACES = new Hashtable<>();

    /** The typeface of plain text set from code (the specifications button). */
    public static Typeface defaultTypeface = Typeface.DEFAULT;

    /** The typeface of section headers (the specification groups' titles). */
    public static Typeface headerTypeface = Typeface.DEFAULT_BOLD;

    private ViewFinder() {
    }

    /** The view with this id in rootView's tree (rootView itself included), or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findOptionalView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** The short name some callers use for findChildViewById. */
    public static <T extends View> T p(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** The typeface in assets/fonts/&lt;name&gt;.ttf, loaded once and then kept. */
    public static Typeface getTypeface(Context context, String name) {
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(name);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
                TYPEFACES.put(name, typeface);
            }
            return typeface;
        }
    }

    public static Typeface loadTypeface(Context context, String name) {
        return getTypeface(context, name);
    }

    public static Typeface typefaceFor(Context context, String name) {
        return getTypeface(context, name);
    }

    /** The short name some callers use for getTypeface. */
    public static Typeface D(Context context, String name) {
        return getTypeface(context, name);
    }
}

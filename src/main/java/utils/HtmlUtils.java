package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

/** Small UI helpers: HTML text of pushes and sections, hiding a poster, checking a context. */
public class HtmlUtils {

    /** The styled text of an HTML string; null stays null. */
    public static Spanned fromHtml(String html) {
        if (html == null) return null;
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /** False for a null context or one whose activity is finishing or destroyed (no image load then). */
    public static boolean isValidContext(Context context) {
        if (context == null) return false;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) break;
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}

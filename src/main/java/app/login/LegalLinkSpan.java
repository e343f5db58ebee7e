/*
 * A clickable text span that opens one of two legal pages in the in-app web view activity, chosen
 * by the mode given at construction; in every mode the span is drawn without an underline.
 */
package app.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tellabex.android.activities.webview.CommonWebViewActivity;
import com.tellabex.android.constants.URLConstants;

public final class LegalLinkSpan extends ClickableSpan {
	public final int mode;
	public final LoginFormViews owner;

	/**
	 * Mode 0 opens the privacy page; any other value opens the terms page, which is how
	 * LoginFormViews uses mode 1.
	 */
	public LegalLinkSpan(LoginFormViews loginFormViews, int i) {
		super();
		this.mode=i;
		this.owner=loginFormViews;
	}

    @Override public final void onClick(View widget) {
		Intent intent;
        switch (mode) {
            case 0: {
                // The URL travels as an intent extra under the web view's common key, and the
                // activity is started through the owning fragment.
                intent = new Intent(owner.getContext(), CommonWebViewActivity.class);
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, "https://www.jewelry-shop.example/" + "privacy-app.html");
                owner.startActivity(intent);
                return;
            }
            default: {
                intent = new Intent(owner.getContext(), CommonWebViewActivity.class);
                intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, "https://www.jewelry-shop.example/" + "tnc-app.html");
                owner.startActivity(intent);
                return;
            }
        }
    }

    @Override public final void updateDrawState(TextPaint ds) {
        // Both branches are identical: keep the default link styling from the superclass, then
        // switch off the underline.
        switch (mode) {
            case 0: {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
            }
            default: {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                return;
            }
        }
    }
}

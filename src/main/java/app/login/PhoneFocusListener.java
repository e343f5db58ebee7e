package app.login;

import android.view.View;

/**
 * Focus on the sheet's phone field clears the phone error left by an earlier attempt.
 */
public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final LoginFormViews owner;

    public PhoneFocusListener(LoginFormViews owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.phoneLayout.setError(null);
        }
    }
}

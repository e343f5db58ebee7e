/*
 * A 5-second timer that re-enables an OTP resend label when it finishes, for either the login
 * sheet (mode 0) or the product size sheet (mode 1), the mode being fixed by which constructor is
 * used. Ticks are ignored, so nothing changes until the end.
 */
package app.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.tellabex.android.R;

import androidx.core.content.ContextCompat;

import app.productsize.ProductSizeFormBottomSheet;

import app.base.BaseBottomSheetFragment;

public final class OtpCountDownTimer extends CountDownTimer {
	public final int mode;
	public final BaseBottomSheetFragment owner;
	public OtpCountDownTimer(LoginFormViews loginFormViews) {
		super(5000, 1000);
		this.mode=0;
		this.owner=loginFormViews;}

	@Override public final void onTick(long millisUntilFinished) {
        
    }

	@Override public final void onFinish() {
        // The default branch serves mode 0; it is listed first but still matches only values other
        // than 1.
        switch (mode) {
            default: {
                LoginFormViews loginFormViews = (LoginFormViews) owner;
                loginFormViews.resendText.setClickable(true);
                loginFormViews.resendText.setText("Resend OTP");
                // The colour is skipped if the fragment no longer has a context, while text and
                // clickability are still restored.
                if (loginFormViews.getContext() != null)
                    loginFormViews.resendText.setTextColor(ContextCompat.getColor(loginFormViews.getContext(), R.color.bs_blue));
                return;
            }
            case 1: {
                ProductSizeFormBottomSheet productSizeFormBottomSheet = (ProductSizeFormBottomSheet) owner;
                // For the product size sheet the resend label is the binding's countryLabel view.
                TextView textView=productSizeFormBottomSheet.getBinding().countryLabel;
                textView.setClickable(true);
                textView.setText("Resend OTP");
                textView.setTextColor(ContextCompat.getColor(productSizeFormBottomSheet.requireContext(), R.color.bs_blue));
            }
        }
    }

	public OtpCountDownTimer(ProductSizeFormBottomSheet productSizeFormBottomSheet) {
		super(5000, 1000);
		this.mode=1;
        this.owner = productSizeFormBottomSheet;
	}
}

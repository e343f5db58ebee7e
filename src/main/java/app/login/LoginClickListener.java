/*
 * Handles every tap on the login bottom sheet, with the mode fixed at construction choosing the
 * action: 0 email sign-in or sign-up, 1 forgot password, 2 send OTP, 3 resend OTP, and any other
 * value verify OTP. Each action reads inputs from the owning LoginFormViews, validates them, and
 * reaches the LoginHandler of the hosting LoginActivity, showing errors or progress through its
 * view. Requests go out through the handler's AuthApiClient service and are enqueued
 * asynchronously with a callback that wraps the client, the inputs and, in most actions, a
 * LoginCallbacks built with a per-action number. When the fragment's context is not a
 * LoginActivity, every action except the resend label update does nothing.
 */
package app.login;

import android.view.View;

import com.tellabex.android.R;
import com.tellabex.android.activities.login.LoginActivity;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import androidx.core.content.ContextCompat;

import app.auth2.AccountResponseCallback;
import app.auth2.AuthApiClient;
import app.auth2.LoginCallbacks;
import app.auth2.LoginHandler;
import app.auth2.LoginView;
import app.auth2.OtpSendCallback;
import app.auth2.SignUpCallback;
import app.auth2.VerifyOtpCallback;

import app.ui.TaggedHolder;

import app.validation.InputValidator;

import java.util.HashMap;

public final class LoginClickListener
	implements View.OnClickListener {
	public final int mode;
	public final LoginFormViews owner;

	public LoginClickListener(LoginFormViews loginFormViews, int i) {
		this.mode=i;
		this.owner=loginFormViews;
	}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isPasswordValid;
        switch (mode) {
            case 0: {  // sign in or sign up with email and password
                // The raw password text is sent as typed; only the length check below uses the
                // trimmed copy.
                String password = owner.passwordLayout.getEditText().getText().toString();
                if (owner.getContext() instanceof LoginActivity) {
                    int type = owner.type;
                    if (type == LoginFormViews.DEFAULT_TYPE) {
                        // email login
                        LoginHandler loginHandler = ((LoginActivity) owner.getContext()).loginHandler;
                        String email = owner.email;
                        String trim = password.trim();
                        // At least 6 characters after trimming: '  abcde  ' trims to 5 and is
                        // rejected, while 'abcdef' passes.
                        if (trim == null || trim.length() < 6) {
                            isPasswordValid = false;
                        } else {
                            isPasswordValid = true;
                        }
                        LoginView loginView = loginHandler.view;
                        if (!isPasswordValid) {
                            ((LoginActivity) loginView).showError("Password length is too short.");
                            return;
                        }
                        ((LoginActivity) loginView).showProgress();
                        LoginCallbacks loginCallbacks = new LoginCallbacks(loginHandler, 0);
                        AuthApiClient authApiClient = loginHandler.repository;
                        // The same AccountResponseCallback class is also used for forgot password,
                        // with last argument 1 instead of 0.
                        authApiClient.service.login(email, password).enqueue(new AccountResponseCallback(authApiClient, loginCallbacks, email, 0));
                        return;
                    }

                    // sign up
                    LoginHandler loginHandler2 = ((LoginActivity) owner.getContext()).loginHandler;
                    String email2 = owner.email;
                    String phone2 = owner.phone;
                    // The phone comes from the owner's phone field rather than the phone input
                    // box, and it must hold a valid number before registration can proceed.
                    if (!InputValidator.isValidPhoneNumber(phone2)) {
                        ((LoginActivity) loginHandler2.view).showError("Please verify phone number first");
                        return;
                    }
                    String trim2 = password.trim();
                    if (trim2 == null || trim2.length() < 6) {
                        isPasswordValid = false;
                    } else {
                        isPasswordValid = true;
                    }
                    LoginView loginView2 = loginHandler2.view;
                    if (!isPasswordValid) {
                        ((LoginActivity) loginView2).showError("Password length is too short.");
                        return;
                    }
                    ((LoginActivity) loginView2).showProgress();
                    // Only sign-up lowercases the email, and the lowercased form is passed both to
                    // the request and to its callback; sign-in sends the email unchanged.
                    String lowerCaseEmail = email2.toLowerCase();
                    LoginCallbacks signUpCallbacks = new LoginCallbacks(loginHandler2, 1);
                    AuthApiClient authApiClient2 = loginHandler2.repository;
                    authApiClient2.service.signUp(lowerCaseEmail, password, phone2).enqueue(new SignUpCallback(authApiClient2, signUpCallbacks, lowerCaseEmail, phone2, password));
                    return;
                }
                return;
            }
            case 1: {
                // Forgot password performs no validation of the email; it shows progress and sends
                // the stored email at once.
                if (owner.getContext() instanceof LoginActivity) {
                    LoginHandler loginHandler5 = ((LoginActivity) owner.getContext()).loginHandler;
                    String email5 = owner.email;
                    ((LoginActivity) loginHandler5.view).showProgress();
                    LoginCallbacks loginCallbacks5 = new LoginCallbacks(loginHandler5, 2);
                    AuthApiClient authApiClient5 = loginHandler5.repository;
                    authApiClient5.service.forgotPassword(email5).enqueue(new AccountResponseCallback(authApiClient5, loginCallbacks5, email5, 1));
                    return;
                }
                return;
            }
            case 2: {  // send an OTP to the entered phone number
                // Clears any earlier error on the phone field before validating the newly typed
                // number.
                owner.phoneLayout.setError(null);
                String phone3 = owner.phoneLayout.getEditText().getText().toString();
                if (owner.getContext() instanceof LoginActivity) {
                    LoginHandler loginHandler = ((LoginActivity) owner.getContext()).loginHandler;
                    boolean isPhoneValid = InputValidator.isValidPhoneNumber(phone3);
                    LoginView loginView = loginHandler.view;
                    if (!isPhoneValid) {
                        // An invalid number is tracked as an analytics event flagged as not logged
                        // in before the error is shown.
                        Analytics analytics = WebEngage.get().analytics();
                        HashMap hashMap = new HashMap();
                        hashMap.put("Logged In", false);
                        analytics.track("Phone Number Incorrect", hashMap);
                        ((LoginActivity) loginView).showError("Enter valid phone number");
                        return;
                    }
                    ((LoginActivity) loginView).showProgress();
                    AuthApiClient authApiClient = loginHandler.repository;
                    // The callback gets a holder pairing the handler with this phone number
                    // instead of a LoginCallbacks.
                    TaggedHolder taggedHolder = new TaggedHolder(loginHandler, phone3);
                    authApiClient.service.sendOtp(phone3, true).enqueue(new OtpSendCallback(authApiClient, phone3, taggedHolder, 0));
                    return;
                }
                return;
            }
            case 3: {  // resend the OTP

                // The resend label is disabled and restyled before any check, and
                // OtpCountDownTimer restores it after 5 seconds even if the resend is refused
                // below.
                owner.resendText.setClickable(false);
                owner.resendText.setText("OTP Resent");
                owner.resendText.setTextColor(ContextCompat.getColor(owner.getContext(), R.color.green));
                new OtpCountDownTimer(owner).start();

                String phone7 = owner.phoneLayout.getEditText().getText().toString();
                if (owner.getContext() instanceof LoginActivity) {
                    LoginHandler loginHandler = ((LoginActivity) owner.getContext()).loginHandler;
                    // lastOtpId is static on LoginHandler, so one value is shared by all handler
                    // instances; a blank value stops the resend with a prompt to re-enter the
                    // phone.
                    String lastOtpId = LoginHandler.lastOtpId;
                    String trim4 = lastOtpId.trim();
                    if (trim4 == null || trim4.length() == 0) {
                        ((LoginActivity) loginHandler.view).showError("Please enter phone number again");
                        return;
                    }
                    // Unlike the other actions, resend shows no progress indicator before the
                    // request.
                    LoginCallbacks resendCallbacks = new LoginCallbacks(loginHandler, 4);
                    AuthApiClient authApiClient4 = loginHandler.repository;
                    authApiClient4.service.resendOtp(phone7, lastOtpId, true).enqueue(new OtpSendCallback(authApiClient4, phone7, resendCallbacks, 1));
                    return;
                }
                return;
            }
            default: {  // submit the entered OTP
                String otp = owner.otpLayout.getEditText().getText().toString();
                String phone5 = owner.phoneLayout.getEditText().getText().toString();
                if (owner.getContext() instanceof LoginActivity) {
                    LoginHandler loginHandler3 = ((LoginActivity) owner.getContext()).loginHandler;
                    String lastOtpId2 = LoginHandler.lastOtpId;
                    // The OTP must be exactly 4 characters, so '123' and '12345' are rejected;
                    // digits are not checked, and the phone is not revalidated here.
                    if (otp == null || otp.length() != 4) {
                        ((LoginActivity) loginHandler3.view).showError("Enter valid OTP");
                        return;
                    }

                    ((LoginActivity) loginHandler3.view).showProgress();
                    LoginCallbacks verifyCallbacks = new LoginCallbacks(loginHandler3, 3);
                    AuthApiClient authApiClient3 = loginHandler3.repository;
                    // Verification sends the OTP, the phone from the input box and the static OTP
                    // id read above, all of which are also handed to the callback.
                    authApiClient3.service.verifyOtp(otp, phone5, lastOtpId2, true).enqueue(new VerifyOtpCallback(authApiClient3, phone5, lastOtpId2, otp, verifyCallbacks));
                    return;
                }
                return;
            }
        }
    }
}

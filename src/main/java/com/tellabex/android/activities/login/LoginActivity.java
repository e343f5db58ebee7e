/*
 * onCreate binds the views and wires each button to a method that validates input, shows the
 * progress bar and enqueues a call on loginHandler.repository.service. Each call gets a callback
 * from app.auth2 that carries loginHandler, directly or wrapped. Google sign-in returns through
 * onActivityResult with GOOGLE_SIGN_IN. Facebook's result must be passed from onActivityResult
 * into callbackManager; its registered callback then asks the Graph API for the profile. Both
 * social routes end in socialLogin.
 */
package com.tellabex.android.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputLayout;
import com.tellabex.android.R;
import com.tellabex.android.data.network.Response;
import com.tellabex.android.data.network.models.UserExistsData;

import java.util.Arrays;

import app.auth2.AuthApiClient;
import app.auth2.LoginCallbacks;
import app.auth2.LoginHandler;
import app.auth2.LoginView;
import app.auth2.OtpSendCallback;
import app.auth2.SocialLoginCallback;
import app.auth2.VerifyOtpCallback;
import app.login.LoginFormViews;
import app.ui.TaggedHolder;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Sign-in screen. An e-mail is checked with the server and opens the login sheet (LoginFormViews) to
 * sign in (known e-mail, with forgot password) or to sign up; a phone number gets an OTP to verify;
 * Google and Facebook accounts sign in through the social-login call. After sign-in LoginHandler
 * routes by the "path" extra.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * onActivityResult handles this request code itself and passes every other code to Facebook's
     * callbackManager.
     */
    public static final int GOOGLE_SIGN_IN = 9001;

    /** The phone-OTP part of the screen. */
    public static final class Binding {
        public final EditText phoneField;
        public final Button sendOtpButton;
        public final TextView otpLabel;
        public final EditText otpField;
        public final TextView resendOtpText;
        public final Button verifyOtpButton;

        Binding(View root) {
            phoneField = root.findViewById(R.id.login_phone);
            sendOtpButton = root.findViewById(R.id.login_send_otp);
            otpLabel = root.findViewById(R.id.login_otp_label);
            otpField = root.findViewById(R.id.login_otp);
            resendOtpText = root.findViewById(R.id.login_resend_otp);
            verifyOtpButton = root.findViewById(R.id.login_verify_otp);
        }
    }

    public LoginHandler loginHandler;
    public LoginFormViews loginForm;
    public Binding binding;
    public ProgressBar progressBar;
    public TextInputLayout emailLayout;
    public CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // android.R.id.content is the frame holding activity_login, so Binding searches only this
        // screen's views.
        binding = new Binding(findViewById(android.R.id.content));
        progressBar = findViewById(R.id.login_progress);
        emailLayout = findViewById(R.id.login_email_layout);
        // The handler's repository is the AuthApiClient that every request on this screen goes
        // through.
        loginHandler = new LoginHandler(this);

        findViewById(R.id.login_close).setOnClickListener(v -> finish());
        findViewById(R.id.login_continue).setOnClickListener(v -> checkEmail());
        binding.sendOtpButton.setOnClickListener(v -> sendOtp());
        binding.resendOtpText.setOnClickListener(v -> resendOtp());
        binding.verifyOtpButton.setOnClickListener(v -> verifyOtp());
        findViewById(R.id.login_google).setOnClickListener(v -> signInWithGoogle());

        // The manager must be registered before the Facebook flow starts, because onActivityResult
        // forwards its result here.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Success leaves the progress bar up, since the Graph request in facebookSignedIn
                // is still to run.
                facebookSignedIn(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                // A cancelled login only hides progress, with no message.
                hideProgress();
            }

            @Override
            public void onError(@NonNull FacebookException error) {
                hideProgress();
                showToast("Unable to login with Facebook");
            }
        });
        // Progress is shown before the Facebook flow; onCancel, onError or the Graph answer hide
        // it.
        findViewById(R.id.login_facebook).setOnClickListener(v -> {
            showProgress();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        });
    }

    /** Asks the server whether the e-mail has an account, then opens the sheet to sign in or up. */
    public final void checkEmail() {
        final String email = emailLayout.getEditText().getText().toString().trim();
        emailLayout.setError(null);
        // An invalid address only sets the field error; no request is made.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.setError("Enter a valid email");
            return;
        }
        showProgress();
        loginHandler.repository.service.checkUserExists(email).enqueue(new Callback<Response<UserExistsData>>() {
            @Override
            public void onResponse(@NonNull Call<Response<UserExistsData>> call, @NonNull retrofit2.Response<Response<UserExistsData>> response) {
                // Progress is hidden for any HTTP answer. Retrofit gives a null body for non-2xx
                // codes, so those fall into the generic toast.
                hideProgress();
                Response<UserExistsData> body = response.body();
                if (body == null || body.getData() == null) {
                    showToast("Oops! Something went wrong. Please try again.");
                    return;
                }
                // An existing account opens the sheet with DEFAULT_TYPE to sign in; an unknown
                // e-mail opens it with type 1 to sign up.
                openLoginForm(email, body.getData().isUserExists() ? LoginFormViews.DEFAULT_TYPE : 1);
            }

            @Override
            public void onFailure(@NonNull Call<Response<UserExistsData>> call, @NonNull Throwable t) {
                // This branch does not hide the progress bar itself.
                loginHandler.handleError(t);
            }
        });
    }

    /** Type 0 signs the e-mail in, any other type signs it up. */
    public final void openLoginForm(String email, int type) {
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putInt("type", type);
        // A new sheet is made on each call and kept in loginForm, so the field always points to
        // the latest one.
        loginForm = new LoginFormViews();
        loginForm.setArguments(args);
        loginForm.show(getSupportFragmentManager(), "LoginFormViews");
    }

    public final void sendOtp() {
        String phone = binding.phoneField.getText().toString().trim();
        // Exactly 10 characters after trimming are required, and digits are not checked. "98765
        // 43210" is 11 characters and is rejected.
        if (phone.length() != 10) {
            showError("Enter valid phone number");
            return;
        }
        showProgress();
        AuthApiClient client = loginHandler.repository;
        // The final argument is 0 here and 1 in resendOtp, so the same callback class serves both
        // calls.
        client.service.sendOtp(phone, true).enqueue(new OtpSendCallback(client, phone, new TaggedHolder(loginHandler, phone), 0));
    }

    /**
     * Resend does no length check and shows no progress. It sends LoginHandler.lastOtpId, a static
     * that verifyOtp also reads.
     */
    public final void resendOtp() {
        String phone = binding.phoneField.getText().toString().trim();
        AuthApiClient client = loginHandler.repository;
        client.service.resendOtp(phone, LoginHandler.lastOtpId, true).enqueue(new OtpSendCallback(client, phone, new LoginCallbacks(loginHandler, 4), 1));
    }

    public final void verifyOtp() {
        String otp = binding.otpField.getText().toString().trim();
        String phone = binding.phoneField.getText().toString().trim();
        // The OTP must be exactly 4 characters; anything else stops before a request.
        if (otp.length() != 4) {
            showError("Enter valid OTP");
            return;
        }
        showProgress();
        AuthApiClient client = loginHandler.repository;
        // The same lastOtpId goes into both the request and the callback, so the callback works
        // with the id that was sent.
        client.service.verifyOtp(otp, phone, LoginHandler.lastOtpId, true).enqueue(new VerifyOtpCallback(client, phone, LoginHandler.lastOtpId, otp, new LoginCallbacks(loginHandler, 3)));
    }

    public final void signInWithGoogle() {
        // The options ask only for e-mail and profile. An ID token can therefore be missing, and
        // onActivityResult sends an empty string in its place.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), GOOGLE_SIGN_IN);
    }

    public final void facebookSignedIn(final AccessToken token) {
        // A null object means the Graph request failed. optString returns an empty string for a
        // field that is missing, such as a birthday that was not granted.
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            if (object == null) {
                hideProgress();
                showToast("Unable to login with Facebook");
                return;
            }
            socialLogin(object.optString("email"), object.optString("name"), token.getToken(), token.getUserId(), "facebook", object.optString("birthday"));
        });
        Bundle parameters = new Bundle();
        // Of the requested fields, only email, name and birthday are read from the answer; the
        // user id comes from the access token.
        parameters.putString("fields", "id,name,email,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public final void socialLogin(String email, String name, String accessToken, String userId, String source, String birthday) {
        showProgress();
        AuthApiClient client = loginHandler.repository;
        client.service.socialLogin(email, name, accessToken, userId, source, birthday)
                .enqueue(new SocialLoginCallback(client, new LoginCallbacks(loginHandler, 0), email, name, accessToken, userId, source, birthday));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getResult throws ApiException when the Google sign-in is cancelled or fails. The branch
        // returns, so Facebook's manager never sees this request code.
        if (requestCode == GOOGLE_SIGN_IN) {
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                String token = account.getIdToken() != null ? account.getIdToken() : "";
                socialLogin(account.getEmail(), account.getDisplayName(), token, account.getId(), "google", "");
            } catch (ApiException e) {
                showToast("Unable to login with Google");
            }
            return;
        }
        // Every other request code goes to Facebook's manager, which calls the registered callback
        // when the code is its own.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * This is an alias of hideProgress with the same effect.
     */
    public final void hideLoader() {
        hideProgress();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This is an alias of showToast.
     */
    public final void showMessage(String message) {
        showToast(message);
    }

    /**
     * The progress bar is hidden first, so a validation error stops a visible spinner and is
     * harmless when none was shown.
     */
    public final void showError(String message) {
        hideProgress();
        showToast(message);
    }
}

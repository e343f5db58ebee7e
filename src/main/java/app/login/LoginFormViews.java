/*
 * A bottom-sheet fragment holding the login form, which shows either a sign-in or a sign-up layout
 * depending on the type argument and wires the clickable views to LoginClickListener,
 * LegalLinkSpan and other handlers. onViewCreated binds the views, builds the legal-links text,
 * reads the email and type arguments, and only then attaches the OTP buttons. The listeners read
 * these public fields at tap time rather than receiving values.
 */
package app.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tellabex.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseBottomSheetFragment;

import app.browse.adapter.ViewClickHandler;

public class LoginFormViews extends BaseBottomSheetFragment {

	/**
	 * Type value meaning sign-in; every other value is handled as sign-up, both here and in
	 * LoginClickListener.
	 */
	public static final int DEFAULT_TYPE = 0;

	public TextInputLayout emailLayout;
	public TextInputLayout phoneLayout;
	public TextInputEditText editText;
	public TextInputLayout otpLayout;
	public Button primaryButton;  // sends an OTP to the entered phone number
	public Button altButton;  // verifies the entered OTP
	public TextView resendText;
	public String email;
	public String phone;
	public RelativeLayout passwordSection;
	public TextInputLayout passwordLayout;  // password for email sign-in and sign-up
	public TextView forgotLink;
	public TextView titleView;
	public TextView subtitleView;
	public TextView termsText;
	public TextView actionLabel;
	/**
	 * Stays 0 (sign-in) when no arguments are given, since it is only assigned from them.
	 */
	public int type;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the custom bottom-sheet style in onCreate, before the dialog is built.
		setStyle(STYLE_NORMAL, R.style.PincodeBottomSheetStyle);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		// Makes the sheet open fully expanded each time the dialog is shown.
		getDialog().setOnShowListener(new ExpandOnShowListener());
		return inflater.inflate(R.layout.bottom_sheet_login, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageView ivCloseSheet = view.findViewById(R.id.ivCloseSheet);
		titleView = view.findViewById(R.id.titleView);
		subtitleView = view.findViewById(R.id.subtitleView);
		emailLayout = view.findViewById(R.id.emailLayout);
		phoneLayout = view.findViewById(R.id.phoneLayout);
		editText = view.findViewById(R.id.tietPinCode);
		otpLayout = view.findViewById(R.id.otpLayout);
		primaryButton = view.findViewById(R.id.loginBtn);
		altButton = view.findViewById(R.id.publicButton);
		passwordLayout = view.findViewById(R.id.passwordLayout);
		resendText = view.findViewById(R.id.resend);
		forgotLink = view.findViewById(R.id.forgotLink);
		termsText = view.findViewById(R.id.newUser);
		actionLabel = view.findViewById(R.id.loginText);
		passwordSection = view.findViewById(R.id.passwordSection);
		CardView cardView = view.findViewById(R.id.card_login);

		SpannableString spannableString = new SpannableString(getString(R.string.tnc_sign_up));
		LegalLinkSpan clickableSpan0 = new LegalLinkSpan(this, 0);

		// Span ranges are counted back from the end of the tnc_sign_up string, so they depend on
		// its exact wording: for a 100-character string the terms link covers 62 to 80 and the
		// privacy link 85 to 100. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
		spannableString.setSpan(new LegalLinkSpan(this, 1), spannableString.length() - 38, spannableString.length() - 20, 33);
		spannableString.setSpan(clickableSpan0, spannableString.length() - 15, spannableString.length(), 33);

		termsText.setText(spannableString);
		// Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
		termsText.setMovementMethod(LinkMovementMethod.getInstance());

		cardView.setOnClickListener(new LoginClickListener(this, 0)); // email sign-in or sign-up

		forgotLink.setOnClickListener(new LoginClickListener(this, 1));

		ivCloseSheet.setOnClickListener(new ViewClickHandler(9, this));

		// Without arguments the email stays null and the layout keeps its inflated defaults, while
		// taps still act as sign-in.
		if (getArguments() != null) {
			email = getArguments().getString("email");
			type = getArguments().getInt("type");
			// Sign-in hides the password section and terms and shows the forgot link; sign-up does
			// the reverse, and both prefill the email box.
			if (type == DEFAULT_TYPE) {
				String str = email;
				passwordSection.setVisibility(View.GONE);
				titleView.setText(R.string.sign_in_heading);
				subtitleView.setText(R.string.sign_in_sub_heading);
				emailLayout.getEditText().setText(str);
				actionLabel.setText("Login");
				forgotLink.setVisibility(View.VISIBLE);
				termsText.setVisibility(View.GONE);
			} else {
				String str = email;
				passwordSection.setVisibility(View.VISIBLE);
				titleView.setText(R.string.sign_up_heading);
				subtitleView.setText(R.string.sign_up_sub_heading);
				emailLayout.getEditText().setText(str);
				actionLabel.setText("Register");
				forgotLink.setVisibility(View.GONE);
				termsText.setVisibility(View.VISIBLE);
			}
		}


		primaryButton.setOnClickListener(new LoginClickListener(this, 2)); // Phone Login Call
		resendText.setOnClickListener(new LoginClickListener(this, 3)); //for resending otp
		altButton.setOnClickListener(new LoginClickListener(this, 4));   // Verify Otp Button

		editText.setOnFocusChangeListener(new PhoneFocusListener(this));

	}
}

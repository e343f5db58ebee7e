/*
 * Shows a bottom-sheet form where the user verifies a phone number by OTP and then submits name
 * and address details to request a free sizer. The sheet holds the binding, four OTP observers and
 * lazily built view models. SizeFormClickListener does the work for each button and reads all of
 * these back through the sheet. onCreateView must run first, because onViewCreated reads binding
 * to wire the listeners and create the observers. onDestroy later detaches whichever observers
 * exist. The static OptionsViewModel.defaultValue is cleared on each view creation and is read by
 * the listener as the OTP id.
 */
package app.productsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.account.SignOutNotifier
import app.base.BaseBottomSheetFragment
import app.home.ObserverFunctionAdapter
import app.home.callbacks.SectionCallback
import app.productpage.OptionsViewModel
import app.productpage.ProductPageViewModel
import app.productpage.ResultViewModel
import com.tellabex.android.R
import app.binding.FragmentProductSizeFormBottomSheetBinding
import com.tellabex.android.helper.SharedPreferenceHandler
import java.text.MessageFormat

class ProductSizeFormBottomSheet : BaseBottomSheetFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProductSizeFormBottomSheetBinding
    /**
     * Created in onViewCreated and attached by the click listener on each send, verify, resend or
     * submit; they are kept here so onDestroy can detach them.
     */
    var sendOtpObserver: OtpObserver? = null
    var verifyOtpObserver: OtpObserver? = null
    var resendOtpObserver: OtpObserver? = null
    var submitObserver: OtpObserver? = null
    /**
     * Each view model is built on first read by ViewModelInitializer, with the number choosing the
     * kind; 3 and 1 are scoped to the activity and so shared with it, while 2 and 0 belong to this
     * sheet.
     */
    val productViewModel by lazy { ViewModelInitializer(this, 3).invoke() as ProductPageViewModel }
    val formViewModel by lazy { ViewModelInitializer(this, 2).invoke() as ResultViewModel }
    val otpViewModel by lazy { ViewModelInitializer(this, 0).invoke() as OptionsViewModel }
    val userViewModel by lazy { ViewModelInitializer(this, 1).invoke() as SignOutNotifier }
    /**
     * The submit branch of the click listener refuses to post the details until this is true.
     */
    var phoneVerified = false
    /**
     * Locks the phone field and dims the save button to half opacity; the send-OTP click calls it
     * before the request goes out.
     */
    fun disableFields() {
        binding.phoneLayout.isEnabled = false
        binding.saveButton.isEnabled = false
        binding.saveButton.alpha = .5F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for it to apply.
        setStyle(STYLE_NORMAL, R.style.PincodeBottomSheetStyle)
    }

    companion object {
        val TAG = ProductSizeFormBottomSheet::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_size_form_bottom_sheet, container, false)
        return binding.root
    }

    // Reads a lateinit property, giving null while it has not been assigned yet
    private fun <T> readIfInitialized(read: () -> T): T? =
        try {
            read()
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    /**
     * Each observer that was created is detached from its stream; readIfInitialized skips a stream
     * whose lateinit property was never assigned, as when no OTP was ever sent.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendOtpObserver?.let { observer -> readIfInitialized { otpViewModel.sendOtpLiveData }?.removeObserver(observer) }
        verifyOtpObserver?.let { observer -> readIfInitialized { otpViewModel.verifyOtpLiveData }?.removeObserver(observer) }
        resendOtpObserver?.let { observer -> readIfInitialized { otpViewModel.resendOtpLiveData }?.removeObserver(observer) }
        submitObserver?.let { observer -> readIfInitialized { formViewModel.isFormSubmitted }?.removeObserver(observer) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryType = productViewModel.product?.categoryType
        // Drops the category's last character, so "Rings" gives "Ring"; a null category leaves
        // text null.
        val text = categoryType?.substring(0, categoryType.length - 1)
        binding.zipLabel.text = MessageFormat.format("Request for a Free {0} Sizer", text)
        // Clears the shared OTP id, so the verify branch shows an error toast until the id is set
        // again.
        OptionsViewModel.defaultValue = ""
        // Only a logged-in user triggers the refresh and the observer, which is bound to the
        // fragment's own lifecycle.
        if (SharedPreferenceHandler.getInstance().isLoggedIn()) {
            userViewModel.refresh()
            userViewModel.loggedOutStateLiveData.observe(this, ObserverFunctionAdapter(4, SectionCallback(3, this)))
        }
        // The codes pick the listener branch: 0 dismisses, 1 sends the OTP, 2 verifies it, 3
        // resends it and 4 (any other value) validates and submits the form.
        binding.titleView.setOnClickListener(SizeFormClickListener(this, 0))
        binding.saveButton.setOnClickListener(SizeFormClickListener(this, 1))
        binding.cancelButton.setOnClickListener(SizeFormClickListener(this, 2))
        binding.countryLabel.setOnClickListener(SizeFormClickListener(this, 3))
        binding.stateLabel.setOnClickListener(SizeFormClickListener(this, 4))
        // The listener attaches these with !!, which holds because a click can only arrive after
        // this method has run.
        sendOtpObserver = OtpObserver(this, 0)
        verifyOtpObserver = OtpObserver(this, 1)
        resendOtpObserver = OtpObserver(this, 2)
        submitObserver = OtpObserver(this, 3)
        binding.nameLayout.editText?.addTextChangedListener(CertificateTabListener(this, 0))
        binding.phoneInput.addTextChangedListener(CertificateTabListener(this, 1))
        binding.emailInput.addTextChangedListener(CertificateTabListener(this, 2))
    }
}

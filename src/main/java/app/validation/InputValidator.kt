package app.validation

import android.util.Patterns

/**
 * Checks on what the user types into the forms: an e-mail address, and a ten-digit mobile number
 * (Indian numbers start with 6 to 9).
 */
object InputValidator {

    private val MOBILE = Regex("[6-9][0-9]{9}")

    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && MOBILE.matches(phone.trim())

    @JvmStatic
    fun isValidMobile(mobile: String?): Boolean = isValidPhone(mobile)

    @JvmStatic
    fun isValidPhoneNumber(phone: String?): Boolean = isValidPhone(phone)
}

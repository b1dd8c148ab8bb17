package utils

/** A mainland mobile number: 11 digits starting with 1. */
object PhoneValidator {
    private val MOBILE = Regex("1\\d{10}")

    @JvmStatic
    fun isValidPhone(phone: String?) = phone != null && MOBILE.matches(phone)

    @JvmStatic
    fun isValid(phone: String?) = isValidPhone(phone)
}

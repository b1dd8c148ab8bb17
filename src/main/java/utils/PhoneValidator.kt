package utils

/** A mainland mobile number: 11 digits starting with 1. */
object PhoneValidator {
    private val PHONE = Regex("1\\d{10}")

    @JvmStatic
    fun isValidPhone(phone: String?) = phone != null && PHONE.matches(phone)

    @JvmStatic
    fun isValid(phone: String?) = isValidPhone(phone)
}

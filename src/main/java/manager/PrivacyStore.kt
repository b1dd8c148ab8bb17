package manager

import android.content.Context

/** Whether the user has agreed to the privacy policy; SDKs that collect data start only after that. */
class PrivacyStore private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("privacy", Context.MODE_PRIVATE)

    var isAgreed: Boolean
        get() = prefs.getBoolean(KEY_AGREED, false)
        set(value) = prefs.edit().putBoolean(KEY_AGREED, value).apply()

    companion object {
        private const val KEY_AGREED = "agreed"

        @JvmStatic
        fun getInstance(context: Context) = PrivacyStore(context.applicationContext)
    }
}

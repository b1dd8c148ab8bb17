package util

import android.content.Context
import android.content.SharedPreferences
import com.calrelor.shoppingmall.application.MyApplication

/** One SharedPreferences file of the app. */
class SpUtils private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    companion object {
        @JvmStatic
        fun get(name: String) = SpUtils(MyApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}

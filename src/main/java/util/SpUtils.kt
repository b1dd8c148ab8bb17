package util

import android.content.Context
import android.content.SharedPreferences
import com.calrelor.shoppingmall.application.MyApplication

/** Named SharedPreferences files of the app. */
object SpUtils {
    @JvmStatic
    fun get(name: String) = Prefs(MyApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE))

    class Prefs(private val prefs: SharedPreferences) {
        fun getString(key: String, def: String?): String? = prefs.getString(key, def)

        fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    }
}

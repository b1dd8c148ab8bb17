/*
 * Keeps search history and the custom-goods guide flag in the "search" preferences file.
 */
package cache

import android.content.Context
import com.calrelor.shoppingmall.application.MyApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The search screen's store: recent search words and whether the custom-goods guide is still to be shown. */
object UserManager {
    private const val KEY_HISTORY = "history"
    private const val KEY_CUSTOM_TIP = "custom_tip"
    private val prefs get() = MyApplication.instance.getSharedPreferences("search", Context.MODE_PRIVATE)

    /**
     * Stored as a JSON array. The "[]" default gives an empty list before anything has been saved.
     */
    fun getHistory(): MutableList<String> =
        Gson().fromJson(prefs.getString(KEY_HISTORY, "[]"), object : TypeToken<MutableList<String>>() {}.type)

    /**
     * Replaces the whole stored list with the given words.
     */
    fun saveHistory(words: List<String>) = prefs.edit().putString(KEY_HISTORY, Gson().toJson(words)).apply()

    /**
     * Defaults to false when no value has been stored.
     */
    fun hasCustomTip() = prefs.getBoolean(KEY_CUSTOM_TIP, false)

    fun setCustomTip(show: Boolean) = prefs.edit().putBoolean(KEY_CUSTOM_TIP, show).apply()

    fun clearCustomTip() = setCustomTip(false)
}

/*
 * Writes debug log lines under one fixed tag, logging a null message as the text null.
 */
package g7

import android.util.Log

object LogUtils {
    private const val TAG = "shoppingmall"

    @JvmStatic
    fun log(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }
}

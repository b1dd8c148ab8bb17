package utils

import android.content.Context
import android.content.res.Resources

object DimenUtils {
    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun dp2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels
}

package unnamed

import android.content.res.Resources

object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Int) = dp * Resources.getSystem().displayMetrics.density
}

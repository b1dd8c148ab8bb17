package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

object ResourceUtils {
    @JvmStatic
    fun getColor(context: Context, id: Int) = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getColorCompat(context: Context, id: Int) = getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
}

package unnamed

import android.content.Context
import androidx.annotation.ColorRes

fun colorOf(context: Context, @ColorRes id: Int) = ResourceUtils.getColor(context, id)

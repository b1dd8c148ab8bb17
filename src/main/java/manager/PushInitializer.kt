package manager

import android.content.Context
import helper.UmengHelper

/** Push needs the Umeng SDK initialised; called once the user agrees to the privacy policy. */
object PushInitializer {
    @JvmStatic
    fun init(context: Context) = UmengHelper.init(context)
}

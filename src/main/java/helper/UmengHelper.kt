package helper

import android.content.Context
import com.calrelor.shoppingmall.R
import com.umeng.commonsdk.UMConfigure

/** Umeng set-up: preInit at every start, init only once the privacy policy is agreed. */
object UmengHelper {
    @JvmStatic
    fun preInit(context: Context) =
        UMConfigure.preInit(context, context.getString(R.string.umeng_app_key), context.getString(R.string.umeng_channel))

    @JvmStatic
    fun init(context: Context) = UMConfigure.init(
        context, context.getString(R.string.umeng_app_key), context.getString(R.string.umeng_channel),
        UMConfigure.DEVICE_TYPE_PHONE, context.getString(R.string.umeng_message_secret)
    )
}

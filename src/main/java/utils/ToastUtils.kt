package utils

import android.widget.Toast
import com.calrelor.shoppingmall.application.MyApplication

/** Short toasts on the application context; an empty message shows nothing. */
object ToastUtils {
    @JvmField
    val instance = this

    @JvmStatic
    fun show(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShort(msg: String?) = show(msg)

    @JvmStatic
    fun showToast(msg: String?) = show(msg)
}

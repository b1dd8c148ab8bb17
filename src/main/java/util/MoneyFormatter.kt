package util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import com.calrelor.shoppingmall.application.MyApplication
import g7.ActivityUtils
import java.math.RoundingMode
import java.text.DecimalFormat

/** Amounts as "0.00", plus the small text and device helpers the screens hang on it. */
object MoneyFormatter {

    @JvmStatic
    fun format(amount: Double): String = DecimalFormat("0.00").apply { roundingMode = RoundingMode.HALF_UP }.format(amount)

    @JvmStatic
    fun formatMoney(amount: Double) = format(amount)

    @JvmStatic
    fun formatAmount(amount: Double) = format(amount)

    @JvmStatic
    fun formatPrice(amount: Double) = format(amount)

    @JvmStatic
    fun copyToClipboard(text: String?) {
        val clipboard = MyApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    @JvmStatic
    fun copyText(text: String?) = copyToClipboard(text)

    @JvmStatic
    fun callPhone(context: Context, phone: String?) =
        context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    @JvmStatic
    fun getVersionName(): String = MyApplication.instance.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }

    @JvmStatic
    fun isDestroyed(activity: Activity) = ActivityUtils.isDestroyed(activity)

    @JvmStatic
    fun isValidEmail(email: String?) = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.enity.VersionBean
import util.MoneyFormatter
import utils.ToastUtils
import com.calrelor.shoppingmall.mvp.model.VersionBean as MVersionBean

/**
 * Offers the server's version when it is newer than the installed one; "立即更新" opens its download
 * link. A [replace] version can't be put off. A check the user asked for ([manual]) says when the app
 * is up to date.
 */
class VersionDialog(private val activity: Activity, private val manual: Boolean) {

    fun show(bean: VersionBean?) = show(bean?.version, bean?.subject, bean?.downLoad, bean?.replace == true)

    fun show(bean: MVersionBean?) = show(bean?.version, bean?.subject, bean?.downLoad, bean?.replace == true)

    private fun show(version: String?, subject: String?, url: String?, replace: Boolean) {
        if (version == null || compare(version, MoneyFormatter.getVersionName()) <= 0) {
            if (manual) ToastUtils.show(activity.getString(R.string.version_latest))
            return
        }
        val builder = AlertDialog.Builder(activity).setTitle(activity.getString(R.string.version_title, version)).setMessage(subject)
            .setCancelable(!replace)
            .setPositiveButton(R.string.version_update) { _, _ -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        if (!replace) builder.setNegativeButton(R.string.version_later, null)
        builder.show()
    }

    /** Compares dotted versions number by number ("2.1.10" > "2.1.9"). */
    private fun compare(a: String, b: String): Int {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d
        }
        return 0
    }
}

package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.mvp.model.VersionBean

/**
 * Offers a newer version than the installed one: "update" opens its download address. A forced update ([VersionBean.replace])
 * can't be put off. When [manual], a check that finds nothing newer says so.
 */
class VersionDialog(private val activity: Activity, private val manual: Boolean) {
    fun show(bean: VersionBean?) {
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        if (bean == null || compare(bean.version, installed) <= 0) {
            if (manual) Toast.makeText(activity, R.string.version_latest, Toast.LENGTH_SHORT).show()
            return
        }
        val builder = AlertDialog.Builder(activity)
            .setTitle(bean.subject ?: activity.getString(R.string.version_title, bean.version))
            .setMessage(bean.replaceBody)
            .setCancelable(!bean.replace)
            .setPositiveButton(R.string.version_update) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.downLoad)))
            }
        if (!bean.replace) builder.setNegativeButton(R.string.version_later, null)
        builder.show()
    }

    /** Compares dotted versions number by number: "2.1.10" is newer than "2.1.9". */
    private fun compare(a: String?, b: String?): Int {
        val x = a.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d
        }
        return 0
    }
}

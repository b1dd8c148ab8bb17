package app.shop.core.util

import android.app.Dialog
import android.util.Base64
import java.io.File
import java.io.IOException
import utils.ToastUtils

/** Turns picture files into the Base64 text a photo order carries. */
class FileHelper {
    private var dialog: Dialog? = null

    /** The loading dialog to close when a file cannot be read. */
    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    /** The file's bytes as Base64; empty, with the loading dialog closed and a toast, when it cannot be read. */
    fun encodeFile(path: String): String = try {
        Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
    } catch (e: IOException) {
        dialog?.dismiss()
        ToastUtils.show("图片读取失败")
        ""
    }
}

package dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.databinding.DialogLoadingBinding
import com.calrelor.shoppingmall.databinding.DialogQuantityBinding
import java.util.Calendar

/**
 * The app's dialogs. Two-button dialogs run doOKAction/doCancelAction from their buttons only; a back press just
 * closes them. A one-button dialog that carries a callback can't be closed without it.
 */
object DialogHelper {
    @JvmField
    val instance = this

    interface ActionListener {
        fun doOKAction()
        fun doCancelAction()
    }

    interface DialogCallback : ActionListener
    interface OnDialogAction : ActionListener
    interface ConfirmCallback : ActionListener
    interface OnDialogClickListener : ActionListener
    interface Callback : ActionListener
    interface OnDialogListener : ActionListener
    interface OnConfirmListener : ActionListener
    interface Listener : ActionListener

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    fun interface NumberListener {
        fun onNumber(value: Int)
    }

    @JvmStatic
    fun createLoading(context: Context, text: String?): Dialog {
        val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
        binding.tvMessage.text = text
        binding.tvMessage.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return Dialog(context, R.style.LoadingDialog).apply { setContentView(binding.root) }
    }

    @JvmStatic
    fun createLoadingDialog(context: Context, text: String?) = createLoading(context, text)

    @JvmStatic
    fun create(context: Context, text: String?) = createLoading(context, text)

    @JvmStatic
    fun dismissDialog(context: Context?, dialog: Dialog?) {
        if (dialog != null && dialog.isShowing && !(context is Activity && context.isDestroyed)) dialog.dismiss()
    }

    @JvmStatic
    fun createDialog(context: Context): AlertDialog = AlertDialog.Builder(context).create()

    /** Shows the dialog with the given layout as its whole content and returns that content. */
    @JvmStatic
    fun inflateDialogView(context: Context, dialog: AlertDialog, layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        dialog.show()
        dialog.window!!.setContentView(view)
        return view
    }

    private fun alert(
        context: Context, title: CharSequence?, message: CharSequence?, okText: CharSequence?, cancelText: CharSequence?,
        onOk: (() -> Unit)?, onCancel: (() -> Unit)? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(okText ?: context.getString(R.string.dialog_ok)) { _, _ -> onOk?.invoke() }
        if (cancelText != null) builder.setNegativeButton(cancelText) { _, _ -> onCancel?.invoke() }
        else builder.setCancelable(onOk == null)
        return builder.show()
    }

    private fun confirm(context: Context, title: String?, content: String?, okText: String?, cancelText: String?, onOk: () -> Unit, onCancel: () -> Unit = {}) {
        alert(context, title, content, okText, cancelText ?: context.getString(R.string.dialog_cancel), onOk, onCancel)
    }

    private fun confirm(context: Context, title: String?, content: String?, okText: String?, cancelText: String?, listener: ActionListener) =
        confirm(context, title, content, okText, cancelText, listener::doOKAction, listener::doCancelAction)

    @JvmStatic
    fun showConfirm(context: Context, content: String?, onOk: Runnable) = confirm(context, null, content, null, null, onOk::run)

    @JvmStatic
    fun showConfirm(context: Context, content: String?, okText: String? = null, cancelText: String? = null, actionListener: ActionListener) =
        confirm(context, null, content, okText, cancelText, actionListener)

    @JvmStatic
    @JvmName("showConfirm\$default")
    fun showConfirmDefault(helper: DialogHelper, context: Context, content: String?, okText: String?, cancelText: String?, listener: ActionListener, mask: Int, marker: Any?) =
        showConfirm(context, content, okText, cancelText, listener)

    @JvmStatic
    fun showConfirmDialog(context: Context, content: String?, onOk: Runnable) = showConfirmDialog(context, content, null, onOk)

    @JvmStatic
    fun showConfirmDialog(context: Context, content: String?, okText: String?, onOk: Runnable) = confirm(context, null, content, okText, null, onOk::run)

    @JvmStatic
    fun showConfirmDialog(context: Context, content: String?, okText: String? = null, cancelText: String? = null, listener: ActionListener) =
        confirm(context, null, content, okText, cancelText, listener)

    @JvmStatic
    fun showConfirmDialog(context: Context, title: String?, content: String?, okText: String?, cancelText: String?, listener: ActionListener) =
        confirm(context, title, content, okText, cancelText, listener)

    @JvmStatic
    fun showConfirmDialog(context: Context, content: String?, okText: String?, cancelText: String?, listener: ConfirmListener) =
        confirm(context, null, content, okText, cancelText, listener::onConfirm, listener::onCancel)

    @JvmStatic
    fun showDialog(context: Context, content: String?, okText: String? = null, cancelText: String? = null, listener: ActionListener) =
        confirm(context, null, content, okText, cancelText, listener)

    @JvmStatic
    @JvmName("showDialog\$default")
    fun showDialogBridge(helper: DialogHelper, context: Context, content: String?, okText: String?, cancelText: String?, listener: ActionListener, mask: Int, marker: Any?) =
        showDialog(context, content, okText, cancelText, listener)

    @JvmStatic
    fun showDialogDefault(helper: DialogHelper, context: Context, content: String?, okText: String?, cancelText: String?, listener: ActionListener, mask: Int, marker: Any?) =
        showDialog(context, content, okText, cancelText, listener)

    @JvmStatic
    fun showAlertDialog(context: Context, title: String?, onOk: Runnable) {
        alert(context, title, null, null, null, onOk::run)
    }

    @JvmStatic
    fun showAlertDialog(context: Context, title: String?, message: String? = null, listener: ActionListener) =
        confirm(context, title, message, null, null, listener)

    @JvmStatic
    fun showPurchaseFull(context: Context, title: String?, message: String?, listener: ActionListener) =
        confirm(context, title, message, null, null, listener)

    @JvmStatic
    fun showMessageDialog(context: Context, content: String?, onOk: Runnable? = null) {
        alert(context, null, content, null, null, onOk?.let { it::run })
    }

    @JvmStatic
    fun showTipDialog(context: Context, content: String?, okText: String?) {
        alert(context, null, content, okText, null, null)
    }

    @JvmStatic
    fun showTip(context: Context, content: String?, okText: String?) = showTipDialog(context, content, okText)

    /** First-launch consent: agreeing runs [onAgree]; declining closes [activity], as the app can't be used without it. */
    @JvmStatic
    fun showPrivacy(activity: Activity, onAgree: Runnable) {
        alert(
            activity, activity.getString(R.string.privacy_title), activity.getString(R.string.privacy_message),
            activity.getString(R.string.privacy_agree), activity.getString(R.string.privacy_disagree), onAgree::run, activity::finish
        ).setCancelable(false)
    }

    /** Asks for a quantity from 0 to [max]; a larger one shows [overTip] and keeps the dialog open. */
    @JvmStatic
    fun showQuantityDialog(context: Context, max: Int, current: Int, listener: NumberListener, overTip: String?) {
        val binding = DialogQuantityBinding.inflate(LayoutInflater.from(context))
        binding.etQuantity.setText(current.toString())
        binding.etQuantity.setSelection(binding.etQuantity.length())
        val dialog = AlertDialog.Builder(context).setView(binding.root)
            .setPositiveButton(R.string.dialog_ok, null).setNegativeButton(R.string.dialog_cancel, null).show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val value = binding.etQuantity.text.toString().toIntOrNull() ?: return@setOnClickListener
            if (value > max) {
                Toast.makeText(context, overTip ?: context.getString(R.string.quantity_over_stock), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            listener.onNumber(value)
        }
    }

    @JvmStatic
    @JvmName("showQuantityDialog\$default")
    fun showQuantityDialogBridge(helper: DialogHelper, context: Context, max: Int, current: Int, listener: NumberListener, overTip: String?, mask: Int, marker: Any?) =
        showQuantityDialog(context, max, current, listener, overTip)

    @JvmStatic
    @JvmName("showQuantityPicker\$default")
    fun showQuantityPickerBridge(helper: DialogHelper, context: Context, max: Int, current: Int, listener: NumberListener, overTip: String?, mask: Int, marker: Any?) =
        showQuantityDialog(context, max, current, listener, overTip)

    @JvmStatic
    fun showQuantityInputDialog(context: Context, max: Int, current: Int, listener: NumberListener, overTip: String?) =
        showQuantityDialog(context, max, current, listener, overTip)

    @JvmStatic
    fun showCountPicker(context: Context, max: Int, current: Int, listener: NumberListener, overTip: String?) =
        showQuantityDialog(context, max, current, listener, overTip)

    /** Offers this year and the four before it, labelled like "2024年". */
    @JvmStatic
    fun showYearPicker(context: Context, onPick: (String) -> Unit) {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val years = (year downTo year - 4).map { "${it}年" }.toTypedArray()
        AlertDialog.Builder(context).setItems(years) { _, which -> onPick(years[which]) }.show()
    }
}

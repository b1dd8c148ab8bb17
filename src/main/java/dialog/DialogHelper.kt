/*
 * Routes most dialog calls into two private builders: alert, which makes a platform AlertDialog
 * with one or two buttons, and confirm, which always adds a cancel button. The many public names
 * and listener interfaces are aliases over those builders. Functions named like Kotlin's
 * default-argument bridges ignore their mask and marker and forward the arguments as given. The
 * loading, quantity, year, invoice-type and refund-reason dialogs build their own views, and both
 * spec pickers flatten a spec tree through specRows into rows for SpecDialog.
 */
package dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import callback.CartCallback
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.databinding.DialogLoadingBinding
import com.calrelor.shoppingmall.databinding.DialogQuantityBinding
import com.calrelor.shoppingmall.databinding.DialogReasonPickerBinding
import com.calrelor.shoppingmall.enity.GoodsBean
import com.calrelor.shoppingmall.enity.GoodsSpecBean
import com.calrelor.shoppingmall.enity.PurchaseItemBean
import com.calrelor.shoppingmall.enity.RefundReasonBean
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean
import com.calrelor.shoppingmall.mvp.view.AddPurcaseView
import com.calrelor.shoppingmall.ui.adapter.RefundReasonAdapter
import store.InvoiceTypeStore
import util.MoneyFormatter
import java.util.Calendar

/**
 * The app's dialogs. Two-button dialogs run doOKAction/doCancelAction from their buttons only; a back press just
 * closes them. A one-button dialog that carries a callback can't be closed without it.
 */
object DialogHelper {
    /**
     * Lets Java callers write DialogHelper.instance, as they would for a singleton field.
     */
    @JvmField
    val instance = this

    /**
     * The shared two-outcome contract; OK and cancel map onto a dialog's positive and negative
     * buttons.
     */
    interface ActionListener {
        fun doOKAction()
        fun doCancelAction()
    }

    /**
     * These eight names add no members, so a listener implementing any of them fits each
     * ActionListener parameter below.
     */
    interface DialogCallback : ActionListener
    interface OnDialogAction : ActionListener
    interface ConfirmCallback : ActionListener
    interface OnDialogClickListener : ActionListener
    interface Callback : ActionListener
    interface OnDialogListener : ActionListener
    interface OnConfirmListener : ActionListener
    interface Listener : ActionListener

    /**
     * The same two outcomes under other names; showConfirmDialog adapts it with method references.
     */
    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface NumberListener {
        fun onNumber(value: Int)
    }

    /**
     * Builds but doesn't show a LoadingDialog-styled dialog; null or empty text hides the message
     * line instead of leaving a blank one.
     */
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

    /**
     * Dismisses only a dialog that is showing, and skips it when the context is an Activity
     * already destroyed; a non-Activity context never blocks it.
     */
    @JvmStatic
    fun dismissDialog(context: Context?, dialog: Dialog?) {
        if (dialog != null && dialog.isShowing && !(context is Activity && context.isDestroyed)) dialog.dismiss()
    }

    /**
     * Created unshown; inflateDialogView shows it.
     */
    @JvmStatic
    fun createDialog(context: Context): AlertDialog = AlertDialog.Builder(context).create()

    /** Shows the dialog with the given layout as its whole content and returns that content. */
    @JvmStatic
    fun inflateDialogView(context: Context, dialog: AlertDialog, layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        // Showing first matters: AlertDialog installs its own layout when it is first created
        // during show(), which would replace content set on the window earlier.
        dialog.show()
        dialog.window!!.setContentView(view)
        return view
    }

    /**
     * The core builder: a null cancelText yields a single OK button, and then cancelability
     * depends on whether an OK callback exists.
     */
    private fun alert(
        context: Context, title: CharSequence?, message: CharSequence?, okText: CharSequence?, cancelText: CharSequence?,
        onOk: (() -> Unit)?, onCancel: (() -> Unit)? = null
    ): AlertDialog {
        // A null okText falls back to dialog_ok; the positive button always exists, even when its
        // callback is null.
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(okText ?: context.getString(R.string.dialog_ok)) { _, _ -> onOk?.invoke() }
        // For example, showTipDialog passes no callback, so back closes it, while
        // showMessageDialog with a Runnable does, so only OK closes it; two-button dialogs keep
        // the builder's default of cancelable.
        if (cancelText != null) builder.setNegativeButton(cancelText) { _, _ -> onCancel?.invoke() }
        else builder.setCancelable(onOk == null)
        // Returns the shown dialog so that showPrivacy can change its cancelability afterwards.
        return builder.show()
    }

    /**
     * Always yields two buttons, since a null cancelText becomes dialog_cancel; onCancel defaults
     * to doing nothing.
     */
    private fun confirm(context: Context, title: String?, content: String?, okText: String?, cancelText: String?, onOk: () -> Unit, onCancel: () -> Unit = {}) {
        alert(context, title, content, okText, cancelText ?: context.getString(R.string.dialog_cancel), onOk, onCancel)
    }

    /**
     * Adapts an ActionListener into the two lambdas through bound method references.
     */
    private fun confirm(context: Context, title: String?, content: String?, okText: String?, cancelText: String?, listener: ActionListener) =
        confirm(context, title, content, okText, cancelText, listener::doOKAction, listener::doCancelAction)

    @JvmStatic
    fun showConfirm(context: Context, content: String?, onOk: Runnable) = confirm(context, null, content, null, null, onOk::run)

    @JvmStatic
    fun showConfirm(context: Context, content: String?, okText: String? = null, cancelText: String? = null, actionListener: ActionListener) =
        confirm(context, null, content, okText, cancelText, actionListener)

    /**
     * Carries the JVM name of Kotlin's default-argument bridge for showConfirm; helper, mask and
     * marker are ignored, so null labels still reach confirm and fall back to the stock strings
     * there.
     */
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

    /**
     * Maps onConfirm and onCancel onto the OK and cancel buttons.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, content: String?, okText: String?, cancelText: String?, listener: ConfirmListener) =
        confirm(context, null, content, okText, cancelText, listener::onConfirm, listener::onCancel)

    @JvmStatic
    fun showDialog(context: Context, content: String?, okText: String? = null, cancelText: String? = null, listener: ActionListener) =
        confirm(context, null, content, okText, cancelText, listener)

    /**
     * Same forwarding as the bridge above; the next function does the same under a plain name.
     */
    @JvmStatic
    @JvmName("showDialog\$default")
    fun showDialogBridge(helper: DialogHelper, context: Context, content: String?, okText: String?, cancelText: String?, listener: ActionListener, mask: Int, marker: Any?) =
        showDialog(context, content, okText, cancelText, listener)

    @JvmStatic
    fun showDialogDefault(helper: DialogHelper, context: Context, content: String?, okText: String?, cancelText: String?, listener: ActionListener, mask: Int, marker: Any?) =
        showDialog(context, content, okText, cancelText, listener)

    /**
     * A single button with a callback, so back or an outside touch can't close it.
     */
    @JvmStatic
    fun showAlertDialog(context: Context, title: String?, onOk: Runnable) {
        alert(context, title, null, null, null, onOk::run)
    }

    /**
     * Unlike the Runnable overload, this goes through confirm and so also gets a cancel button.
     */
    @JvmStatic
    fun showAlertDialog(context: Context, title: String?, message: String? = null, listener: ActionListener) =
        confirm(context, title, message, null, null, listener)

    @JvmStatic
    fun showPurchaseFull(context: Context, title: String?, message: String?, listener: ActionListener) =
        confirm(context, title, message, null, null, listener)

    /**
     * With no Runnable the callback is null and the dialog stays cancelable; with one, only OK
     * dismisses it.
     */
    @JvmStatic
    fun showMessageDialog(context: Context, content: String?, onOk: Runnable? = null) {
        alert(context, null, content, null, null, onOk?.let { it::run })
    }

    /**
     * No callback at all: OK just closes it, and back or an outside touch closes it too.
     */
    @JvmStatic
    fun showTipDialog(context: Context, content: String?, okText: String?) {
        alert(context, null, content, okText, null, null)
    }

    @JvmStatic
    fun showTip(context: Context, content: String?, okText: String?) = showTipDialog(context, content, okText)

    /** First-launch consent: agreeing runs [onAgree]; declining closes [activity], as the app can't be used without it. */
    @JvmStatic
    fun showPrivacy(activity: Activity, onAgree: Runnable) {
        // Made non-cancelable after it is shown, so back can't skip the choice; otherwise alert's
        // two-button path would leave it cancelable.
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
        // Puts the cursor after the prefilled number.
        binding.etQuantity.setSelection(binding.etQuantity.length())
        // Null listeners here only create the buttons; the positive one gets its handler below.
        val dialog = AlertDialog.Builder(context).setView(binding.root)
            .setPositiveButton(R.string.dialog_ok, null).setNegativeButton(R.string.dialog_cancel, null).show()
        // Setting the shown button's listener directly bypasses AlertDialog's automatic dismiss,
        // so invalid input can leave the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Non-numeric text such as "1a" is ignored silently, and the dialog stays.
            val value = binding.etQuantity.text.toString().toIntOrNull() ?: return@setOnClickListener
            // For example, with max 5, input 6 toasts overTip (or quantity_over_stock when it is
            // null) and returns, while 5 passes.
            if (value > max) {
                Toast.makeText(context, overTip ?: context.getString(R.string.quantity_over_stock), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            listener.onNumber(value)
        }
    }

    /**
     * This and the next three forward unchanged to showQuantityDialog; the bridges ignore mask and
     * marker.
     */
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
        // With current year Y the items run Y, Y-1 down to Y-4, newest first, and the picked
        // label, suffix included, is passed back.
        val years = (year downTo year - 4).map { "${it}年" }.toTypedArray()
        AlertDialog.Builder(context).setItems(years) { _, which -> onPick(years[which]) }.show()
    }

    /**
     * Picks the invoice type into [InvoiceTypeStore] (0 none, 1 ordinary, 2 special), then runs [onPicked]. The current
     * choice shown is [orderInvoiceType], in an order's own coding (0 ordinary, 1 special, 2 none), or else the stored type.
     */
    @JvmStatic
    fun showInvoiceTypeDialog(context: Context, onPicked: Runnable, orderInvoiceType: Int = -1) {
        // Converts the order coding to the stored one, where (o+1)%3 maps 0→1, 1→2 and 2→0; for
        // example, an order marked special (1) checks item 2. Any negative value, the default,
        // uses the stored type.
        val checked = if (orderInvoiceType < 0) InvoiceTypeStore.invoiceType else (orderInvoiceType + 1) % 3
        AlertDialog.Builder(context).setSingleChoiceItems(R.array.invoice_types, checked) { dialog, which ->
            dialog.dismiss()
            // The item index is stored as is, so invoice_types has to list none, ordinary and
            // special in that order.
            InvoiceTypeStore.invoiceType = which
            onPicked.run()
        }.show()
    }

    /** Picks a refund reason; [current] (a reason's text) is shown as chosen. */
    @JvmStatic
    fun showReasonPicker(context: Context, reasons: List<RefundReasonBean>, current: String?, onPick: (Int) -> Unit) {
        val binding = DialogReasonPickerBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setTitle(R.string.refund_reason_title).setView(binding.root).show()
        val adapter = RefundReasonAdapter()
        // indexOfFirst gives -1 when no reason's msg equals current, including when current is
        // null.
        adapter.selectedPosition = reasons.indexOfFirst { it.msg == current }
        adapter.setList(reasons)
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            onPick(position)
        }
        binding.recyclerView.adapter = adapter
    }

    /** The spec picker of a goods list: "确定" syncs every sku's quantity to the cart through [callback]. */
    @JvmStatic
    fun showSpec(context: Context, goods: GoodsBean, specHigh: Int, spuSpecTree: List<GoodsSpecBean>?, callback: CartCallback) {
        // Ask-price skus show the spec_ask_price text instead of a formatted figure.
        val rows = specRows(specHigh, spuSpecTree, { it.specSonInfo }, { it.specValueName ?: it.spec }).map { (label, spec) ->
            val price = if (spec.isAskPrice) context.getString(R.string.spec_ask_price) else "¥" + MoneyFormatter.formatPrice(spec.getPrice())
            SpecDialog.Row(spec.skuId, label, price, spec.stock, spec.isSale, spec.quantity)
        }
        // SpecDialog hands back its rows and two more values; all three go to onPurchase, and the
        // last also updates the cart badge.
        SpecDialog(context, goods.spuName, rows) { list, badge, count ->
            callback.onPurchase(list.mapTo(mutableListOf()) { PurchaseItemBean(spuId = goods.id, skuId = it.skuId, quantity = it.quantity, stock = it.stock) }, badge, count)
            callback.updateCartBadge(count)
        }.show()
    }

    @JvmStatic
    fun showSpecSelect(context: Context, goods: GoodsBean, specHigh: Int, spuSpecTree: List<GoodsSpecBean>?, callback: CartCallback) =
        showSpec(context, goods, specHigh, spuSpecTree, callback)

    @JvmStatic
    fun showSpecSelector(context: Context, goods: GoodsBean, specHigh: Int, spuSpecTree: List<GoodsSpecBean>?, callback: CartCallback) =
        showSpec(context, goods, specHigh, spuSpecTree, callback)

    /** The spec picker of the older category list: "确定" hands every sku's quantity to [view].addPurchase. */
    @JvmStatic
    fun showSpecDialog(
        context: Context, goods: com.calrelor.shoppingmall.mvp.model.GoodsBean, specHigh: Int,
        spuSpecTree: List<com.calrelor.shoppingmall.mvp.model.GoodsSpecBean>?, view: AddPurcaseView
    ) {
        // The same flattening as showSpec, but the price comes from the older bean's getPrice over
        // sellPrice, with no ask-price case.
        val rows = specRows(specHigh, spuSpecTree, { it.specSonInfo }, { it.specValueName ?: it.spec }).map { (label, spec) ->
            SpecDialog.Row(spec.skuId, label, "¥" + spec.getPrice(spec.sellPrice), spec.stock, spec.isSale, spec.quantity)
        }
        // The two extra values from SpecDialog are unused here; each row becomes a
        // PostPurchaseBean.
        SpecDialog(context, goods.spuName, rows) { list, _, _ ->
            view.addPurchase(list.map {
                PostPurchaseBean().apply {
                    spuId = goods.id
                    skuId = it.skuId
                    quantity = it.quantity
                    stock = it.stock
                }
            })
        }.show()
    }

    /** The skus of a spec tree with their labels: a two-level tree ([specHigh] 2) lists the children, named after both levels. */
    private fun <T> specRows(specHigh: Int, tree: List<T>?, children: (T) -> List<T>?, name: (T) -> String?): List<Pair<String?, T>> =
        if (specHigh == 2) tree.orEmpty().flatMap { parent -> children(parent).orEmpty().map { "${name(parent)} ${name(it)}" to it } }
        else tree.orEmpty().map { name(it) to it }
}

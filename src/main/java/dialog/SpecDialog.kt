/*
 * Builds a full-width dialog anchored to the bottom of the screen, which inflates one item view
 * per Row into a shared container. The badge always shows the sum of all quantities. Each row
 * changes its Row's quantity in place through one setter lambda, so the list handed to the confirm
 * callback carries the user's edits. A row not on sale shows its text but gets no listeners, so
 * its quantity stays fixed.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.databinding.DialogSpecBinding
import com.calrelor.shoppingmall.databinding.ItemSpecBinding
import com.calrelor.shoppingmall.ui.customview.badge.BadgeView

/**
 * The spec picker at the bottom of the screen: one row per sku with its price and a quantity from 0 to its stock (a sku
 * not on sale stays at its quantity). The badge shows the total; "确定" hands back every row, the badge and that total.
 */
class SpecDialog(context: Context, title: String?, private val rows: List<Row>, onConfirm: (List<Row>, BadgeView, Int) -> Unit) :
    Dialog(context, R.style.BottomDialog) {
    /**
     * quantity is mutable because the dialog writes the picked amount straight into the caller's
     * Row objects.
     */
    class Row(val skuId: Int, val label: String?, val price: String, val stock: Int, val sale: Boolean, var quantity: Int)

    private val binding = DialogSpecBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding.tvName.text = title
        rows.forEach { addRow(it) }
        /**
         * Sets the badge once for the starting quantities, since addRow only updates it when a
         * value changes.
         */
        updateTotal()
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            // The dialog is dismissed before the callback runs. The total is recomputed from all
            // rows, including rows not on sale that kept their starting quantity.
            onConfirm(rows, binding.badge, rows.sumOf { it.quantity })
        }
    }

    private fun addRow(row: Row) {
        // Passing true appends the inflated row to llSpecs, so rows appear in list order.
        val item = ItemSpecBinding.inflate(LayoutInflater.from(context), binding.llSpecs, true)
        item.tvSpec.text = row.label
        item.tvPrice.text = row.price
        item.tvStock.text = context.getString(if (row.sale) R.string.spec_stock else R.string.spec_off_sale, row.stock)
        // One setter is shared by minus, plus and the quantity dialog. It writes the Row, the
        // row's text and the badge total together, so all three stay in step.
        val set = { value: Int ->
            row.quantity = value
            item.tvQuantity.text = value.toString()
            updateTotal()
        }
        item.tvQuantity.text = row.quantity.toString()
        // A row not on sale returns here, before any click listener is set.
        if (!row.sale) return
        // Minus stops at 0: from 1 a tap gives 0, and a further tap does nothing.
        item.tvMinus.setOnClickListener { if (row.quantity > 0) set(row.quantity - 1) }
        item.tvPlus.setOnClickListener {
            // Plus stops at stock: with stock 3 and quantity 3, a tap only shows the over-stock
            // toast.
            if (row.quantity < row.stock) set(row.quantity + 1)
            else Toast.makeText(context, R.string.quantity_over_stock, Toast.LENGTH_SHORT).show()
        }
        // The quantity dialog gets the stock and the current quantity, and it reports back through
        // the same setter.
        item.tvQuantity.setOnClickListener { DialogHelper.showQuantityDialog(context, row.stock, row.quantity, set, null) }
    }

    /**
     * Recomputes the total from every row instead of tracking a difference, so rows not on sale
     * are counted too.
     */
    private fun updateTotal() = binding.badge.setCount(rows.sumOf { it.quantity })
}

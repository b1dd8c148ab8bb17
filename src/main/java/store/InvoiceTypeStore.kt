package store

import android.content.Context
import com.calrelor.shoppingmall.application.MyApplication

/** The invoice type last chosen: 0 none, 1 ordinary, 2 special (VAT). */
object InvoiceTypeStore {
    private val prefs get() = MyApplication.instance.getSharedPreferences("app", Context.MODE_PRIVATE)

    var invoiceType: Int
        get() = prefs.getInt("invoice_type", 0)
        set(value) = prefs.edit().putInt("invoice_type", value).apply()
}

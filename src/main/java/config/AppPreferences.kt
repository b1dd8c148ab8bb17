/*
 * Static getters for Java over the stored invoice type and city id.
 */
package config

import cache.LocationCache
import store.InvoiceTypeStore

object AppPreferences {
    @JvmStatic
    fun getInvoiceType() = InvoiceTypeStore.invoiceType

    @JvmStatic
    fun getCityId() = LocationCache.CITY_ID
}

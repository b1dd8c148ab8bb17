/*
 * Loads the first 50 photo orders of one status through ListFragment, and a tapped row opens its
 * detail by id.
 */
package fragment

import androidx.core.os.bundleOf
import app.common.core.net.ApiService
import com.calrelor.shoppingmall.ui.activity.PhotoRecordDetailActivity
import com.calrelor.shoppingmall.ui.adapter.PhotoRecordAdapter

/** One status page of the user's photo orders; a row opens the order. */
class PhotoTabFragmentFactory : ListFragment<com.calrelor.shoppingmall.enity.PhotoOrderBean>() {
    private val status get() = arguments?.getString("status")
    override val adapter = PhotoRecordAdapter().apply {
        setOnItemClickListener { _, _, position -> PhotoRecordDetailActivity.start(requireContext(), data[position].id) }
    }

    /**
     * The status is stored as a string and converted here. A non-numeric value throws inside load,
     * which reload turns into the network-error toast.
     */
    override suspend fun ApiService.load() = loadPhotoOrders(status?.toInt(), 1, 50)

    companion object {
        // This field refers to the companion object itself, for access from Java.
        @JvmField
        val companion = this

        fun create(status: String?, modify: Boolean) = PhotoTabFragmentFactory().also { it.arguments = bundleOf("status" to status) }
    }
}

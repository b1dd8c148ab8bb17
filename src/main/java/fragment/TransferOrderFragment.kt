/*
 * Reuses AllocationFragment with a demand number instead of a status, so loading filters by that
 * demand and the same permission flags limit each row's actions.
 */
package fragment

import androidx.core.os.bundleOf

/** The transfer orders made from one demand. */
class TransferOrderFragment : AllocationFragment() {
    companion object {
        fun create(demandNo: String?, canClose: Boolean, canSubmit: Boolean, canEdit: Boolean, canComplete: Boolean) =
            TransferOrderFragment().also {
                it.arguments = bundleOf("demandNo" to demandNo, "canClose" to canClose, "canSubmit" to canSubmit, "canEdit" to canEdit, "canComplete" to canComplete)
            }
    }
}

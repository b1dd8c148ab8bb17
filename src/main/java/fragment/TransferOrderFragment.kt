package fragment

/** The transfer orders made from one demand. */
class TransferOrderFragment : AllocationFragment() {
    companion object {
        fun create(demandNo: String?, canClose: Boolean, canSubmit: Boolean, canEdit: Boolean, canComplete: Boolean) =
            TransferOrderFragment().also { it.demandNo = demandNo }
    }
}

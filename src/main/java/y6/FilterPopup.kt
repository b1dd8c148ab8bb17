/*
 * Wraps popup.FilterPopup and adapts its onFilterSelect callback to this class's own fun
 * interface, which accepts a lambda. The second id is passed on unchanged: the parent calls it
 * contractId and this class calls it typeId.
 */
package y6

import android.content.Context

/** The two-level filter of the bill screens, reporting through [OnFilterSelectListener.onFilterSelected]. */
class FilterPopup(context: Context, list: List<*>?, projectId: Int?, typeId: Int?, listener: OnFilterSelectListener) :
    popup.FilterPopup(context, list, projectId, typeId, object : popup.FilterPopup.OnFilterSelectListener {
        override fun onFilterSelect(projectId: Int?, contractId: Int?) = listener.onFilterSelected(projectId, contractId)
    }) {

    fun interface OnFilterSelectListener {
        fun onFilterSelected(projectId: Int?, typeId: Int?)
    }
}

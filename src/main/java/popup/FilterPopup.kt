package popup

import android.R.layout.simple_list_item_activated_1
import android.content.Context
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import com.calrelor.shoppingmall.R
import com.calrelor.shoppingmall.base.BaseBindingPopupWindow
import com.calrelor.shoppingmall.databinding.PopupFilterBinding
import com.calrelor.shoppingmall.enity.DictionaryBean

/**
 * A two-level filter over a list of [DictionaryBean]: the left column lists the entries, the right one the children of
 * the entry picked on the left. Picking a child reports (entry id, child id); "全部" on the right reports (entry id,
 * null), on the left (null, null). The ids passed in are shown as the current choice.
 */
open class FilterPopup(context: Context, list: List<*>?, firstId: Int?, secondId: Int?, listener: OnFilterSelectListener) :
    BaseBindingPopupWindow<PopupFilterBinding>(context, PopupFilterBinding::inflate) {

    interface OnFilterSelectListener {
        fun onFilterSelect(projectId: Int?, contractId: Int?) = onStatusChange(projectId, contractId)
        fun onStatusChange(businessType: Int?, status: Int?) {}
    }

    private val all = context.getString(R.string.filter_all)
    private val entries = list.orEmpty().filterIsInstance<DictionaryBean>()
    private var first: DictionaryBean? = entries.firstOrNull { it.id == firstId }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        val binding = getBinding()
        binding.lvFirst.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        binding.lvSecond.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        binding.lvFirst.adapter = ArrayAdapter(context, simple_list_item_activated_1, listOf(all) + entries.map { it.name })
        binding.lvFirst.setItemChecked(entries.indexOf(first) + 1, true)
        showChildren(first?.children?.indexOfFirst { it.id == secondId } ?: -1)
        binding.lvFirst.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                dismiss()
                listener.onFilterSelect(null, null)
            } else {
                first = entries[position - 1]
                showChildren(-1)
            }
        }
        binding.lvSecond.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            listener.onFilterSelect(first?.id, if (position == 0) null else first?.children?.get(position - 1)?.id)
        }
    }

    private fun showChildren(checked: Int) {
        val lvSecond = getBinding().lvSecond
        val children = first?.children.orEmpty()
        lvSecond.adapter = if (first == null) null else ArrayAdapter(lvSecond.context, simple_list_item_activated_1, listOf(all) + children.map { it.name })
        lvSecond.clearChoices()
        if (first != null) lvSecond.setItemChecked(checked + 1, true)
    }
}

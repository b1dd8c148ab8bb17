/*
 * Highlights the row whose layout position equals selectedPosition, using bold text, the selected
 * colour and a white background. All other rows get the plain style on the menu background.
 */
package app.shop.mall.ui.adapter;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterCategoryBinding;
import com.calrelor.shoppingmall.mvp.model.SortBean;

import java.util.List;

/** Left menu of a category page: the second-level categories, the selected one highlighted. */
public class CategoryMenuAdapter extends BaseBindingQuickAdapter<SortBean.CategoryItemBean, AdapterCategoryBinding> {
    /**
     * Starts at 0, so the first row is highlighted until the host sets another.
     */
    private int selectedPosition;

    public CategoryMenuAdapter(List<SortBean.CategoryItemBean> list) {
        super(AdapterCategoryBinding::inflate, list, 0);
    }

    /**
     * Only stores the position. The host must notify the adapter for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseBindingHolder holder, SortBean.CategoryItemBean item) {
        AdapterCategoryBinding binding = holder.getViewBinding();
        // Compares layout positions, so the highlight tracks a row's place in the list rather than
        // the bean it shows.
        boolean selected = holder.getLayoutPosition() == selectedPosition;
        binding.tvName.setText(item.categoryName);
        binding.tvName.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        binding.tvName.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.category_selected : R.color.category_text));
        holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.category_menu_bg));
    }
}

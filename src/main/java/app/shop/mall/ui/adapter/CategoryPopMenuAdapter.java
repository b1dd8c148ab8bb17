/*
 * Works like the left menu adapter. The selected chip gets the selected background and white text,
 * and the others the plain chip.
 */
package app.shop.mall.ui.adapter;

import androidx.core.content.ContextCompat;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterCategoryMenuBinding;
import com.calrelor.shoppingmall.mvp.model.SortBean;

import java.util.List;

/** Pop-up grid of a menu item's sub-categories ("全部" first), the selected one highlighted. */
public class CategoryPopMenuAdapter extends BaseBindingQuickAdapter<SortBean.CategoryItemBean, AdapterCategoryMenuBinding> {
    /**
     * Defaults to 0, the first chip, until the host sets another.
     */
    private int selectedPosition;

    public CategoryPopMenuAdapter(List<SortBean.CategoryItemBean> list) {
        super(AdapterCategoryMenuBinding::inflate, list, 0);
    }

    /**
     * Does not refresh the grid. The host must notify the adapter afterwards.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseBindingHolder holder, SortBean.CategoryItemBean item) {
        AdapterCategoryMenuBinding binding = holder.getViewBinding();
        boolean selected = holder.getLayoutPosition() == selectedPosition;
        binding.tvName.setText(item.categoryName);
        binding.tvName.setBackgroundResource(selected ? R.drawable.bg_chip_selected : R.drawable.bg_chip);
        binding.tvName.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.category_text));
    }
}

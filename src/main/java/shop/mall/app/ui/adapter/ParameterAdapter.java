/*
 * Binds each ParameterBean into an ItemParameterBinding row through the base adapter's
 * view-binding holder, setting only the key and value texts; rows take no clicks.
 */
package shop.mall.app.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.ItemParameterBinding;
import com.calrelor.shoppingmall.mvp.model.ParameterBean;

import java.util.List;

/** The goods attributes, one key and value a row. */
public class ParameterAdapter extends BaseBindingQuickAdapter<ParameterBean, ItemParameterBinding> {
    public ParameterAdapter(List<ParameterBean> data) {
        super(ItemParameterBinding::inflate, data, 0);
    }

    @Override
    protected void convert(BaseBindingHolder holder, ParameterBean item) {
        ItemParameterBinding binding = holder.getViewBinding();
        binding.tvKey.setText(item.key);
        binding.tvValue.setText(item.value);
    }
}

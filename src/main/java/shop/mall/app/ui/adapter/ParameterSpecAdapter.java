/*
 * Binds each spec row; taps on tv_look_parameter reach the owner through the base adapter's
 * child-click listener.
 */
package shop.mall.app.ui.adapter;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.ItemParameterSpecBinding;
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean;

import java.util.List;

/** The specs with a "look parameter" button each; the blank first row (no sku) is the header. */
public class ParameterSpecAdapter extends BaseBindingQuickAdapter<GoodsSpecBean, ItemParameterSpecBinding> {
    public ParameterSpecAdapter(List<GoodsSpecBean> data) {
        super(ItemParameterSpecBinding::inflate, data, 0);
        addChildClickViewIds(R.id.tv_look_parameter);
    }

    @Override
    protected void convert(BaseBindingHolder holder, GoodsSpecBean item) {
        ItemParameterSpecBinding binding = holder.getViewBinding();
        // The header is picked by skuId 0, not by position, so any spec with skuId 0 is drawn as
        // one.
        boolean header = item.skuId == 0;
        binding.tvSpec.setText(header ? "规格" : item.specName);
        binding.tvLookParameter.setText(header ? "参数" : "查看参数");
        // A disabled button fires no click, so the header never reports a look-parameter tap.
        binding.tvLookParameter.setEnabled(!header);
    }
}

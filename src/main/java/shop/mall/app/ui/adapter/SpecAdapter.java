/*
 * convert binds each spec and wires its plus and minus buttons, both ending in setQuantity, which
 * writes quantity and num on the shared bean, redraws the row and recounts the badge. The owner
 * passes the badge TextView and can call showTotal itself to refresh it.
 */
package shop.mall.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.ItemSpecBinding;
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean;

import java.util.List;

import util.MoneyFormatter;
import utils.ToastUtils;

/**
 * The specs of one spec tab, each with its quantity stepper. A changed spec gets num (so it is sent
 * even when set back to 0), and the tab's badge shows the tab's total quantity.
 */
public class SpecAdapter extends BaseBindingQuickAdapter<GoodsSpecBean, ItemSpecBinding> {
    private final TextView totalText;

    public SpecAdapter(List<GoodsSpecBean> data, TextView totalText) {
        super(ItemSpecBinding::inflate, data, 0);
        this.totalText = totalText;
    }

    @Override
    protected void convert(BaseBindingHolder holder, GoodsSpecBean item) {
        ItemSpecBinding binding = holder.getViewBinding();
        binding.tvSpec.setText(item.specValueName);
        binding.tvPrice.setText("¥" + MoneyFormatter.format(item.sellPrice) + (item.skuUnit == null ? "" : "/" + item.skuUnit));
        binding.tvStock.setText("库存" + item.stock);
        binding.tvQuantity.setText(String.valueOf(item.quantity));
        binding.tvPlus.setOnClickListener(v -> {
            // Plus stops at stock with a toast and minus stops at 0, so quantity stays within 0 to
            // stock here.
            if (item.quantity >= item.stock) {
                ToastUtils.show("库存不足");
                return;
            }
            setQuantity(holder, item, item.quantity + 1);
        });
        binding.tvMinus.setOnClickListener(v -> {
            if (item.quantity > 0) setQuantity(holder, item, item.quantity - 1);
        });
    }

    private void setQuantity(BaseBindingHolder holder, GoodsSpecBean item, int quantity) {
        item.quantity = quantity;
        item.num = quantity;
        // The row is redrawn at its current adapter position so it shows the new quantity.
        notifyItemChanged(holder.getAdapterPosition());
        showTotal();
    }

    public void showTotal() {
        int total = 0;
        for (GoodsSpecBean spec : getData()) {
            total += spec.quantity;
        }
        // A total of 0 hides the badge; quantities 2 and 3 show 5.
        totalText.setText(total > 0 ? String.valueOf(total) : "");
        totalText.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }
}

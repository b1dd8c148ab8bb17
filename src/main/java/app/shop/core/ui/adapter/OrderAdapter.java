/*
 * Binds each order row from an OrderBean using view binding.
 */
package app.shop.core.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.ItemOrderBinding;
import com.calrelor.shoppingmall.mvp.model.OrderBean;

import java.util.List;

/**
 * The rows of OrderFragment: number, status, goods count and amount, with cancel (statuses 3 and 20) and a pay or
 * detail button.
 */
public class OrderAdapter extends BaseBindingQuickAdapter<OrderBean, ItemOrderBinding> {
    public OrderAdapter(List<OrderBean> list) {
        super(ItemOrderBinding::inflate, list, 0);
        // Taps on cancel and pay go to the adapter's child-click listener, not to the row's click.
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_pay);
    }

    @Override
    protected void convert(BaseBindingHolder holder, OrderBean item) {
        ItemOrderBinding binding = holder.getViewBinding();
        binding.tvOrderNo.setText("订单编号：" + item.orderNo);
        binding.tvStatus.setText(item.orderStatusMsg);
        // A null item list counts as zero goods.
        binding.tvGoods.setText(String.format("%d种货品", item.orderItemDtoList == null ? 0 : item.orderItemDtoList.size()));
        binding.tvAmount.setText(String.format("¥%.2f", item.transactionPayAmount));
        binding.tvCancel.setVisibility(item.orderStatus == 3 || item.orderStatus == 20 ? View.VISIBLE : View.GONE);
        // Status 2 asks for confirm-and-pay and status 3 for pay. Every other status shows the
        // detail label.
        binding.tvPay.setText(item.orderStatus == 2 ? "确认并付款" : item.orderStatus == 3 ? "付款" : "查看详情");
    }
}

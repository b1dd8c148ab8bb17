/*
 * Binds one DemandBean per row. Each row shows the status text, the demand number, a goods count
 * and a preview of at most two goods through a nested OrderGoodsListAdapter. The "more" link opens
 * OrderGoodsListActivity with the full goods list, and tapping a preview row opens
 * DemandDetailActivity for the demand. Cancel, transfer, confirm and load-order controls are shown
 * or hidden from the demand's status, its permission flags, whether it has pending goods, and
 * whether the current user created it. Taps on those controls go to the adapter's child-click
 * listener.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.DemandBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.ui.activity.DemandDetailActivity;
import com.calrelor.shoppingmall.ui.activity.OrderGoodsListActivity;

import utils.UserManager;

import java.util.Arrays;
import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterDemandBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import unnamed.ViewClickKt;

public final class DemandAdapter extends BaseBindingQuickAdapter<DemandBean, AdapterDemandBinding> {
    public DemandAdapter() {
        super(DemandAdapter$a.INSTANCE, null, 0, 6, null);
        // The four action views are registered as child clicks, so a listener set on this adapter
        // receives their taps.
        addChildClickViewIds(R.id.tv_cancel, R.id.btn_load_order, R.id.tv_transfer, R.id.tv_confirm);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, DemandBean demandBean) {
        Intrinsics.checkNotNullParameter(baseBindingHolder, "holder");
        Intrinsics.checkNotNullParameter(demandBean, "item");
        AdapterDemandBinding binding = (AdapterDemandBinding) baseBindingHolder.getViewBinding();
        binding.tvStatus.setText(demandBean.getStatusMsg());
        TextView textView = binding.tvDemandNo;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("需求单号：%s", Arrays.copyOf(new Object[]{demandBean.getDemandNo()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        // A new click listener is attached on every bind, so each recycled row opens the goods of
        // the demand it currently shows.
        binding.tvMore.setOnClickListener(view -> openGoodsList(this, demandBean, view));
        // The "more" link starts hidden and is shown only when a goods list with more than two
        // entries exists.
        ViewClickKt.hide(binding.tvMore);
        List<OrderItemDtoListBean> materialDemandOrderItemRespDtoList = demandBean.getMaterialDemandOrderItemRespDtoList();
        if (materialDemandOrderItemRespDtoList != null) {
            TextView textView2 = binding.tvGoodsCount;
            String format2 = String.format("共计%d种货品", Arrays.copyOf(new Object[]{Integer.valueOf(materialDemandOrderItemRespDtoList.size())}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView2.setText(format2);
            // More than two goods shows the link and limits the preview to the first two. For
            // example, 5 goods give "共计5种货品", rows 0 and 1, and a visible link. subList is a view
            // of the demand's own list, not a copy.
            binding.tvMore.setVisibility(materialDemandOrderItemRespDtoList.size() > 2 ? View.VISIBLE : View.GONE);
            RecyclerView recyclerView = binding.rvGoods;
            OrderGoodsListAdapter orderGoodsListAdapter = new OrderGoodsListAdapter(materialDemandOrderItemRespDtoList.size() > 2 ? materialDemandOrderItemRespDtoList.subList(0, 2) : materialDemandOrderItemRespDtoList, false, 2, null);
            // Every preview row opens the same demand detail, whichever row is tapped.
            orderGoodsListAdapter.setOnItemClickListener((adapter, view, position) -> openDemandDetail(orderGoodsListAdapter, demandBean, adapter, view, position));
            recyclerView.setAdapter(orderGoodsListAdapter);
        } else {
            // A null goods list clears the count text and removes the nested adapter, so recycled
            // rows show no stale goods.
            binding.tvGoodsCount.setText("");
            binding.rvGoods.setAdapter(null);
        }
        TextView textView3 = binding.tvCancel;
        Integer status = demandBean.getStatus();
        boolean z = false;
        // Cancel shows only when all three hold: the status is 0 or 2, the cancel permission is
        // set, and the creator id equals the logged-in user's uid. A null status hides it.
        textView3.setVisibility((((status != null && status.intValue() == 0) || (status != null && status.intValue() == 2)) && demandBean.isPermissionCancel() && Intrinsics.areEqual(demandBean.getCreateId(), Integer.valueOf(UserManager.getInstance().getUser().getUid()))) ? View.VISIBLE : View.GONE);
        TextView textView4 = binding.tvTransfer;
        Boolean isHavePendingGoods = demandBean.isHavePendingGoods();
        Boolean bool = Boolean.TRUE;
        // The pending-goods flag must equal Boolean.TRUE, so a null value hides both the transfer
        // and confirm controls, just as false does.
        textView4.setVisibility((Intrinsics.areEqual(isHavePendingGoods, bool) && demandBean.isPermissionTransfer()) ? View.VISIBLE : View.GONE);
        binding.tvConfirm.setVisibility((Intrinsics.areEqual(demandBean.isHavePendingGoods(), bool) && demandBean.isPermissionConfirm()) ? View.VISIBLE : View.GONE);
        Button button = binding.btnLoadOrder;
        Integer status2 = demandBean.getStatus();
        // The load-order button shows only for statuses 3, 4 and 5. A null or any other status
        // leaves z false and hides it.
        if ((status2 != null && status2.intValue() == 3) || (status2 != null && status2.intValue() == 4)
                || (status2 != null && status2.intValue() == 5)) {
            z = true;
        }
        button.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Target of the "more" link's listener. It passes the demand's complete goods list, not the
     * two-item preview, to OrderGoodsListActivity.
     */
    public static final void openGoodsList(DemandAdapter demandAdapter, DemandBean demandBean, View view) {
        Intrinsics.checkNotNullParameter(demandAdapter, "this$0");
        Intrinsics.checkNotNullParameter(demandBean, "$item");
        OrderGoodsListActivity.Companion.start(demandAdapter.getContext(), demandBean.getMaterialDemandOrderItemRespDtoList());
    }

    /**
     * Target of the preview rows' click listener. It opens the detail screen by demand number with
     * the flag false, using the nested adapter's context.
     */
    public static final void openDemandDetail(OrderGoodsListAdapter orderGoodsListAdapter, DemandBean demandBean, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(orderGoodsListAdapter, "$this_apply");
        Intrinsics.checkNotNullParameter(demandBean, "$item");
        DemandDetailActivity.companion.start(orderGoodsListAdapter.getContext(), demandBean.getDemandNo(), false);
    }
}

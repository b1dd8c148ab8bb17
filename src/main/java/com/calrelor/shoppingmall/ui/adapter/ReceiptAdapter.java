/*
 * Binds each receipt row: its number, status text, goods count, a preview of at most two goods,
 * and buttons chosen by status and permission. Each bind first hides the optional views, because
 * holders are recycled, then shows only the ones the status allows. Before the goods are
 * displayed, each bean's quantity field is filled from the delivery quantity for status 1 and from
 * the receipt quantity otherwise. The nested list and the full goods screen both read that one
 * field. Tapping the row or the preview opens the receipt detail, and the more link opens the full
 * goods list.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.enity.ReceiptBean;
import com.calrelor.shoppingmall.ui.activity.OrderGoodsListActivity;
import com.calrelor.shoppingmall.ui.activity.ReceiptDetailActivity;
import com.calrelor.shoppingmall.ui.customview.ShapeTextView;

import kotlin.Unit;

import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterReceiptBinding;

import kotlin.jvm.functions.Function1;

import unnamed.ViewClickKt;

public final class ReceiptAdapter extends BaseBindingQuickAdapter<ReceiptBean, AdapterReceiptBinding> {

    public ReceiptAdapter() {
        super(ReceiptInflater.INSTANCE, null, 0, 6, null);
        addChildClickViewIds(R.id.tv_goods_more_look);
    }

    @Override
    public void convert(final BaseBindingHolder holder, final ReceiptBean item) {
        final AdapterReceiptBinding viewBinding = (AdapterReceiptBinding) holder.getViewBinding();
        viewBinding.tvReceiptNo.setText(String.format("签收单号：%s", item.getReceiptNo()));
        viewBinding.tvStatus.setText(item.getAppStatus());
        viewBinding.tvGoodsCount.setText(String.format("共计%d种货品", item.getReceiptOrderItemRespList() == null ? null : item.getReceiptOrderItemRespList().size()));
        // These views are hidden on every bind so a recycled holder never keeps a button from an
        // earlier receipt; the checks below only turn views back on.
        ViewClickKt.gone(viewBinding.tvGoodsMore);
        ViewClickKt.gone(viewBinding.tvConfirm);
        ViewClickKt.gone(viewBinding.tvUpdate);
        Integer status = item.getStatus();
        // Status 1 can show confirm, and statuses 7 and 8 can show update, each only when the item
        // grants that permission; a null or any other status leaves both hidden.
        if (status != null && status == 1) {
            if (item.isPermissionConfirm()) {
                ViewClickKt.visible(viewBinding.tvConfirm);
            }
        } else if ((status != null && status == 7) || (status != null && status == 8)) {
            if (item.isPermissionUpdate()) {
                ViewClickKt.visible(viewBinding.tvUpdate);
            }
        }

        ViewClickKt.clickWithTrigger(holder.itemView, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // A row tap passes false as the fourth argument, while the update button below
                // passes true to the same launch.
                ReceiptDetailActivity.Companion.launch(getContext(), item.getReceiptNo(), null, false, false);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ViewClickKt.clickWithTrigger(viewBinding.tvUpdate, 0L, new Function1<ShapeTextView, Unit>() {
            @Override
            public Unit invoke(ShapeTextView view) {
                ReceiptDetailActivity.Companion.launch(getContext(), item.getReceiptNo(), null, true, false);
                return Unit.INSTANCE;
            }
        }, 1, null);

        List<OrderItemDtoListBean> receiptOrderItemRespList = item.getReceiptOrderItemRespList();
        if (receiptOrderItemRespList != null) {
            // The more link appears only when there are more than two goods; for example, five
            // goods show the first two here and the link leads to all five.
            viewBinding.tvGoodsMore.setVisibility(receiptOrderItemRespList.size() > 2 ? View.VISIBLE : View.GONE);
            RecyclerView recyclerView = viewBinding.rvGoods;
            if (receiptOrderItemRespList.size() > 2) {
                for (OrderItemDtoListBean bean : receiptOrderItemRespList.subList(0, 2)) {
                    // subList is a view on the item's own list, so this writes into the shared
                    // beans.
                    bean.setQuantity(item.getStatus() == null || item.getStatus() != 1 ? bean.getReceiptQuantity() : bean.getDeliveryQuantity());
                }
                recyclerView.setAdapter(new OrderGoodsListAdapter(receiptOrderItemRespList.subList(0, 2), false, 2, null));
            } else {
                for (OrderItemDtoListBean bean : receiptOrderItemRespList) {
                    bean.setQuantity(item.getStatus() == null || item.getStatus() != 1 ? bean.getReceiptQuantity() : bean.getDeliveryQuantity());
                }
                recyclerView.setAdapter(new OrderGoodsListAdapter(receiptOrderItemRespList, false, 2, null));
            }
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the nested list keep handling the touch, such as
                    // scrolling, while lifting the finger still fires the row click.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return false;
                }
            });

        } else {
            // Clears any adapter left over from a recycled holder so an item without goods shows
            // no stale rows.
            viewBinding.tvGoodsMore.setVisibility(View.GONE);
            viewBinding.rvGoods.setAdapter(null);
        }
        ViewClickKt.clickWithTrigger(viewBinding.tvGoodsMore, 0L, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView textView) {
                List<OrderItemDtoListBean> goodsList = item.getReceiptOrderItemRespList();
                if (goodsList != null) {
                    // Every bean gets its quantity set here, not only the two previewed, because
                    // the whole list goes to the goods screen; a null list is passed on as null.
                    for (OrderItemDtoListBean bean : goodsList) {
                        bean.setQuantity(item.getStatus() == null || item.getStatus() != 1 ? bean.getReceiptQuantity() : bean.getDeliveryQuantity());
                    }
                }
                OrderGoodsListActivity.Companion.start(getContext(), goodsList);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }
}

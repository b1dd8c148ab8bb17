/*
 * Binds transfer orders: number, status, action buttons and a preview of at most two goods. A
 * button shows only when the status matches and the item grants that permission, and its taps go
 * out through the child click ids registered in the constructor. The more link opens
 * OrderGoodsListActivity with the full goods list, and tapping a previewed good opens
 * AllocationDetailActivity for the transfer number. Prices are hidden on each goods entry passed
 * on.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.AllocationBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.ui.activity.AllocationDetailActivity;
import com.calrelor.shoppingmall.ui.activity.OrderGoodsListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.calrelor.shoppingmall.databinding.AdapterAllocationBinding;

import kotlin.jvm.internal.StringCompanionObject;

import unnamed.ViewClickKt;

public final class AllocationAdapter extends BaseBindingQuickAdapter<AllocationBean, AdapterAllocationBinding> {
    public AllocationAdapter() {
        super(AllocationInflater.INSTANCE, null, 0, 6, null);
        // Taps on these four views reach the adapter's child click listener; no handlers for them
        // are set in this class.
        addChildClickViewIds(R.id.btn_submit, R.id.tv_close, R.id.btn_complete, R.id.tv_edit);
    }

    /**
     * Clears showPrice on each goods entry of the bean itself, so the flag stays changed; a null
     * list is passed on as null.
     */
    public static final void onMoreClick(AllocationAdapter adapter, AllocationBean item, View view) {
        OrderGoodsListActivity.Companion companion = OrderGoodsListActivity.Companion;
        Context context = adapter.getContext();
        ArrayList<OrderItemDtoListBean> itemList = item.getItemList();
        if (itemList == null) {
            itemList = null;
        } else {
            Iterator<OrderItemDtoListBean> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                iterator.next().setShowPrice(false);
            }
        }
        companion.start(context, itemList);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, AllocationBean item) {
        AdapterAllocationBinding viewBinding = (AdapterAllocationBinding) holder.getViewBinding();
        viewBinding.tvStatus.setText(item.getStatusDesc());
        TextView tvTransferNo = viewBinding.tvTransferNo;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The label reads "Transfer number:" followed by the number.
        String transferNo = String.format("调拨单号：%s",
                Arrays.copyOf(new Object[]{item.getTransferNo()}, 1));
        tvTransferNo.setText(transferNo);
        Button btnSubmit = viewBinding.btnSubmit;
        Integer status = item.getStatus();
        int goneVisibility = View.GONE;
        // Submit, close and edit need status 0 and complete needs status 1; a null status hides
        // all four.
        btnSubmit.setVisibility(status == null || status.intValue() != 0 || !item.isPermissionSubmit() ? View.GONE : View.VISIBLE);
        TextView tvClose = viewBinding.tvClose;
        Integer status1 = item.getStatus();
        tvClose.setVisibility(status1 == null || status1.intValue() != 0 || !item.isPermissionClose() ? View.GONE : View.VISIBLE);
        TextView tvEdit = viewBinding.tvEdit;
        Integer status2 = item.getStatus();
        tvEdit.setVisibility(status2 == null || status2.intValue() != 0 || !item.isPermissionEdit() ? View.GONE : View.VISIBLE);
        Button btnComplete = viewBinding.btnComplete;
        Integer status3 = item.getStatus();
        btnComplete.setVisibility(status3 == null || status3.intValue() != 1 || !item.isPermissionComplete() ? View.GONE : View.VISIBLE);
        AllocationAdapter adapter = this;
        viewBinding.tvMore.setOnClickListener(view -> onMoreClick(adapter, item, view));
        // tvMore is hidden here and shown again below only when there are more than two goods;
        // with a null list it stays hidden.
        ViewClickKt.gone(viewBinding.tvMore);
        ArrayList<OrderItemDtoListBean> itemList = item.getItemList();
        List list = itemList;
        if (list != null) {
            TextView tvCount = viewBinding.tvCount;
            // The text reads "%d kinds of goods in total" and counts the full list, not just the
            // preview.
            String count = String.format("共计%d种货品",
                    Arrays.copyOf(new Object[]{Integer.valueOf(itemList.size())}, 1));
            tvCount.setText(count);
            viewBinding.tvMore.setVisibility(itemList.size() > 2 ? View.VISIBLE : goneVisibility);
            RecyclerView rvGoods = viewBinding.rvGoods;
            // At most two goods are previewed in the list.
            if (itemList.size() > 2) {
                // subList is a view over the bean's list, so setShowPrice changes the shared
                // items; with five goods, entries 0 and 1 are previewed while the count still says
                // 5.
                list = itemList.subList(0, 2);
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((OrderItemDtoListBean) iterator.next()).setShowPrice(false);
                }
            } else {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ((OrderItemDtoListBean) iterator.next()).setShowPrice(false);
                }
            }
            // A new goods adapter is built on every bind, and a tap opens the transfer's detail
            // whichever good was tapped.
            OrderGoodsListAdapter goodsAdapter = new OrderGoodsListAdapter(list, false, 2, null);
            goodsAdapter.setOnItemClickListener((quickAdapter, view, position) -> onGoodsItemClick(goodsAdapter, item, quickAdapter, view, position));
            rvGoods.setAdapter(goodsAdapter);
        } else {
            viewBinding.tvCount.setText("");
            // Clearing the adapter keeps a recycled row from showing another transfer's goods.
            viewBinding.rvGoods.setAdapter(null);
        }
    }

    /**
     * The tapped position is ignored; only the transfer number is used.
     */
    public static final void onGoodsItemClick(OrderGoodsListAdapter goodsAdapter, AllocationBean item, BaseQuickAdapter adapter,
            View view, int position) {
        AllocationDetailActivity.Companion.start(goodsAdapter.getContext(), item.getTransferNo());
    }
}

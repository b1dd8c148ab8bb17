/*
 * Click handler for a history group's select-all icon. It flips the icon, copies the icon's new
 * state into the select flag of every good in that group, refreshes only that group's inner
 * adapter, and reports all groups to the activity so its selection state follows the change.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.HistoryBean;
import com.calrelor.shoppingmall.enity.MyHistoryBean;

import java.util.List;

import kotlin.Unit;

import com.calrelor.shoppingmall.databinding.AdapterMyHistoryBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MyHistorySelectAllToggle extends Lambda<Unit> implements Function1<AppCompatImageView, Unit> {
    public final AdapterMyHistoryBinding $this_apply;
    public final MyHistoryBean $item;
    public final HistoryAdapter.HistoryItemAdapter $goodsAdapter;
    public final HistoryAdapter this$0;

    public MyHistorySelectAllToggle(AdapterMyHistoryBinding $this_apply2, MyHistoryBean $item2, HistoryAdapter.HistoryItemAdapter $goodsAdapter2, HistoryAdapter $receiver) {
        super(1);
        this.$this_apply = $this_apply2;
        this.$item = $item2;
        this.$goodsAdapter = $goodsAdapter2;
        this.this$0 = $receiver;
    }

    @Override
    public Unit invoke(AppCompatImageView p1) {
        toggleSelectAll(p1);
        return Unit.INSTANCE;
    }

    public final void toggleSelectAll(AppCompatImageView it) {
        // The icon is flipped first, and its new state then drives every good. With 2 of 3
        // selected, the icon is off, so a tap turns it on and selects all 3.
        this.$this_apply.ivSelectAll.setSelected(!this.$this_apply.ivSelectAll.isSelected());

        // 更新所有 HistoryBean 的 isSelect 属性
        List<HistoryBean> goodsList = this.$item.getGoodsList();
        AdapterMyHistoryBinding $this_apply2 = this.$this_apply;
        for (HistoryBean item : goodsList) {
            item.setSelect($this_apply2.ivSelectAll.isSelected());
        }

        // 通知 HistoryItemAdapter 更新
        this.$goodsAdapter.notifyDataSetChanged();

        // The full group list from the outer adapter is passed so the activity sees the selection
        // across all groups.
        this.this$0.getActivity().updateSelectionState(this.this$0.getData());
    }
}

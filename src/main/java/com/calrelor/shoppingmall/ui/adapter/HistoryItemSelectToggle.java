/*
 * Click handler for one good's select icon in the inner history list. It keeps the binding, the
 * HistoryBean and the outer HistoryAdapter it was created with, flips both the icon and the bean's
 * select flag, then refreshes the outer list and tells the activity, so the group icons and the
 * activity's selection state follow the change.
 */
package com.calrelor.shoppingmall.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrelor.shoppingmall.enity.HistoryBean;

import kotlin.Unit;

import com.calrelor.shoppingmall.databinding.AdapterHistoryBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class HistoryItemSelectToggle extends Lambda<Unit> implements Function1<AppCompatImageView, Unit> {
    public final HistoryBean $item;
    public final AdapterHistoryBinding $this_apply;
    public final HistoryAdapter this$0;

    public HistoryItemSelectToggle(AdapterHistoryBinding $this_apply2, HistoryBean $item2, HistoryAdapter $receiver) {
        super(1);
        this.$this_apply = $this_apply2;
        this.$item = $item2;
        this.this$0 = $receiver;
    }

    @Override
    public Unit invoke(AppCompatImageView p1) {
        toggleSelect(p1);
        return Unit.INSTANCE;
    }

    public final void toggleSelect(AppCompatImageView it) {
        this.$this_apply.ivSelect.setSelected(!this.$this_apply.ivSelect.isSelected());
        this.$item.setSelect(!this.$item.isSelect());
        // Notifying the outer adapter rebinds every group, which recomputes each select-all icon
        // and rebuilds the inner adapters from the updated beans.
        this.this$0.notifyDataSetChanged();

        // All groups are passed, not just this one, so the activity can recount selection across
        // the whole history.
        this.this$0.getActivity().updateSelectionState(this.this$0.getData());

        this.this$0.getActivity().updateHeaderSelectState();
    }
}

/*
 * Kotlin Function1 click callback. LogisticsAdapter.convert builds one on each bind around that
 * row's binding and item, and registers it on tvExpand. invoke forwards the tapped view to
 * showAllTracking and returns Unit.INSTANCE.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.enity.LogisticsBean;
import com.calrelor.shoppingmall.ui.customview.ShapeTextView;

import kotlin.Unit;

import com.calrelor.shoppingmall.databinding.AdapterLogisticsBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

/**
 * Tap handler that replaces the collapsed two-entry list with every tracking entry, then hides
 * viewBinding.tvExpand so it cannot expand twice.
 */
public final class ExpandTrackingListener extends Lambda<Unit> implements Function1<ShapeTextView, Unit> {
        public final AdapterLogisticsBinding viewBinding;

        public final LogisticsBean item;

        public ExpandTrackingListener(AdapterLogisticsBinding vb, LogisticsBean item) {
                // The argument to Lambda is the arity, 1 here to match Function1.
                super(1);
                viewBinding = vb;
                this.item = item;
        }

        public final void showAllTracking(ShapeTextView it) {
                // The new TrackingAdapter holds the full list, so its first-line and last-line
                // checks now count every entry.
                viewBinding.rvTracking.setAdapter(new LogisticsAdapter.TrackingAdapter(item.getTimeList()));
                ViewClickKt.hide(viewBinding.tvExpand);
        }

        @Override
        public Unit invoke(ShapeTextView view) {
                showAllTracking(view);
                return Unit.INSTANCE;
        }
}

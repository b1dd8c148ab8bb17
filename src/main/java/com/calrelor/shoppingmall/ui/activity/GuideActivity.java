/*
 * Shows a three-page onboarding pager with a row of dot indicators, then moves on to MainActivity.
 * The single guides list backs both GuideAdapter, which supplies the ViewPager2 pages, and
 * DotAdapter, which supplies the dots in rvDot. A page-change callback rebinds all the dots, and
 * each dot picks its colour by comparing its own position with the pager's current item. Each
 * page's button moves to the next page; on the last page it instead updates LocationCache, starts
 * MainActivity and finishes.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import cache.LocationCache;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.base.BaseViewModel;
import com.calrelor.shoppingmall.databinding.ActivityGuideBinding;
import com.calrelor.shoppingmall.databinding.AdapterDotBinding;
import com.calrelor.shoppingmall.databinding.AdapterGuideBinding;
import com.calrelor.shoppingmall.enity.GuideBean;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuideActivity
        extends BaseVMActivity<BaseViewModel<ActivityGuideBinding>, ActivityGuideBinding> {
    /**
     * Must stay above dotAdapter. Field initialisers run in declaration order, so moving this list
     * below would hand the adapter a null list.
     */
    public List<GuideBean> guides = CollectionsKt.listOf(new GuideBean[]{new GuideBean(R.mipmap.guide_page_1, "\u54c1\u7c7b\u9f50\u5168\uff0c\u4ef7\u683c\u8d85\u4f4e"), new GuideBean(R.mipmap.guide_page_2, "\u5feb\u901f\u4e0b\u5355\uff0c\u6781\u901f\u914d\u9001"), new GuideBean(R.mipmap.guide_page_3, "\u8d34\u5fc3\u552e\u540e\uff0c\u4e00\u952e\u9000\u8d27")});
    public final DotAdapter dotAdapter = new DotAdapter(this.guides);
    public static final Companion Companion = new Companion(null);

    public GuideActivity() {
        super(GuideInflater.INSTANCE);
    }

    @Override
    public void initVM() {
    }

    @Override
    public void initViewAndData() {
        getV().rvDot.setAdapter(this.dotAdapter);
        ViewPager2 viewPager2 = getV().viewPager;
        viewPager2.setAdapter(new GuideAdapter(this.guides));
        // Each dot's colour depends on the current page, so the whole dot list is rebound on every
        // page change, not just the two dots that changed.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){

            @Override
            public void onPageSelected(int n) {
                super.onPageSelected(n);
                GuideActivity.access$getDotAdapter(GuideActivity.this).notifyDataSetChanged();
            }
        });
    }

    /**
     * Gives the anonymous page callback access to the dot adapter field.
     */
    public static final DotAdapter access$getDotAdapter(GuideActivity guideActivity) {
        return guideActivity.dotAdapter;
    }

    public static final class Companion {
        /**
         * Starts the guide with no extras.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, GuideActivity.class);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final class DotAdapter
    extends BaseBindingQuickAdapter<GuideBean, AdapterDotBinding> {

        public DotAdapter(List<GuideBean> list) {
            super(DotAdapterInflater.INSTANCE, list, 0, 4, null);
        }

        @Override
        public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, GuideBean item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            AdapterDotBinding adapterDotBinding = (AdapterDotBinding)holder.getViewBinding();
            GuideActivity guideActivity = GuideActivity.this;
            // convert relies on getV(), so it can only run once the activity's binding exists,
            // after setAdapter in initViewAndData. For example, while page 1 is showing, only the
            // dot at position 1 gets the selected colour.
            if (guideActivity.getV().viewPager.getCurrentItem() == holder.getLayoutPosition()) {
                adapterDotBinding.viewDot.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.guide_dot_selected));
            } else {
                adapterDotBinding.viewDot.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.guide_dot_normal));
            }
        }
    }

    public final class GuideAdapter
    extends BaseBindingQuickAdapter<GuideBean, AdapterGuideBinding> {

        public GuideAdapter(List<GuideBean> list) {
            super(GuideAdapterInflater.INSTANCE, list, 0, 4, null);
        }

        public static final void onNextClick(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, GuideAdapter guideAdapter, GuideActivity guideActivity, View view) {
            Intrinsics.checkNotNullParameter(baseBindingHolder, "$holder");
            Intrinsics.checkNotNullParameter(guideAdapter, "this$0");
            Intrinsics.checkNotNullParameter(guideActivity, "this$1");
            // The position is read from the holder at click time. With three guides, position 2 is
            // the last page.
            if (baseBindingHolder.getLayoutPosition() == guideAdapter.getData().size() - 1) {
                LocationCache.setLocationEnabled$default(LocationCache.instance, false, 1, null);
                MainActivity.Starter.start$default(MainActivity.Companion, guideAdapter.getContext(), 0, null, 4, null);
                // Finishing removes the guide, so going back from MainActivity does not return
                // here.
                guideActivity.finish();
            } else {
                // Otherwise the pager moves one page ahead, for example from 0 to 1. That fires
                // onPageSelected, which rebinds the dots.
                guideActivity.getV().viewPager.setCurrentItem(baseBindingHolder.getLayoutPosition() + 1);
            }
        }

        @Override
        public void convert(final BaseBindingQuickAdapter.BaseBindingHolder holder, GuideBean item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            AdapterGuideBinding adapterGuideBinding = (AdapterGuideBinding)holder.getViewBinding();
            final GuideActivity guideActivity = GuideActivity.this;
            adapterGuideBinding.tvDesc.setText((CharSequence)item.getDesc());
            adapterGuideBinding.ivImage.setImageResource(item.getImageSrc());
            // The last page gets the enter style and label. The else branch restores the next
            // style, because a reused holder may still show the last page's look.
            if (holder.getLayoutPosition() == this.getData().size() - 1) {
                adapterGuideBinding.btnNext.setBackgroundResource(R.drawable.bg_guide_enter);
                adapterGuideBinding.btnNext.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
                adapterGuideBinding.btnNext.setText((CharSequence)"\u8fdb\u5165\u5546\u57ce");
            } else {
                adapterGuideBinding.btnNext.setBackgroundResource(R.drawable.bg_guide_next);
                adapterGuideBinding.btnNext.setTextColor(ContextCompat.getColor(this.getContext(), R.color.guide_next_text));
                adapterGuideBinding.btnNext.setText((CharSequence)"\u4e0b\u4e00\u6b65");
            }
            // Each bind sets a new listener that replaces the previous one on the same button.
            adapterGuideBinding.btnNext.setOnClickListener(new View.OnClickListener(){

                public final void onClick(View view) {
                    GuideAdapter.onNextClick(holder, GuideAdapter.this, guideActivity, view);
                }
            });
        }
    }

}

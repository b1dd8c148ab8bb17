/*
 * Lists the after-sale requests for one order, pages through them with pull-to-refresh and load
 * more, and opens the detail screen for a tapped request. The order number arrives as an intent
 * extra and is kept in orderNo. Together with pageNo, it is sent to the view model for each load.
 * The list the view model publishes comes back through showAfterSaleList, which stops the refresh
 * indicators, corrects pageNo, and then replaces or appends rows in the single adapter built in
 * the constructor.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.AfterSaleBean;
import com.calrelor.shoppingmall.ui.adapter.AfterSaleAdapter;

import com.calrelor.shoppingmall.databinding.ActivityAfterSaleBinding;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import viewmodel.AfterSaleViewModel;

public final class AfterSaleActivity extends BaseVMActivity<AfterSaleViewModel, ActivityAfterSaleBinding> implements OnRefreshLoadMoreListener,
        OnItemClickListener {
    public static final Companion Companion = new Companion(null);

    /**
     * Built in the constructor with this activity as its click listener, so it is ready before
     * initViewAndData binds it.
     */
    public final AfterSaleAdapter afterSaleAdapter;

    /**
     * Order whose requests are listed; null when the intent has none, and changed only by
     * initViewAndData and onNewIntent.
     */
    public String orderNo;

    public int pageNo = 1;

    public AfterSaleActivity() {
        super(AfterSaleBindingInflater.INSTANCE);
        AfterSaleAdapter adapter = new AfterSaleAdapter();
        adapter.setOnItemClickListener(this);
        this.afterSaleAdapter = adapter;
    }

    @Override
    public void initViewAndData() {
        this.orderNo = getIntent().getStringExtra("orderNo");
        ActivityAfterSaleBinding binding = (ActivityAfterSaleBinding) getV();
        binding.recyclerView.setAdapter(this.afterSaleAdapter);
        binding.recyclerView.setEmptyView(binding.emptyView);
        // The first page is requested at setup, while pageNo is still 1.
        getVm().loadAfterSaleList(this.orderNo, this.pageNo);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        getV().errorView.setOnRetryClickListener(view -> reloadFirstPage(this, view));
    }

    public static final void reloadFirstPage(AfterSaleActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.pageNo = 1;
        this$0.getVm().loadAfterSaleList(this$0.orderNo, this$0.pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        this.pageNo = 1;
        getVm().loadAfterSaleList(this.orderNo, this.pageNo);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        this.pageNo++;
        getVm().loadAfterSaleList(this.orderNo, this.pageNo);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the first intent after this callback, so the new order number
        // goes into the field that all later loads read.
        this.orderNo = intent == null ? null : intent.getStringExtra("orderNo");
        // Resetting to page one makes the reply replace the old order's rows instead of appending
        // to them.
        this.pageNo = 1;
        getVm().loadAfterSaleList(this.orderNo, this.pageNo);
    }

    @Override
    public void initVM() {
        getVm().getAfterSaleList().observe(this, list -> showAfterSaleList(this, list));
    }

    /**
     * A null list (a failed load) leaves the list as it is. A later page that fails or is empty
     * steps the page number back, so the next load more asks for it again.
     */
    public static final void showAfterSaleList(AfterSaleActivity this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both indicators are stopped, whichever of them started the load.
        this$0.getV().refreshLayout.finishRefresh();
        this$0.getV().refreshLayout.finishLoadMore();
        // With pageNo 3 and an empty reply, pageNo drops to 2 and no rows are added, so the next
        // load more asks for page 3 again.
        if (this$0.pageNo > 1 && (it == null || it.isEmpty())) {
            this$0.pageNo--;
        }
        if (it != null) {
            // Page one replaces all rows, so an empty first page clears the list; later pages
            // append.
            if (this$0.pageNo == 1) {
                this$0.afterSaleAdapter.setList(it);
            } else {
                this$0.afterSaleAdapter.addData(it);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // The tapped row's after-sale number selects the request shown on the detail screen.
        AfterSaleDetailActivity.Companion.start(getMContext(), ((AfterSaleBean) this.afterSaleAdapter.getData().get(position)).getAfterSaleNo());
    }

    public static void start(Context context, String orderNo) {
        Companion.start(context, orderNo);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void start(Context context, String orderNo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, AfterSaleActivity.class);
            Intent startIntent = intent;
            startIntent.putExtra("orderNo", orderNo);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an
            // activity start this screen.
            startIntent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

}

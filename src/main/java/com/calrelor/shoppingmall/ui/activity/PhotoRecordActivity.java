/*
 * Shows a paged list of photo orders and opens a detail screen for the tapped one. initViewAndData
 * wires up the adapter, the refresh listener and the title-bar button, then requests page 1. The
 * view model's photo-order data comes back through onPhotoOrdersChanged, which reads the page
 * field to decide whether to replace the list or append to it. Refresh and retry reset page to 1,
 * and load-more increments it before loading. The title-bar button shows a dialog built from the
 * customer list cached in CustomerHelper, loading that list through the view model the first time.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.ui.adapter.PhotoRecordAdapter;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;
import com.calrelor.shoppingmall.utils.CustomerHelper;

import viewmodel.PhotoRecordViewModel;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.calrelor.shoppingmall.databinding.ActivityPhotoRecordBinding;

import kotlin.jvm.functions.Function1;


/**
 * @desc 拍照单列表
 */
public final class PhotoRecordActivity
        extends BaseVMActivity<PhotoRecordViewModel, ActivityPhotoRecordBinding>
        implements OnRefreshLoadMoreListener, OnItemClickListener {

    public static final Companion Companion = new Companion();

    /** Inflates the view binding of this screen. */
    public static final class BindingInflater implements Function1<LayoutInflater, ActivityPhotoRecordBinding> {
        public static final BindingInflater INSTANCE;

        static {
           INSTANCE = new BindingInflater();
        }

        public BindingInflater() {
        }

        @Override
        public final ActivityPhotoRecordBinding invoke(LayoutInflater inflater) {
            return ActivityPhotoRecordBinding.inflate(inflater);
        }
    }

    /**
     * Page number of the latest request. It is changed before each load so that the result handler
     * can tell a first page from a later one.
     */
    private int page = 1;

    private final PhotoRecordAdapter adapter = new PhotoRecordAdapter();

    public PhotoRecordActivity() {
        super(BindingInflater.INSTANCE);
    }

    @Override
    public void initVM() {
        // Each lambda passes this activity to the static handlers below, which do the actual work.
        getVm().getPhotoOrders().observe(this, list -> onPhotoOrdersChanged(this, list));
        getVm().getCustomer().observe(this, list -> onCustomersChanged(this, list));
    }

    @Override
    public void initViewAndData() {
        EmptyRecyclerView emptyRecyclerView = getV().recyclerView;
        emptyRecyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        emptyRecyclerView.setEmptyView(getV().emptyView);
        getV().refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load always asks for page 1, because page starts at 1.
        getVm().loadPhotoOrders(this.page);
        getV().titleBar.setRightClick(view -> onCustomerClick(this, view));
        getV().loadingLayout.setOnRetryClickListener(view -> onRetryClick(this, view));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so after two load-mores page is 3 and the reply is
        // appended instead of replacing the list.
        this.page++;
        getVm().loadPhotoOrders(this.page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.page = 1;
        getVm().loadPhotoOrders(this.page);
    }

    public final int getPage() {
        return page;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position indexes the adapter's current data, so the detail screen receives the tapped
        // row's id in its "id" extra.
        PhotoRecordDetailActivity.Companion.start(this, this.adapter.getData().get(position).getId());
    }

    public static final void onPhotoOrdersChanged(PhotoRecordActivity activity, List list) {
        if (list != null) {
            // Page 1 means a fresh list from startup, refresh or retry, so the adapter's contents
            // are replaced. Any other page appends to the end. A null list leaves the adapter
            // unchanged.
            if (activity.getPage() == 1) {
                activity.adapter.setList(list);
            } else {
                activity.adapter.addData(list);
            }
        }
    }

    public static final void onCustomersChanged(PhotoRecordActivity activity, List list) {
        // Caches the list so that later customer clicks skip the request and show the dialog at
        // once.
        CustomerHelper.INSTANCE.setCustomers(list);
        CustomerHelper.INSTANCE.showCustomerDialog(activity.getMContext());
    }

    public static final void onCustomerClick(PhotoRecordActivity activity, View view) {
        // A null cache means the list has not been loaded yet. The view model's customer data then
        // reaches onCustomersChanged, which stores the list and shows the dialog.
        if (CustomerHelper.INSTANCE.getCustomers() == null) {
            activity.getVm().loadCustomer();
        } else {
            CustomerHelper.INSTANCE.showCustomerDialog(activity.getMContext());
        }
    }

    public static final void onRetryClick(PhotoRecordActivity activity, View view) {
        activity.page = 1;
        activity.getVm().loadPhotoOrders(activity.page);
    }

    public static final class Companion {

        public final void start(Context context) {
            Intent intent = new Intent(
                    context,
                    PhotoRecordActivity.class
            );
            // The new-task flag lets context be any Context, not only an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

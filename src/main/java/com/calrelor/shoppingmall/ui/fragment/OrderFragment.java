/*
 * Shows one status's orders as a paged, pull-to-refresh list and lets the user cancel an order
 * with a typed reason. initViewAndData reads the status argument and asks OrderPresenter for page
 * 1. onRefresh and onLoadMore set page and ask again, and getOrderList merges each result into
 * orderList, the list the adapter shows. Cancelling runs from onItemChildClick through
 * InputActivity, onActivityResult, presenter.cancelOrder and cancelSuccess, whose event with code
 * 1008 comes back through receiveEvent and reloads page 1. The three show*Layout methods switch
 * between the loading, error and list views.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.OrderBean;
import com.calrelor.shoppingmall.mvp.presenter.OrderPresenter;
import com.calrelor.shoppingmall.mvp.view.OrderView;
import com.calrelor.shoppingmall.ui.activity.InputActivity;
import com.calrelor.shoppingmall.ui.activity.OrderDetailActivity;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

import app.shop.core.ui.adapter.OrderAdapter;
import utils.EventBusHelper;
import utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderView, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Order status sent with every list request; read from the arguments in initViewAndData.
     */
    public int status;
    /**
     * Id of the order whose cancel button was pressed last; 0 means none yet, and onActivityResult
     * then skips the cancel call.
     */
    public int cancelOrderId;
    public OrderAdapter adapter;
    /**
     * The adapter is built on this same list, so changes here appear after notifyDataSetChanged.
     */
    public List<OrderBean> orderList = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public EmptyRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    public View loadingView;
    @BindView(R.id.net_err_lay)
    public View net_err_lay;
    @BindView(R.id.emptyView)
    public View emptyView;
    @BindView(R.id.fail_btn)
    public View fail_btn;
    @BindView(R.id.net_err_tv)
    public TextView net_err_tv;
    /**
     * 1-based number of the page requested last.
     */
    public int page = 1;
    /**
     * Last reason typed; it is pre-filled in the next InputActivity and cleared once a cancel
     * succeeds.
     */
    public String cancelReason = "";

    /**
     * The status goes into the arguments bundle so the fragment framework keeps it when it
     * recreates the fragment.
     */
    public static OrderFragment newInstance(int status) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    // Loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, so getOrderList sees a page above 1 and appends the
        // result instead of replacing the list.
        page++;
        presenter.getOrderList(page, status);
    }

    @Override
    public void cancelSuccess() {
        ToastUtils.show("订单取消成功");
        cancelReason = "";
        // Code 1008 is the event receiveEvent answers by reloading page 1, so the cancelled
        // order's new state is fetched.
        EventBusHelper.post(new BaseModel<>(1008));
    }

    private void retryLoad(View view) {
        // autoRefresh ends in onRefresh, so a retry starts again from page 1.
        smartRefreshLayout.autoRefresh();
    }

    // Opens the detail page of the clicked order
    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        OrderDetailActivity.start(mContext, orderList.get(position).orderNo);
    }

    @Override
    public void getOrderList(List<OrderBean> list, int total) {
        // Only a first-page result replaces the list; later pages are appended.
        if (page == 1) {
            orderList.clear();
        }
        orderList.addAll(list);
        adapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        // Load-more stays open while fewer orders are held than total; e.g. with total 25 and 10
        // per page, after page 3 the list holds 25 and the no-more-data state is shown.
        if (orderList.size() < total) {
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public int getVisibility() {
        return smartRefreshLayout.getVisibility();
    }

    // Reloads from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getOrderList(page, status);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initViewAndData() {
        status = getArguments().getInt("status");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAdapter(orderList);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        // The first request uses page 1 and the status just read from the arguments.
        presenter.getOrderList(page, status);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        fail_btn.setOnClickListener(view -> {
            retryLoad(view);
        });
    }

    // Handles the cancel and detail buttons inside an order item
    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            cancelOrderId = orderList.get(position).id;
            // Request code 10001 pairs this screen with the check in onActivityResult.
            mContext.startActivityForResult(InputActivity.newIntent(mContext, "取消订单原因", cancelReason), 10001);
        } else if (id == R.id.tv_pay) {
            OrderDetailActivity.start(mContext, orderList.get(position).orderNo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends here, so no cancel is sent and the stored reason is kept.
        if (data == null) {
            return;
        }
        if (requestCode == 10001) {
            String stringExtra = data.getStringExtra("content");
            cancelReason = stringExtra;
            if (cancelOrderId == 0) {
                return;
            }
            presenter.cancelOrder(cancelOrderId, stringExtra);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(BaseModel baseModel) {
        super.receiveEvent(baseModel);
        if (baseModel.getCode() == 1008) {
            // page is reset so a later load-more continues with page 2.
            page = 1;
            presenter.getOrderList(1, status);
        }
    }

    @Override
    public void showErrorLayout(int code, String message) {
        // The error text is the message, a full-width colon, then the numeric code.
        net_err_tv.setText(message + "：" + code);
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingLayout() {
        loadingView.setVisibility(View.VISIBLE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessLayout() {
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }
}

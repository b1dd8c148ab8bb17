/*
 * Shows the user's purchase list as PurchaseBean groups holding PostPurchaseBean items, and lets
 * the user select items, see the running total with delivery fee, delete items and go to checkout.
 * PurchasePresenter loads the data and calls back through the PurchaseView methods here. Those
 * callbacks refill purchaseList, which is the list the PurchaseAdapter was built with, and
 * recompute the totals. Edit mode has no field of its own: it is read from tv_right's text, so
 * every method that calls isEditMode() depends on that label having been toggled first. The list
 * is reloaded on each onResume, on pull-to-refresh, on retry and after each delete.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.FeeBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.model.PurchaseDataBean;
import com.calrelor.shoppingmall.mvp.presenter.PurchasePresenter;
import com.calrelor.shoppingmall.mvp.view.PurchaseView;
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import lib.mall.app.config.Constants;
import lib.mall.app.ui.adapter.PurchaseAdapter;
import dialog.DialogHelper;
import app.shop.core.util.FastClickUtils;
import lib.mall.app.util.NumberUtils;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh, item click, child click and PurchaseView interfaces, so the fragment
 * itself is passed as the listener and as the presenter's view.
 */
public class PurchaseFragment extends BaseFragment<PurchasePresenter> implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, PurchaseView {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public EmptyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    public View emptyView;
    @BindView(R.id.tv_select_all)
    public TextView tv_select_all;
    @BindView(R.id.tv_select_num)
    public TextView tv_select_num;
    @BindView(R.id.tv_fee)
    public TextView tv_fee;
    @BindView(R.id.tv_toPay)
    public TextView tv_toPay;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    @BindView(R.id.tv_total_cost)
    public TextView tv_total_cost;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.net_err_lay)
    public View net_err_lay;
    @BindView(R.id.loadingView)
    public View loadingView;
    @BindView(R.id.net_err_tv)
    public TextView net_err_tv;


    /**
     * Created in initViewAndData; this class sets its isEdit and firstInvalidPosition fields
     * directly.
     */
    public PurchaseAdapter adapter;
    public FeeBean feeBean;
    /**
     * Passed to PurchaseAdapter at setup; getPurchaseList refills it in place with clear and
     * addAll before notifying the adapter.
     */
    public List<PurchaseDataBean.PurchaseBean> purchaseList = new ArrayList<>();
    /**
     * Holds comma-separated ids with a trailing comma, e.g. items 12 and 15 give "12,15,". It is
     * rebuilt before each batch delete and read later by the confirm dialog's callback.
     */
    public String selectedIds = "";
    /**
     * Counts selected items rather than units; checkout refuses to proceed while it is 0.
     */
    public int selectedCount = 0; //选择商品种类的数量
    /**
     * Together with totalPrice, reset to zero and recomputed on each calculateTotal call; freight
     * ends up either 0 or feeBean.baseFreight.
     */
    public double freight = 0; //配送费
    public double totalPrice = 0; //总金额
    /**
     * Stores isBack in the arguments so it survives fragment re-creation; initViewAndData reads it
     * to show or hide the back arrow.
     */
    public static PurchaseFragment newInstance(boolean isBack) {
        PurchaseFragment purchaseFragment = new PurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBack", isBack);
        purchaseFragment.setArguments(bundle);
        return purchaseFragment;
    }

    @Override
    public void initViewAndData() {
        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null.
        boolean isBack = getArguments().getBoolean("isBack");
        iv_back.setVisibility(isBack ? View.VISIBLE : View.GONE);
        tv_city.setText(Constants.CURRENT_CITY);
        // Sets the bottom bar for the current tv_right text before the list is wired up.
        updateEditModeViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PurchaseAdapter(purchaseList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only pull-to-refresh is used, because getPurchaseList takes no paging input; onLoadMore
        // stays empty.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    public PurchasePresenter createPresenter() {
        return new PurchasePresenter(this);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getPurchaseList();
    }

    /**
     * Marks the select-all toggle unless some group that is selectable in the current mode is
     * unselected. With an empty list the loop never runs, so the toggle becomes selected.
     */
    @Override
    public void getIsSelectAll(List<PurchaseDataBean.PurchaseBean> lists) {
        boolean isAll = true;
        for (PurchaseDataBean.PurchaseBean purchase : lists) {
            if (purchase.isCanSelect(isEditMode()) && !purchase.isSelect(isEditMode())) {
                isAll = false;
                break;
            }
        }
        tv_select_all.setSelected(isAll);
    }

    /**
     * Replaces the list contents, ends the refresh animation and shows the free-delivery hint.
     * selectedCount is zeroed here, but totals are only rewritten when calculateTotal runs.
     */
    @Override
    public void getPurchaseList(List<PurchaseDataBean.PurchaseBean> lists) {
        purchaseList.clear();
        purchaseList.addAll(lists);
        selectedCount = 0;
        smartRefreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        tv_tips.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the fee rules for calculateTotal, which skips all freight logic while feeBean is null,
     * then recomputes so the bar reflects the new threshold.
     */
    @Override
    public void getFeeInfo(FeeBean feeBean) {
        this.feeBean = feeBean;
        tv_tips.setText("满" + NumberUtils.format(this.feeBean.freeAmount) + "免运费");
        calculateTotal();
    }

    /**
     * Walks every item of every group and sums the items that are selected, selectable and valid
     * into totalPrice, selectedCount (kinds) and a unit count, then fills the bottom bar.
     */
    @Override
    public void calculateTotal() {
        //重置
        selectedCount = 0;
        totalPrice = 0;
        freight = 0;

        int selectedNum = 0;
        for (PurchaseDataBean.PurchaseBean purchaseBean : purchaseList) {
            for (PostPurchaseBean post : purchaseBean.userPurchaseDtoList) {
                if (post.isSelect() && post.isCanSelect(isEditMode()) && !post.isInvalidGoods) { //如果处于编辑状态，则不需要计算钱，只需要选中状态
                    selectedNum += post.quantity;
                    totalPrice += post.getTotalPrice();
                    selectedCount++;
                }
            }
        }

        // Runs before the branch below, so the visibility that the branch sets overrides the mode
        // defaults.
        updateEditModeViews(); //根据编辑状态，显示相应的布局

        // In edit mode the bar shows ¥0.00 and hides fee and count even when items are selected,
        // because selection there feeds the delete action.
        if (selectedCount == 0 || isEditMode()) {
            tv_total_cost.setText("¥0.00");
            tv_fee.setVisibility(View.GONE);
            tv_select_num.setVisibility(View.GONE);
            if (feeBean != null) {
                tv_tips.setText("满" + NumberUtils.format(this.feeBean.freeAmount) + "免运费");
            }
        } else {
            if (feeBean != null) {
                // Example: freeAmount 99, baseFreight 10 and totalPrice 80 give freight 10, a
                // shortfall of 19 and a total cost of 90; a totalPrice of 99 or more gives freight
                // 0. Without feeBean, freight stays 0 and the bar reports free delivery.
                freight = totalPrice >= feeBean.freeAmount ? 0 : feeBean.baseFreight; //是否超过免配送费标准
                if (freight == 0) {
                    tv_tips.setText("已满" + NumberUtils.format(this.feeBean.freeAmount) + "免运费");
                } else {
                    double last = this.feeBean.freeAmount - totalPrice;
                    tv_tips.setText("满" + NumberUtils.format(this.feeBean.freeAmount) + "免运费，还差" + NumberUtils.format(last) + "元");
                }
            }
            double totalCost = totalPrice + freight;
            tv_total_cost.setText("¥" + NumberUtils.format(totalCost));
            if (freight == 0) {
                tv_fee.setText("免配送费");
            } else {
                tv_fee.setText("另需配送费" + NumberUtils.format(freight));
            }
            // Shows kinds, then units, e.g. two items with quantities 3 and 1 give 2种4件.
            tv_select_num.setText(selectedCount + "种" + selectedNum + "件");
            tv_fee.setVisibility(View.VISIBLE);
            tv_select_num.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getFirstInvalidGoodsPosition(int position) {
        // Only stored on the adapter; nothing in this class reads it back.
        adapter.firstInvalidPosition = position;
    }

    /**
     * Sends the state of every item, selected or not, to the presenter and then recomputes totals
     * locally without waiting for a response. Edit mode skips both steps, so selection stays local
     * there.
     */
    @Override
    public void editCheckStatus() {
        if (isEditMode()) return; //如果处于编辑模式，不需要跟新后台数据
        List<PostPurchaseBean> data = new ArrayList<>();
        for (PurchaseDataBean.PurchaseBean purchaseBean : purchaseList) {
            for (PostPurchaseBean post : purchaseBean.userPurchaseDtoList) {
                data.add(post);
            }

        }
        presenter.editPurchaseCheckStatus(data);

        calculateTotal();
    }


    /**
     * 获取下拉组件的属性
     */
    @Override
    public int getVisibility() {
        // Lets the presenter tell whether the list is on screen; the list is GONE while the
        // loading or error layout shows.
        return smartRefreshLayout.getVisibility();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on tv_del deletes every invalid item in one request, whichever row was tapped;
        // position is not used.
        if (view.getId() == R.id.tv_del) {
            selectedIds = "";
            for (PurchaseDataBean.PurchaseBean purchaseBean : purchaseList) {
                if (purchaseBean.isInvalidGoods) {
                    for (PostPurchaseBean post : purchaseBean.userPurchaseDtoList) {
                        if (post.isInvalidGoods) {
                            selectedIds += post.id + ",";
                        }
                    }
                }
            }
            presenter.deletePurchase(selectedIds);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose group is marked invalid do not open the detail screen.
        if (purchaseList.get(position).isInvalidGoods) return;
        GoodsDetailActivity.start(mContext, purchaseList.get(position).spuId);
    }
    /**
     * The three layout methods keep exactly one of the loading view, the error layout and the
     * refresh list visible.
     */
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

    @Override
    public void showErrorLayout(int code, String msg) {
        // Joins the message and code with a full-width colon for the error text.
        net_err_tv.setText(msg + "：" + code);
        loadingView.setVisibility(View.GONE);
        net_err_lay.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }


    @Override
    public void delGoods(int purchaseId) {
        // A single-item delete goes through a confirmation dialog; the id is sent as a plain
        // string with no trailing comma, unlike the batch paths.
        DialogHelper.showConfirmDialog(mContext, "确认删除这个商品吗?", "删除", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                presenter.deletePurchase(purchaseId + "");
            }
        });
    }

    @Override
    public void deleteSuccess() {
        presenter.getPurchaseList();
        selectedIds = "";
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_select_all, R.id.tv_toPay, R.id.tv_delete, R.id.btn_again, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mContext.onBackPressed();
                break;
            case R.id.tv_right:
                // Only the setText argument sees the old mode, so the label flips between 编辑 and
                // 完成. Each later call here sees the new mode, e.g. entering edit mode hides the
                // tips and turns the label black.
                tv_right.setText(isEditMode() ? "编辑" : "完成");
                tv_tips.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);
                tv_right.setTextColor(isEditMode() ? getResources().getColor(R.color.color_black) : getResources().getColor(R.color.color_999999));
                updateEditModeViews();
                adapter.isEdit = isEditMode(); //修改数据状态，子商品布局显示点击框
                // Reapplies the current select-all state to every item in the new mode; when
                // leaving edit mode this also sends the selection through editCheckStatus.
                setAllSelected(tv_select_all.isSelected()); // 修改全选状态，并且刷新界面
                break;
            case R.id.tv_select_all:
                if (FastClickUtils.isFastClick()) return;
                tv_select_all.setSelected(!tv_select_all.isSelected());
                setAllSelected(tv_select_all.isSelected());
                break;
            case R.id.tv_delete:
                if (FastClickUtils.isFastClick()) return;
                int selectedDelete = 0; //选择删除商品的种类
                // Counts every selected item, without the selectable or invalid checks used for
                // totals, and builds the id list the dialog will send.
                selectedIds = "";
                for (PurchaseDataBean.PurchaseBean purchaseBean : purchaseList) {
                    for (PostPurchaseBean post : purchaseBean.userPurchaseDtoList) {
                        if (post.isSelect()) {
                            selectedDelete++;
                            selectedIds += post.id + ",";
                        }
                    }
                }
                if (selectedDelete == 0) {
                    ToastUtils.showToast("您还没有选择要删除的商品哦");
                } else {
                    // selectedIds is read when the user confirms, not when the dialog opens, so it
                    // holds the value built just above unless another path resets it first.
                    DialogHelper.showConfirmDialog(mContext, "确认删除这" + selectedDelete + "种商品吗?", "删除", "取消", new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            presenter.deletePurchase(selectedIds);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            case R.id.tv_toPay:
                // selectedCount comes from the last calculateTotal, so checkout relies on totals
                // having been recomputed after each selection change.
                if (selectedCount == 0) {
                    ToastUtils.showToast("您还没有选择要结算的商品哦");
                } else {
                    int selectedKinds = 0;
                    int selectedNum = 0;
                    ArrayList<PostPurchaseBean> listBeans = new ArrayList<>();
                    for (PurchaseDataBean.PurchaseBean purchaseBean : purchaseList) {
                        for (PostPurchaseBean post : purchaseBean.userPurchaseDtoList) {
                            if (post.isSelect() && post.isCanSelect(isEditMode()) && !post.isInvalidGoods) {
                                // Copies price into sellPrice on each item handed to checkout,
                                // which changes the objects still held in purchaseList.
                                post.sellPrice = post.price;
                                listBeans.add(post);
                                selectedKinds++;
                                selectedNum += post.quantity;
                            }
                        }
                    }
                    // The selected items are converted by PostPurchaseBean.toItems and passed to
                    // ConfirmOrderActivity.
                    ConfirmOrderActivity.Companion.start(mContext, PostPurchaseBean.toItems(listBeans));
                }
                break;
            case R.id.btn_again:
                presenter.getPurchaseList();
                break;
            case R.id.tv_city:
                DialogHelper.showTipDialog(mContext, "目前只开通了杭州市", "知道了");
                break;
        }
    }

    /**
     * Edit mode swaps the price, count, fee and pay views for the delete button; normal mode does
     * the reverse.
     */
    public final void updateEditModeViews() {
        if (TextUtils.equals("完成", tv_right.getText().toString())) { //编辑模式
            tv_select_num.setVisibility(View.GONE);
            tv_fee.setVisibility(View.GONE);
            tv_total_cost.setVisibility(View.GONE);
            tv_toPay.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_select_num.setVisibility(View.VISIBLE);
            tv_fee.setVisibility(View.VISIBLE);
            tv_total_cost.setVisibility(View.VISIBLE);
            tv_toPay.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * True only while tv_right reads 完成, so that label is the only source of this state.
     */
    public final boolean isEditMode() {
        return TextUtils.equals("完成", tv_right.getText().toString());
    }

    /**
     * @param isSelect:true 全选 false 全不选
     */
    public void setAllSelected(boolean isSelect) {
        for (PurchaseDataBean.PurchaseBean purchaseBean : purchaseList) {
            for (PostPurchaseBean purchase : purchaseBean.userPurchaseDtoList) {
                purchase.selectedStatus = isSelect ? 1 : 0; //1：选中 0：未选中
            }
        }
        adapter.notifyDataSetChanged();
        // In edit mode no request is sent and calculateTotal is not called from here.
        if (isEditMode()) return;
        editCheckStatus();
    }

    /**
     * 广播接收的方法
     */
    @Override
    public void receiveEvent(BaseModel msg) {
        super.receiveEvent(msg);
        // Handles only events with code 1001. Their data is cast to String and shown as the city
        // name, so any other data type throws ClassCastException.
        if (msg.getCode() == 1001) {
            String name = (String) msg.getData();
            tv_city.setText(name);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so the list shown at start comes from
        // here.
        presenter.getPurchaseList();
    }

}

/*
 * Shows a paged list of invoices that the user can pick from, delete or add to, and returns a pick
 * to the caller through setResult. The starting intent carries the invoice type, a current invoice
 * and a select flag. These are read lazily and handed to the adapter. Refresh, load-more, resume
 * and retry all set the page field and call loadInvoiceList. The view model's list LiveData feeds
 * updateList, and deletion stores the row index in deletePosition so the result observer can
 * remove that row.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.InvoiceBean;
import com.calrelor.shoppingmall.ui.adapter.InvoiceAdapter;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

import com.calrelor.shoppingmall.databinding.ActivityInvoiceBinding;

import dialog.DialogHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import viewmodel.InvoiceViewModel;

/**
 * 发票活动类：用于显示和管理发票列表。
 */
public final class InvoiceActivity extends BaseVMActivity<InvoiceViewModel, ActivityInvoiceBinding> implements OnItemClickListener, OnRefreshLoadMoreListener, OnItemLongClickListener {

    /**
     * Static holder for newIntent and start; the activity's own static newIntent delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 适配器：用于显示发票列表。
     */

     public InvoiceAdapter invoiceAdapter;


    /**
     * 当前分页页数。
     */
    public int page = 1;

    /**
     * 删除发票时的位置。
     */
    public int deletePosition;

    /**
     * 从Intent中获取发票类型。
     */
    public final Lazy<Integer> invoiceTypeLazy;

    /**
     * 从Intent中获取发票信息。
     */
    public final Lazy<InvoiceBean> invoiceLazy;

    /**
     * 从Intent中获取是否显示选择框。
     */
    public final Lazy<Boolean> isShowSelectLazy;

    /**
     * The binding inflater goes to the base class. The three intent reads are wrapped in Lazy
     * because an activity's intent is only attached after construction, and each is read once on
     * first use. Missing extras give type -1, a null invoice and false for the select flag.
     */
    public InvoiceActivity() {
        super(InvoiceActivityInflater.INSTANCE);
        invoiceTypeLazy = LazyKt.lazy(() -> getIntent().getIntExtra("invoiceType", -1));
        invoiceLazy = LazyKt.lazy(() -> (InvoiceBean) getIntent().getSerializableExtra("invoice"));
        isShowSelectLazy = LazyKt.lazy(() -> getIntent().getBooleanExtra("isShowSelect", false));
    }


    // 重写基类方法，初始化ViewModel
    @Override
    public void initVM() {
        // 监听发票列表数据变化
        getVm().getInvoiceListData().observe(this, invoiceBeans -> updateList(this, invoiceBeans));
        // 监听删除发票结果
        getVm().getResult().observe(this, o -> onDeleteSuccess(this, o));
    }

    // 重写基类方法，初始化视图和数据
    @Override
    public void initViewAndData() {
        // Building the adapter is the first read of the lazy intent values; it has to exist before
        // the listeners and RecyclerView setup below use it.
        invoiceAdapter = new InvoiceAdapter(getInvoiceType(),getInvoice(),isShowSelect());
        // 设置RecyclerView
        EmptyRecyclerView recyclerView = getV().recyclerView;
        invoiceAdapter.setOnItemClickListener(this);
        invoiceAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(invoiceAdapter);
        recyclerView.setEmptyView(getV().emptyView);
        // 设置下拉刷新
        getV().refreshLayout.setOnRefreshLoadMoreListener(this);
        // 设置添加按钮点击事件
        getV().btnAdd.setOnClickListener(v -> onAddClick(this, v));
        // 设置加载失败重试点击事件
        getV().stateLayout.setOnRetryClickListener(v -> onRetryClick(this, v));
        // 设置右侧按钮点击事件
        getV().titleBar.setRightClick(v -> onRightClick(this, v));
    }

    // 重写方法，加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so after page 1 the next load asks for page 2,
        // and updateList then appends instead of replacing.
        page++;
        getVm().loadInvoiceList(page);
    }

    // 重写方法，刷新数据
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes updateList replace the whole adapter list with the reply.
        page = 1;
        getVm().loadInvoiceList(page);
    }

    // 重写方法，项点击事件
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Rows whose type differs from the intent's invoice type can't be picked; with invoiceType
        // 1, tapping a row of type 2 does nothing.
        if (invoiceAdapter.getData().get(position).getType() != getInvoiceType()){
            return;
        }
        // 设置选中项
        ((ImageView) view.findViewById(R.id.ivChecked)).setSelected(true);
        // The tapped bean goes back under the same "invoice" key the starter uses, with RESULT_OK,
        // and the screen closes.
        Intent intent = new Intent();
        intent.putExtra("invoice", (Serializable)invoiceAdapter.getData().get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    // 重写方法，恢复时刷新数据
    @Override
    public void onResume() {
        // Reloading page 1 here covers the first display and also refreshes the list each time the
        // screen comes back to the foreground.
        super.onResume();
        page = 1;
        getVm().loadInvoiceList(page);
    }


    // 重写方法，长按项点击事件
    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Deletion only starts when the dialog is confirmed, and cancel does nothing. The id sent
        // is that of the long-pressed row, and the position is kept so onDeleteSuccess removes the
        // same row.
        DialogHelper.showDialogDefault(DialogHelper.INSTANCE, InvoiceActivity.this, "确认删除发票信息？", null, null, new DialogHelper.OnDialogClickListener() {
            @Override
            public void doOKAction() {
                getVm().deleteInvoice(invoiceAdapter.getData().get(position).getId());
                setDeletePosition(position);
            }

            @Override
            public void doCancelAction() {

            }
        }, 12, null);
        // Returning true marks the long press as handled.
        return true;
    }


    public static Intent newIntent(Context context, InvoiceBean invoiceBean, int type, boolean isShowSelect) {
        return Companion.newIntent(context, invoiceBean, type, isShowSelect);
    }

    /**
     * 发票活动启动器类：用于启动发票活动。
     */
    public static final class Companion {

        /**
         * 创建用于启动发票活动的Intent。
         */
        @NotNull
        public final Intent newIntent(@NotNull Context context, @Nullable InvoiceBean invoiceBean, int type, boolean isShowSelect) {
            // A null invoiceBean is accepted and comes back as null from getInvoice.
            Intent intent = new Intent(context, InvoiceActivity.class);
            intent.putExtra("invoice", invoiceBean);
            intent.putExtra("invoiceType", type);
            intent.putExtra("isShowSelect", isShowSelect);
            return intent;
        }

        /**
         * 启动发票活动。
         */
        public final void start(@NotNull Context context) {
            // Only the class is set, so the lazy reads fall back to their defaults; NEW_TASK lets
            // a non-activity context start it.
            Intent intent = new Intent(context, InvoiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // 获取发票适配器
    public static final InvoiceAdapter getAdapter(InvoiceActivity activity) {
        // Accessor used by onDeleteSuccess to reach the adapter.
        return activity.invoiceAdapter;
    }

    // 获取发票信息
    public final InvoiceBean getInvoice() {
        return invoiceLazy.getValue();
    }

    // 获取发票类型
    public final int getInvoiceType() {
        // Unboxes the lazy Integer; the value stays fixed after the first read.
        return invoiceTypeLazy.getValue().intValue();
    }

    // 获取当前页码
    public final int getPage() {
        return this.page;
    }

    // 是否显示选择框
    public final boolean isShowSelect() {
        return isShowSelectLazy.getValue();
    }

    // 设置删除位置
    public final void setDeletePosition(int position) {
        this.deletePosition = position;
    }

    // 第一页替换列表，其余页追加按类型筛选后的数据
    public static final void updateList(InvoiceActivity activity, List invoiceBeans) {
        // A null list leaves the adapter as it is. On page 1 the received list replaces the rows
        // unchanged, while later pages append only what filterInvoices keeps for the current
        // invoice type.
        if (invoiceBeans != null) {
            if (activity.getPage() == 1) {
                BaseQuickAdapter adapter = activity.invoiceAdapter;
                adapter.setList(invoiceBeans);

            } else {
                BaseQuickAdapter adapter = activity.invoiceAdapter;
                adapter.addData(activity.getVm().filterInvoices(invoiceBeans, activity.getInvoiceType()));
            }
        }
    }

    // 删除成功后移除对应项
    public static final void onDeleteSuccess(InvoiceActivity activity, Object it) {
        // Removes the row recorded by onItemLongClick; the result value itself is not read.
        BaseQuickAdapter adapter = getAdapter(activity);
        adapter.removeAt(activity.deletePosition);
    }

    // 跳转添加发票
    public static final void onAddClick(InvoiceActivity activity, View it) {
        // Opens the add screen with no invoice, and the onResume reload brings in the new entry
        // when this screen returns.
        AddInvoiceActivity.Companion.start(activity, null);
    }

    // 重试时从第一页重新加载
    public static final void onRetryClick(InvoiceActivity activity, View v) {
        // Same reset as onRefresh, so the reply replaces the list.
        activity.page = 1;
        activity.getVm().loadInvoiceList(activity.page);
    }

    // 处理右侧按钮点击事件，返回类型为-1的发票
    public static final void onRightClick(final InvoiceActivity activity, View v) {
        // Uses the same "invoice" key and RESULT_OK as a row pick, so the caller reads both
        // results the same way.
        Intent intent = new Intent();
        intent.putExtra("invoice", new InvoiceBean(0, null, null, null, null,
                -1, null, null, null, null, null,
                null, 0, 0, null, 0, false));
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}

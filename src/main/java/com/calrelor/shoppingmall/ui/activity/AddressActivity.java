/*
 * Shows the user's saved addresses in a pull-to-refresh list that works in one of two modes,
 * chosen by the launching intent. In the plain list mode, tapping one of the user's own addresses
 * opens it for editing. In choose mode, tapping an address usable in the given city returns it as
 * the activity result. Each load asks the view model for the page held in pageNo, and the list it
 * publishes is observed and pushed into one shared adapter. That adapter must be built in
 * initViewAndData before any list update or click arrives, and page one is reloaded on every
 * resume, pull-down and retry.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.AddressBean;
import com.calrelor.shoppingmall.ui.adapter.AddressAdapter;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

import com.calrelor.shoppingmall.databinding.ActivityAddressBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import config.AppPreferences;
import viewmodel.AddressViewModel;

public final class AddressActivity extends BaseVMActivity<AddressViewModel, ActivityAddressBinding> implements OnRefreshLoadMoreListener,
        OnItemClickListener, View.OnClickListener {
    public static final Companion Companion = new Companion(null);

    /**
     * Read from the launching intent on first access and fixed after that; a missing extra means
     * list mode.
     */
    public final Lazy chooseMode$delegate = LazyKt.lazy(new ChooseModeInitializer());

    /**
     * City the tapped address is checked against; null when the intent carries no cityCode, as
     * with startList.
     */
    public final Lazy cityCode$delegate = LazyKt.lazy(new CityCodeInitializer());

    /**
     * Set once in initViewAndData; every use below throws an uninitialized property error if
     * reached before that.
     */
    public AddressAdapter addressAdapter;

    /**
     * Page most recently requested; reset to 1 by refresh, retry and resume, and raised by one on
     * each load more.
     */
    public int pageNo = 1;

    public AddressActivity() {
        super(AddressBindingInflater.INSTANCE);
    }

    public final boolean isChooseMode() {
        return ((Boolean) this.chooseMode$delegate.getValue()).booleanValue();
    }

    final class ChooseModeInitializer extends Lambda<Boolean> implements Function0<Boolean> {
        ChooseModeInitializer() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            return Boolean.valueOf(AddressActivity.this.getIntent().getBooleanExtra("isChoose", false));
        }
    }

    public final String getCityCode() {
        return (String) this.cityCode$delegate.getValue();
    }

    final class CityCodeInitializer extends Lambda<String> implements Function0<String> {
        CityCodeInitializer() {
            super(0);
        }

        @Override
        public final String invoke() {
            return AddressActivity.this.getIntent().getStringExtra("cityCode");
        }
    }

    @Override
    public void initViewAndData() {
        // The adapter takes the mode and the city code, so both lazy values are first read from
        // the intent here.
        AddressAdapter adapter = new AddressAdapter(isChooseMode(), getCityCode());
        addressAdapter = adapter;
        EmptyRecyclerView emptyRecyclerView = getV().recyclerView;
        AddressAdapter shownAdapter = addressAdapter;
        AddressAdapter clickAdapter = null;
        if (shownAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
            shownAdapter = null;
        }
        emptyRecyclerView.setAdapter(shownAdapter);
        emptyRecyclerView.setEmptyView(getV().emptyView);
        // No load is started during setup; the first page is requested from onResume.
        getV().refreshLayout.setOnRefreshLoadMoreListener(this);
        AddressAdapter currentAdapter = addressAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
        } else {
            clickAdapter = currentAdapter;
        }
        clickAdapter.setOnItemClickListener(this);
        // Retry from the error view starts again from page one rather than repeating the last page
        // asked for.
        getV().errorView.setOnRetryClickListener(view -> reloadFirstPage(this, view));
    }

    public static final void reloadFirstPage(AddressActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.pageNo = 1;
        this$0.getVm().loadAddressList(this$0.pageNo);
    }

    @Override
    public void initVM() {
        getVm().getAddressList().observe(this, list -> showAddressList(this, list));
    }

    public static final void showAddressList(AddressActivity this$0, List data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null list is ignored and leaves the rows as they are; any non-null list replaces all
        // rows, whatever page was requested.
        if (data != null) {
            if (this$0.isChooseMode()) {
                AddressAdapter chooseAdapter = this$0.addressAdapter;
                if (chooseAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
                    chooseAdapter = null;
                }
                // In choose mode the view model's arrangeForChoose sets the order, and the split
                // below is skipped.
                chooseAdapter.setList(this$0.getVm().arrangeForChoose(data));
                return;
            }
            // Project addresses are listed first, the user's own ones after them.
            List projects = new ArrayList();
            List normal = new ArrayList();
            Iterable items = data;
            // Each group keeps its incoming order, so [A own, B project, C own] is shown as [B, A,
            // C].
            for (Object element : items) {
                AddressBean bean = (AddressBean) element;
                if (bean.isProject()) {
                    projects.add(element);
                } else {
                    normal.add(element);
                }
            }
            AddressAdapter projectAdapter = this$0.addressAdapter;
            if (projectAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
                projectAdapter = null;
            }
            projectAdapter.setList(projects);
            AddressAdapter normalAdapter = this$0.addressAdapter;
            if (normalAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
                normalAdapter = null;
            }
            // addData appends after the project rows just set, so this call has to come after
            // setList.
            normalAdapter.addData(normal);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        this.pageNo = 1;
        getVm().loadAddressList(this.pageNo);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        this.pageNo++;
        getVm().loadAddressList(this.pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // In choose mode a usable address is handed back to the caller.
        if (isChooseMode()) {
            AddressAdapter checkAdapter = this.addressAdapter;
            if (checkAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
                checkAdapter = null;
            }
            // An address that fails the city check drops through to the edit branch below, just
            // like a tap in list mode.
            if (((AddressBean) checkAdapter.getData().get(position)).isCanUse(getCityCode())) {
                Intent intent = new Intent();
                Intent resultIntent = intent;
                AddressAdapter resultAdapter = this.addressAdapter;
                if (resultAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
                    resultAdapter = null;
                }
                // The row is passed back under "bean"; the cast throws if the bean is not
                // Serializable.
                resultIntent.putExtra("bean", (Serializable) resultAdapter.getData().get(position));
                Unit unit = Unit.INSTANCE;
                // -1 is the platform's RESULT_OK; the result only reaches a caller that started
                // this intent for a result, such as one built by newIntent.
                setResult(-1, intent);
                finish();
                return;
            }
        }
        AddressAdapter projectAdapter = this.addressAdapter;
        if (projectAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
            projectAdapter = null;
        }
        // Project addresses are never opened for editing: tapping one in list mode, or an unusable
        // one in choose mode, does nothing.
        if (!((AddressBean) projectAdapter.getData().get(position)).isProject()) {
            EditAddressActivity.Companion companion = EditAddressActivity.Companion;
            AddressActivity activity = this;
            AddressAdapter editAdapter = this.addressAdapter;
            if (editAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressAdapter");
                editAdapter = null;
            }
            companion.startForEdit(activity, (AddressBean) editAdapter.getData().get(position));
        }
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and is ignored, as is any view other than tv_add.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        if (id != null && id.intValue() == R.id.tv_add) {
            EditAddressActivity.Companion.start(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, including the return from adding or editing an address,
        // reloads from page one so the change shows.
        this.pageNo = 1;
        getVm().loadAddressList(this.pageNo);
    }

    public static void start(Context context) {
        Companion.startList(context);
    }

    /** Choose mode for the open city. */
    public static Intent newIntent(Context context) {
        // The city id from AppPreferences is turned into its string form and used as the city
        // code.
        return newIntent(context, String.valueOf(AppPreferences.getCityId()));
    }

    public static Intent newIntent(Context context, String cityCode) {
        return Companion.newIntent(context, cityCode);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void startList(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, AddressActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an
            // activity start this screen; no extras are added, so it opens in list mode.
            intent.addFlags(268435456);
            context.startActivity(intent);
        }

        public final Intent newIntent(Context context, String cityCode) {
            Intent intent = new Intent(context, AddressActivity.class);
            // The intent is returned rather than started, so the caller can start it for a result;
            // isChoose switches choose mode on.
            intent.putExtra("isChoose", true);
            intent.putExtra("cityCode", cityCode);
            return intent;
        }
    }

}

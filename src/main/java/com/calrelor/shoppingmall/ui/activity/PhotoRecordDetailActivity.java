/*
 * Shows one photo order, with its address, consignee, remark, order number, creation time and
 * image grid, for the id read from the launching intent. initViewAndData requests the order by
 * that id. The view model's order data comes back through onPhotoOrderChanged, which fills the
 * text views, shows the title-bar button only when the order has related orders, and loads the
 * images into the adapter. Tapping an image opens a picture viewer on the order's image list at
 * that position. The title-bar button opens the related-order screen for this order's number.
 * Customer data is cached in CustomerHelper and loaded the first time it is needed.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.PhotoOrderBean;
import com.calrelor.shoppingmall.ui.adapter.PhotoDetailAdapter;
import com.calrelor.shoppingmall.utils.CustomerHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import viewmodel.PhotoRecordDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.calrelor.shoppingmall.databinding.ActivityPhotoRecordDetailBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * @desc 拍照单详情
 */
public final class PhotoRecordDetailActivity
        extends BaseVMActivity<PhotoRecordDetailViewModel, ActivityPhotoRecordDetailBinding>
        implements OnItemClickListener, View.OnClickListener {


    public static final Companion Companion = new Companion();

    /** The starter as Kotlin callers spell it. */
    public static void start(Context context, int orderId) {
        // Static shortcut that forwards to Companion.start.
        Companion.start(context, orderId);
    }


    /** Inflates the view binding of this screen. */
    public static final class BindingInflater implements Function1<LayoutInflater, ActivityPhotoRecordDetailBinding> {
        public static final BindingInflater INSTANCE;

        static {
           INSTANCE = new BindingInflater();
        }

        public BindingInflater() {
        }

        @Override
        public final ActivityPhotoRecordDetailBinding invoke(LayoutInflater inflater) {
            return ActivityPhotoRecordDetailBinding.inflate(inflater);
        }
    }

    /**
     * Reads the "id" extra lazily, once on first access, and keeps the value. An intent without
     * the extra yields 0.
     */
    private final Lazy idLazy = LazyKt.lazy(new OrderIdInitializer());

    private final PhotoDetailAdapter adapter = new PhotoDetailAdapter();

    public PhotoRecordDetailActivity() {
        super(BindingInflater.INSTANCE);
    }

    @Override
    public void initVM() {
        getVm().getPhotoOrder().observe(this, bean -> onPhotoOrderChanged(this, bean));
        getVm().getCustomer().observe(this, list -> onCustomersChanged(this, list));
    }

    @Override
    public void initViewAndData() {
        RecyclerView recyclerView = getV().recyclerView;
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        // This is the first read of getOrderId, so the intent is already available when the lazy
        // value is built.
        getVm().loadPhotoOrder(getOrderId());
        getV().titleBar.setRightClick(view -> onRightClick(this, view));
        getV().loadingLayout.setOnRetryClickListener(view -> onRetryClick(this, view));
    }

    @Override
    public void onClick(View view) {
        // Reacts only to the view with id tv_customer. Any other view, or null, is ignored.
        if (view != null && view.getId() == R.id.tv_customer) {
            if (CustomerHelper.INSTANCE.getCustomers() == null) {
                getVm().loadCustomer();
            } else {
                CustomerHelper.INSTANCE.showCustomerDialog(getMContext());
            }
        }
    }

    public final int getOrderId() {
        return ((Number) this.idLazy.getValue()).intValue();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The image list comes from the order held by the view model, so the viewer gets the
        // order's whole list.
        PhotoOrderBean bean = (PhotoOrderBean) getVm().getPhotoOrder().getValue();
        ArrayList<String> imgs = bean == null ? null : bean.getImgs();
        // requireNonNull throws NullPointerException when no order has arrived yet or the order
        // has no images. Position is the tapped index into that list.
        PictureActivity.Companion.start(
                this,
                Objects.requireNonNull(imgs),
                position,
                view);
    }


    public static final void onPhotoOrderChanged(PhotoRecordDetailActivity activity, PhotoOrderBean it) {
        if (it != null) {
            activity.getV().tvAddress.setText(it.getAddress());
            activity.getV().tvConsignee.setText(it.getConsignee());
            activity.getV().tvConsigneeMobile.setText(it.getConsigneeMobile());
            // A null remark, or one for which StringsKt.isBlank returns true, shows the "暂无留言" placeholder
            // instead.
            activity.getV().tvRemark.setText(it.getCustomerRemark() == null || StringsKt.isBlank(it.getCustomerRemark()) ? "暂无留言" : it.getCustomerRemark());
            // With %s, a null order number or creation time is printed as the text "null".
            activity.getV().tvOrderNo.setText(String.format(
                    "拍照单号：%s",
                    it.getPhoneOrderNo()
            ));
            activity.getV().tvCreateTime.setText(String.format(
                    "下单时间：%s",
                    it.getCreateTime()
            ));

            // A null or empty related-order list hides the right button and clears its text.
            // Otherwise the button reads "查看关联订单".
            activity.getV().titleBar.setRightVisible(!(it.getOrderList() == null || it.getOrderList().isEmpty()));
            activity.getV().titleBar.setRightText(it.getOrderList() == null || it.getOrderList().isEmpty() ? "" : "查看关联订单");

            // A null image list leaves whatever the adapter already shows.
            if (it.getImgs() != null) {
                activity.adapter.setList(it.getImgs());
            }
        }
    }

    public static final void onCustomersChanged(PhotoRecordDetailActivity activity, List it) {
        // A null customer list is ignored here, so neither the cache nor the dialog changes.
        if (it != null) {
            CustomerHelper.INSTANCE.setCustomers(it);
            CustomerHelper.INSTANCE.showCustomerDialog(activity.getMContext());
        }
    }

    public static final void onRightClick(PhotoRecordDetailActivity activity, View view) {
        PhotoOrderBean bean = (PhotoOrderBean) activity.getVm().getPhotoOrder().getValue();
        // The order number is null when no order has loaded yet. The remaining arguments follow
        // the start$default call form of OrderWithPhotoActivity.
        OrderWithPhotoActivity.Companion.start$default(OrderWithPhotoActivity.Companion, activity.getMContext(),
                bean == null ? null : bean.getPhoneOrderNo(), null, 4, null);
    }

    public static final void onRetryClick(PhotoRecordDetailActivity activity, View view) {
        // Retries with the same id, already cached in the lazy field.
        activity.getVm().loadPhotoOrder(activity.getOrderId());
    }

    /** Reads the order id passed in the launching intent. */
    private final class OrderIdInitializer extends Lambda<Integer> implements Function0<Integer> {

        OrderIdInitializer() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            // Runs inside the activity on first access to idLazy, reading the extra under the key
            // that Companion.start writes.
            return PhotoRecordDetailActivity.this.getIntent().getIntExtra("id", 0);
        }
    }

    public static final class Companion {

        public final void start(Context context, int orderId) {
            Intent intent = new Intent(
                    context,
                    PhotoRecordDetailActivity.class
            );
            // The key "id" must match the one OrderIdInitializer reads.
            intent.putExtra("id", orderId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

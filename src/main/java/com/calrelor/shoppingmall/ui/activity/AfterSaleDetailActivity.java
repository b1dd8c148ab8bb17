/*
 * Shows one after-sale record and lets the user act on it. The orderNo extra from the launching
 * intent is requested on every resume and on retry. Each detail value that arrives is rendered by
 * bindDetail, which also keeps it in detailBean for the click handlers. Clicks open the
 * supplement-info, order-detail, goods-list and image-preview screens from that stored record. The
 * contact-service button opens the cached customer dialog or asks for the list. A touch listener
 * on the goods list turns short taps into clicks on the surrounding goods layout.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.databinding.ActivityAfterSaleDetailBinding;
import com.calrelor.shoppingmall.enity.AfterSaleBean;
import com.calrelor.shoppingmall.enity.AfterSaleDetailBean;
import com.calrelor.shoppingmall.enity.CustomerBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.ui.adapter.AfterSaleDetailMenuAdapter;
import com.calrelor.shoppingmall.ui.adapter.OrderImageAdapter;
import com.calrelor.shoppingmall.utils.CustomerHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import preview.ImagePreview;

import g7.ImageLoader;
import util.MoneyFormatter;

import viewmodel.AfterSaleDetailViewModel;

/**
 * Aftersale Detail Page
 */
public final class AfterSaleDetailActivity
       extends BaseVMActivity<AfterSaleDetailViewModel, ActivityAfterSaleDetailBinding>
       implements View.OnClickListener, View.OnTouchListener, OnItemClickListener {

    public static final Companion Companion = new Companion();

    /**
     * Last value passed to bindDetail, possibly null; onClick and onItemClick read the after-sale
     * number, order number and voucher images from it.
     */
    public AfterSaleDetailBean detailBean;

    // 商品列表按下位置
    private float goodsDownX;
    /**
     * Both coordinates are overwritten on each ACTION_DOWN and read back on the matching ACTION_UP
     * to measure how far the finger moved.
     */
    private float goodsDownY;

    public AfterSaleDetailActivity() {
        // The binding comes from the inflater singleton, which only calls
        // ActivityAfterSaleDetailBinding.inflate.
        super(AfterSaleDetailInflater.INSTANCE);
    }

    @Override
    public void initVM() {
        // Every detail emission, null included, goes straight to bindDetail.
        getVm().getDetail().observe(this, this::onDetailChanged); // 观察 售后数据 的变化
        getVm().getCustomer().observe(this, this::updateCustomers); // 观察 客户 的变化
    }

    private void onDetailChanged(AfterSaleDetailBean bean) {
        bindDetail(bean);
    }

    /**
     * A null list is ignored; otherwise it replaces the helper's cached customers and the dialog
     * opens at once, so any list that arrives, such as one requested by the contact-service
     * button, is cached and shown.
     */
    private void updateCustomers(List<CustomerBean> list) {
        if (list != null) {
            CustomerHelper.INSTANCE.setCustomers(list);
            CustomerHelper.INSTANCE.showCustomerDialog(getMContext());
        }
    }

    @Override
    public void initViewAndData() {
        getV().rvGoods.setOnTouchListener(this); // 监听 商品列表触摸事件

        // Retry sends the same request as onResume, using the orderNo extra of the launching
        // intent (null if absent).
        getV().stateLayout.setOnRetryClickListener(view -> getVm().requestDetail(getIntent().getStringExtra("orderNo")));
    }

    /**
     * 售后详情数据绑定
     */
    public final void bindDetail(AfterSaleDetailBean bean) {
        // 售后详情数据
        detailBean = bean;

        ActivityAfterSaleDetailBinding binding = getV();

        // A null bean is still stored in detailBean but leaves every view as it was.
        if (bean != null) {
            AfterSaleBean returnOrderDto = bean.getReturnOrderDto();
            // Without a return order only the menu list further down is rebound.
            if (returnOrderDto != null) {
                // 售后状态图标
                binding.ivStatus.setImageResource(switch (returnOrderDto.getAfterSaleStatus()) {
                    // Statuses 2 to 6 each have their own icon; any other value, e.g. 1 or 7,
                    // falls back to the generic icon.
                    case 2 -> R.mipmap.ic_after_sale_status_2;
                    case 3 -> R.mipmap.ic_after_sale_status_3;
                    case 4 -> R.mipmap.ic_after_sale_status_4;
                    case 5 -> R.mipmap.ic_after_sale_status_5;
                    case 6 -> R.mipmap.ic_after_sale_status_6;
                    default -> R.mipmap.ic_after_sale_status;
                });
                // 售后状态描述
                binding.tvStatus.setText(returnOrderDto.getAfterSaleStatusMsg());
                // 退款金额
                binding.tvRefundAmount.setText(String.format("¥%s", MoneyFormatter.format(returnOrderDto.getApplicationRefundAmount())));
                // 售后描述 （状态为 6 时显示拒绝原因，状态为 5 时显示关闭原因）
                binding.tvReason.setVisibility(
                        (returnOrderDto.getRefuseReason() == null || StringsKt.isBlank(returnOrderDto.getRefuseReason()))
                                && (returnOrderDto.getCloseMsg() == null || StringsKt.isBlank(returnOrderDto.getCloseMsg()))
                                ? View.INVISIBLE : View.VISIBLE
                );
                // The text depends only on status: 6 gives the prefix plus the refuse reason, 5
                // the close message with no prefix, any other status the bare refuse reason; e.g.
                // status 6 with reason X shows 拒绝原因：X. The view above stays INVISIBLE, keeping its
                // space, when both messages are null or blank.
                binding.tvReason.setText(
                        String.format("%s%s",
                                (returnOrderDto.getAfterSaleStatus() == 6) ? "拒绝原因：" : "",
                                (returnOrderDto.getAfterSaleStatus() == 5) ? returnOrderDto.getCloseMsg() : returnOrderDto.getRefuseReason()
                        ));
                // 售后结束日期 （状态为 5 时才显示）
                binding.tvEndTime.setVisibility(returnOrderDto.getAfterSaleStatus() == 5 ? View.VISIBLE : View.GONE);
                // The text is set for every status even though the view is shown only for status
                // 5.
                binding.tvEndTime.setText(returnOrderDto.getUpdatedTime());
                // 商品图片
                ImageLoader.INSTANCE.load(returnOrderDto.getCommonImg(), binding.ivGoods);
                // 总计商品种类数
                binding.tvGoodsCount.setText(
                        String.format(
                                "共%d种%d件商品",
                                returnOrderDto.getSkuNum(),
                                returnOrderDto.getTotality()
                        ));
                // 实退金额
                binding.tvActualAmount.setText(
                        String.format(
                                "¥%s",
                                MoneyFormatter.format(returnOrderDto.getActualPayAmount())
                        ));
                // 退货方式 （无退货方式信息且状态为 2 时显示）
                binding.llReturnWay.setVisibility(
                        (returnOrderDto.getReturnWayMsg() == null
                                || returnOrderDto.getReturnWayMsg().length() == 0)
                                && (returnOrderDto.getAfterSaleStatus() == 2)
                                ? View.VISIBLE : View.GONE);
                // 商品列表绑定数据（最多显示 3 个）
                OrderImageAdapter goodsAdapter = new OrderImageAdapter();
                // Only the first three items are shown; e.g. five items give subList(0, 3), while
                // the goods-layout click passes the full list on.
                goodsAdapter.setList(
                        (returnOrderDto.getReturnOrderItemDtoList().size() > 3)
                                ? returnOrderDto.getReturnOrderItemDtoList().subList(0, 3)
                                : returnOrderDto.getReturnOrderItemDtoList()
                );
                // A new adapter is created on each bind and replaces the previous one.
                binding.rvGoods.setAdapter(goodsAdapter);
                // Return info is hidden only when the return type is 2.
                binding.llReturnInfo.setVisibility(returnOrderDto.getReturnType() == 2 ? View.GONE : View.VISIBLE);
                // 凭证图片数据
                List<OrderItemDtoListBean> imgList = new ArrayList<>();
                // The voucher section shows only for a non-null, non-empty image list.
                binding.llImages.setVisibility(
                        returnOrderDto.getImgList() != null
                                && !returnOrderDto.getImgList().isEmpty() ? View.VISIBLE : View.GONE
                );
                // Each URL is wrapped as the spu image of an OrderItemDtoListBean so the same
                // OrderImageAdapter used for goods can show it; order is kept, so an adapter
                // position equals the index into getImgList() used by onItemClick.
                if (returnOrderDto.getImgList() != null) {
                    for (String url : returnOrderDto.getImgList()) {
                        OrderItemDtoListBean imageBean = new OrderItemDtoListBean();
                        imageBean.setSpuImg(url);
                        imgList.add(imageBean);
                    }
                }
                // 凭证图片列表
                OrderImageAdapter imageAdapter = new OrderImageAdapter();
                imageAdapter.setList(imgList);
                // Taps on voucher images go to onItemClick; the goods adapter gets no item
                // listener.
                imageAdapter.setOnItemClickListener(this);
                binding.rvImages.setAdapter(imageAdapter);
            }
            // 菜单数据（只保留有值的项）
            List<CustomerBean> customerBeans = new ArrayList<>();
            // This runs even when the return order is null. Entries whose getV() is null or empty
            // are dropped, e.g. three entries with values a, empty and b give a two-row menu.
            if (bean.getOrderedData() != null) {
                for (CustomerBean customer : bean.getOrderedData()) {
                    if (!(customer.getV() == null || customer.getV().length() == 0)) {
                        customerBeans.add(customer);
                    }
                }
            }
            AfterSaleDetailMenuAdapter menuAdapter = new AfterSaleDetailMenuAdapter();
            menuAdapter.setList(customerBeans);
            binding.rvMenu.setAdapter(menuAdapter);
        }
    }

    /**
     * 监听页面点击
     */
    @Override
    public void onClick(View view) {
        // A null view maps to 0, which matches no case, so nothing happens.
        switch (view != null ? view.getId() : 0) {
            // 补充售后信息
            case R.id.tv_add_info:
                // Passes the stored record's after-sale number, or null if no record with a return
                // order has been bound yet.
                AddAfterSaleInfoActivity.Companion.start(this,
                        detailBean != null && detailBean.getReturnOrderDto() != null
                                ? detailBean.getReturnOrderDto().getAfterSaleNo() : null);
                break;
            // 跳转到对应订单详情
            case R.id.tv_to_order:
                // Opens the linked order by its order number, which is null when no record is
                // bound.
                OrderDetailActivity.Companion.start$default(OrderDetailActivity.Companion,
                        getMContext(),
                        detailBean != null && detailBean.getReturnOrderDto() != null
                                ? detailBean.getReturnOrderDto().getOrderNo() : null,
                        false,
                        4,
                        null);
                break;
            // 联系客服
            case R.id.tv_contact_service:
                // 客服数据为空时重新获取
                if (CustomerHelper.INSTANCE.getCustomers() == null) {
                    // Any list this fetch delivers through the customer observer in initVM is
                    // cached and shown by updateCustomers.
                    getVm().requestCustomer();
                } else {
                    // 客服列表弹窗
                    CustomerHelper.INSTANCE.showCustomerDialog(getMContext());
                }
                break;
            // 查看售后商品
            case R.id.layout_goods: {
                // 跳转到售后商品页
                AfterSaleDetailBean currentBean = getVm().getDetail().getValue();
                // Reads the current detail value rather than detailBean, and passes the complete
                // item list, not just the three shown here.
                OrderGoodsListActivity.Companion.start(this,
                        currentBean != null && currentBean.getReturnOrderDto() != null
                                ? currentBean.getReturnOrderDto().getReturnOrderItemDtoList() : null);
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes getImgList() directly, which holds because the voucher adapter was
        // built from that list in the same order; a null list opens nothing.
        if (detailBean != null) {
            if (detailBean.getReturnOrderDto() != null) {
                ArrayList<String> imgList = detailBean.getReturnOrderDto().getImgList();
                // 预览图片
                if (imgList != null) {
                    ImagePreview.Companion.show(getMContext(), imgList, position, false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // This also runs on first display, so the detail is loaded here rather than in
        // initViewAndData and is refreshed each time the page comes back to the foreground.
        super.onResume();
        // 主动更新数据
        getVm().requestDetail(getIntent().getStringExtra("orderNo"));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Events other than down leave the stored coordinates untouched.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            goodsDownX = event.getX();
            goodsDownY = event.getY();
        }
        // 抬起时触发商品区域的点击（移动未超过触摸阈值时）
        if (event != null && event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - goodsDownX, event.getY() - goodsDownY)
                < ViewConfiguration.get(this).getScaledTouchSlop()) {
            // A tap counts only if the finger moved less than the system touch slop: with a slop
            // of 24 px, a down at (10, 10) and an up at (13, 14) are 5 px apart and click
            // layoutGoods, while a drag that scrolls the list does not.
            getV().layoutGoods.performClick();
        }
        // Returning false lets the RecyclerView still handle the event, so scrolling keeps
        // working.
        return false;
    }

    /**
     * Static shortcut; the number is stored under the orderNo extra, which onResume and retry read
     * back.
     */
    public static void start(Context context, String afterSaleNo) {
        Companion.start(context, afterSaleNo);
    }

    // 启动入口
    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context, String orderNo) {
            Intent intent = new Intent(context, com.calrelor.shoppingmall.ui.activity.AfterSaleDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
            // start the page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

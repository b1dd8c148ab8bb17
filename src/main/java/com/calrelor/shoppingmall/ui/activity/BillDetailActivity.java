/*
 * Shows the details of one bill, reached either by receivable number or by order number.
 * Launcher.start puts both numbers into the intent, lazy fields read them back, and
 * initViewAndData and the retry button ask BillDetailViewModel to load the bill with them. initVM
 * observes the view model's bill LiveData and hands each bean to renderBill, which fills the
 * amount, order, receivable and after-sale views, then builds one tab per fragment and keeps the
 * tab bar and ViewPager in step. The click handlers read the view model's current bean again to
 * copy the order number or open the order or after-sale detail screens.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.databinding.ActivityBillDetailBinding;
import com.calrelor.shoppingmall.enity.AfterSaleBean;
import com.calrelor.shoppingmall.enity.BillDetailBean;
import com.calrelor.shoppingmall.enity.InReceivableDtos;
import com.calrelor.shoppingmall.enity.OrderBean;
import com.calrelor.shoppingmall.enity.OrderItemDtoListBean;
import com.calrelor.shoppingmall.enity.ReceivableDetailDto;
import com.calrelor.shoppingmall.enity.ReceivableDto;
import com.calrelor.shoppingmall.ui.adapter.BillRecordAdapter;
import com.calrelor.shoppingmall.ui.adapter.OrderImageAdapter;

import adapter.DemandPagerAdapter;

import fragment.BillGoodsFragment;
import fragment.BillAfterSaleFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import unnamed.ResourceUtils;
import unnamed.ViewClickKt;

import util.MoneyFormatter;
import utils.ToastUtils;

import viewmodel.BillDetailViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both listener interfaces: showOrderItems registers this activity on the image adapter
 * for item clicks, and onClick dispatches view clicks by id.
 */
public final class BillDetailActivity extends BaseVMActivity<BillDetailViewModel, ActivityBillDetailBinding> implements View.OnClickListener, OnItemClickListener {
    /**
     * Read from the intent on first access instead of in the constructor, where the activity has
     * no intent yet; null when the caller passed none.
     */
    public final Lazy orderNo;
    /**
     * Read lazily in the same way; whether it is null decides which tabs renderBill builds.
     */
    public final Lazy receivableNo;

    /**
     * Shared entry point for opening this screen; the constructor taking a marker only delegates
     * to the plain one.
     */
    public static final Launcher launcher = new Launcher(null);

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Default-argument bridge: bit 2 drops receivableNo, bit 4 drops orderNo.
        public static void startWithDefaults(Launcher launcher, Context context, String str, String str2, int i, Object obj) {
            // Example: with i = 6 both bits are set, so start receives null for both numbers and
            // the activity later reads null from getReceivableNo and getOrderNo.
            if ((i & 2) != 0) {
                str = null;
            }
            // With i = 4 only the order number is dropped; the receivable number passes through,
            // and renderBill then takes its receivable branch.
            if ((i & 4) != 0) {
                str2 = null;
            }
            launcher.start(context, str, str2);
        }

        /**
         * Argument order is receivable number first and order number second, the reverse of the
         * parameter order loadBillDetail is called with.
         */
        public final void start(Context context, String str, String str2) {
            Intent intent = new Intent(context, BillDetailActivity.class);
            // NEW_TASK lets the caller start this screen from a Context that is not an activity,
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Null values are stored as they are, so the lazy getters return null for whichever
            // number was omitted.
            intent.putExtra("receivableNo", str);
            intent.putExtra("orderNo", str2);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the shared inflater function to the base class and sets up the lazy extras without
     * touching the intent yet.
     */
    public BillDetailActivity() {
        super(ActivityInflater.INSTANCE);
        this.orderNo = LazyKt.lazy(() -> getIntent().getStringExtra("orderNo"));
        this.receivableNo = LazyKt.lazy(() -> getIntent().getStringExtra("receivableNo"));
    }

    @Override
    public void initVM() {
        // Every value posted to the bill LiveData reruns renderBill over the whole screen, with
        // this activity as lifecycle owner.
        getVm().getBillDetail().observe(this, billDetailBean -> renderBill(this, billDetailBean));
    }

    @Override
    public void initViewAndData() {
        // Order number goes first here and receivable number second; either may be null.
        getVm().loadBillDetail(getOrderNo(), getReceivableNo());
        // Retry repeats exactly the same request with the same two extras.
        getV().loadingLayout.setOnRetryClickListener(view -> onRetryClick(this, view));
    }

    /**
     * Static so the retry lambda can call it with the activity; it reuses the current extras
     * unchanged.
     */
    public static final void onRetryClick(BillDetailActivity activity, View view) {
        activity.getVm().loadBillDetail(activity.getOrderNo(), activity.getReceivableNo());
    }

    /**
     * Sections run in a fixed order and later ones overwrite shared views. The receivable section
     * replaces the amount in binding.tvAmount and the visibility of binding.tvIncludeFreight set by the order section.
     * The return section replaces binding.tvOrderNo and swaps binding.llOrderInfo for binding.llAfterSaleInfo. A null bean renders
     * nothing.
     */
    public static final void renderBill(BillDetailActivity activity, BillDetailBean billDetailBean) {
        // Holds the refund label chosen below.
        String format;
        // The binding is fetched once and shared by the order, receivable and return sections.
        ActivityBillDetailBinding binding = activity.getV();
        if (billDetailBean != null) {
            OrderBean orderDto = billDetailBean.getOrderDto();
            if (orderDto != null) {
                TextView textView = binding.tvAmount;
                // Sign and magnitude are formatted separately so the minus sign goes before the
                // currency symbol: an amount of -12.5 becomes "-¥" followed by formatMoney(12.5),
                // while 12.5 gets no prefix.
                String format2 = String.format("%s¥%s", Arrays.copyOf(new Object[]{billDetailBean.getAmount() < 0.0d ? "-" : "", MoneyFormatter.formatMoney(Math.abs(billDetailBean.getAmount()))}, 2));
                textView.setText(format2);
                // The freight note is shown only for positive postage; zero or negative postage
                // hides it.
                binding.tvIncludeFreight.setVisibility(orderDto.getPostage() > 0.0d ? View.VISIBLE : View.GONE);
                // Refund text is hidden first so it only shows when this bean has a positive
                // return amount.
                ViewClickKt.gone(binding.tvRefund);
                if (billDetailBean.getReturnAmount() > 0.0d) {
                    ViewClickKt.visible(binding.tvRefund);
                    TextView textView4 = binding.tvRefund;
                    // Magnitudes are compared with exact double equality: amount -100 with
                    // returnAmount 100 gives the fully-refunded label, while returnAmount 40 gives
                    // the plain refunded label.
                    if (Math.abs(billDetailBean.getAmount()) == billDetailBean.getReturnAmount()) {
                        format = "已全额退款";
                    } else {
                        format = "已退款";
                    }
                    String format3 = String.format("（%s：¥%s）", Arrays.copyOf(new Object[]{format, MoneyFormatter.formatMoney(billDetailBean.getReturnAmount())}, 2));
                    textView4.setText(format3);
                }
                // Items and in-receivable records set here are replaced if the bean also carries a
                // receivable or return section.
                activity.showOrderItems(orderDto.getOrderItemDtoList());
                activity.showInReceivables(billDetailBean.getInReceivableDtos());
                // Order info is shown and after-sale info hidden; the return section below
                // reverses this when a return order exists.
                ViewClickKt.visible(binding.llOrderInfo);
                ViewClickKt.gone(binding.llAfterSaleInfo);
                TextView textView5 = binding.tvOrderNo;
                String format4 = String.format("订单编号：\t\t%s", Arrays.copyOf(new Object[]{orderDto.getOrderNo()}, 1));
                textView5.setText(format4);
                TextView textView6 = binding.tvCreateTime;
                String format5 = String.format("下单时间：\t\t%s", Arrays.copyOf(new Object[]{orderDto.getCreatedTime()}, 1));
                textView6.setText(format5);
                TextView textView7 = binding.tvPayDate;
                String format6 = String.format("付款时间：\t\t%s", Arrays.copyOf(new Object[]{orderDto.getPayDate()}, 1));
                textView7.setText(format6);
                TextView textView8 = binding.tvProjectName;
                String format7 = String.format("项目名称：\t\t%s", Arrays.copyOf(new Object[]{orderDto.getProjectName()}, 1));
                textView8.setText(format7);
                TextView textView9 = binding.tvProjectName;
                String projectName = orderDto.getProjectName();
                // The text is set even for a null name, where String.format prints "null"; hiding
                // null or blank values keeps that out of view. The delivery, completion and payer
                // rows below follow the same pattern.
                textView9.setVisibility((projectName == null || StringsKt.isBlank(projectName)) ? View.GONE : View.VISIBLE);
                TextView textView10 = binding.tvPayChannel;
                Object[] objArr = new Object[1];
                String text;
                // Codes 1, 2, 4 and 5 each get their own label; every other code, for example 0 or
                // 3, falls to the bank-transfer label.
                switch (orderDto.getPayChannel()) {
                    case 1:
                        text = "微信支付";
                        break;
                    case 2:
                        text = "支付宝支付";
                        break;
                    case 4:
                        text = "账期支付";
                        break;
                    case 5:
                        text = "货到付款";
                        break;
                    default:
                        text = "银行转账";
                        break;
                }
                objArr[0] = text;
                String format8 = String.format("支付方式：\t\t%s", Arrays.copyOf(objArr, 1));
                textView10.setText(format8);
                TextView textView11 = binding.tvDeliveryTime;
                String format9 = String.format("发货时间：\t\t%s", Arrays.copyOf(new Object[]{orderDto.getActualDeliveryDate()}, 1));
                textView11.setText(format9);
                TextView textView12 = binding.tvDeliveryTime;
                String actualDeliveryDate = orderDto.getActualDeliveryDate();
                textView12.setVisibility((actualDeliveryDate == null || StringsKt.isBlank(actualDeliveryDate)) ? View.GONE : View.VISIBLE);
                TextView textView13 = binding.tvReceiptDate;
                String format10 = String.format("完成时间：\t\t%s", Arrays.copyOf(new Object[]{orderDto.getReceiptDate()}, 1));
                textView13.setText(format10);
                TextView textView14 = binding.tvReceiptDate;
                String receiptDate = orderDto.getReceiptDate();
                textView14.setVisibility((receiptDate == null || StringsKt.isBlank(receiptDate)) ? View.GONE : View.VISIBLE);
                TextView textView15 = binding.tvPayCompany;
                String format11 = String.format("支付主体：\t\t%s", Arrays.copyOf(new Object[]{orderDto.getPaymentCompanyName()}, 1));
                textView15.setText(format11);
                TextView textView16 = binding.tvPayCompany;
                String paymentCompanyName = orderDto.getPaymentCompanyName();
                textView16.setVisibility((paymentCompanyName == null || StringsKt.isBlank(paymentCompanyName)) ? View.GONE : View.VISIBLE);
            }
            // The receivable section runs after the order section, so where both exist its amount,
            // freight note and item lists win.
            ReceivableDetailDto receivableDetailDto = billDetailBean.getReceivableDetailDto();
            if (receivableDetailDto != null) {
                ReceivableDto receivableDto = receivableDetailDto.getReceivableDto();
                if (receivableDto != null) {
                    TextView textView17 = binding.tvAmount;
                    // Uses the freight-inclusive receivable amount instead of the bean amount,
                    // with the same sign-then-symbol layout.
                    String format12 = String.format("%s¥%s", Arrays.copyOf(new Object[]{receivableDto.getIncludeFreightAmount() < 0.0d ? "-" : "", MoneyFormatter.formatMoney(Math.abs(receivableDto.getIncludeFreightAmount()))}, 2));
                    textView17.setText(format12);
                    Integer type = billDetailBean.getType();
                    // For type 2 the minus sign is dropped and the amount turns accent red: -30
                    // shows as "¥" plus formatMoney(30). This method never resets the colour for
                    // other types.
                    if (type != null && type.intValue() == 2) {
                        TextView textView18 = binding.tvAmount;
                        String format13 = String.format("¥%s", Arrays.copyOf(new Object[]{MoneyFormatter.formatMoney(Math.abs(receivableDto.getIncludeFreightAmount()))}, 1));
                        textView18.setText(format13);
                        binding.tvAmount.setTextColor(ResourceUtils.getColor(activity, R.color.accent_red));
                    }
                    // Here the freight note depends only on the flag being exactly 1, not on
                    // postage.
                    binding.tvIncludeFreight.setVisibility(receivableDto.getIncludeFreightFlag() == 1 ? View.VISIBLE : View.GONE);
                }
                // The refund label is hidden for any bill with a receivable section, overriding
                // what the order section set.
                ViewClickKt.gone(binding.tvRefund);
                activity.showOrderItems(receivableDetailDto.getItemList());
                activity.showInReceivables(receivableDetailDto.getInReceivableDtos());
            }
            AfterSaleBean returnOrderDto = billDetailBean.getReturnOrderDto();
            // The return section runs last and owns the order number row and the after-sale block
            // when present.
            if (returnOrderDto != null) {
                ViewClickKt.gone(binding.llOrderInfo);
                ViewClickKt.visible(binding.llAfterSaleInfo);
                TextView textView20 = binding.tvOrderNo;
                String format14 = String.format("订单编号：\t\t%s", Arrays.copyOf(new Object[]{returnOrderDto.getOrderNo()}, 1));
                textView20.setText(format14);
                TextView textView21 = binding.tvAfterSaleNo;
                String format15 = String.format("售后单号：\t\t%s", Arrays.copyOf(new Object[]{returnOrderDto.getAfterSaleNo()}, 1));
                textView21.setText(format15);
                TextView textView22 = binding.tvAfterSaleType;
                // Return types 2 and 3 append "-" and the return type message: application type
                // "A" with return type 3 and message "B" reads "A-B"; other return types show only
                // "A".
                String format16 = String.format("售后类型：\t\t%s%s", Arrays.copyOf(new Object[]{returnOrderDto.getApplicationTypeMsg(), returnOrderDto.getReturnType() == 2 || returnOrderDto.getReturnType() == 3 ? "-" + returnOrderDto.getReturnTypeMsg() : ""}, 2));
                textView22.setText(format16);
                TextView textView23 = binding.tvRefundAmount;
                Number actualRefundAmount = returnOrderDto.getActualRefundAmount();
                // A null refund amount is passed through, so the row reads "¥null".
                String format17 = String.format("退款金额：\t\t¥%s", Arrays.copyOf(new Object[]{actualRefundAmount == null ? null : MoneyFormatter.formatMoney(actualRefundAmount.doubleValue())}, 1));
                textView23.setText(format17);
                TextView textView24 = binding.tvReason;
                String format18 = String.format("申请原因：\t\t%s", Arrays.copyOf(new Object[]{returnOrderDto.getApplicationCauseMsg()}, 1));
                textView24.setText(format18);
                TextView textView25 = binding.tvApplyTime;
                String format19 = String.format("申请时间：\t\t%s", Arrays.copyOf(new Object[]{returnOrderDto.getCreatedTime()}, 1));
                textView25.setText(format19);
                // Return order items replace whatever item summary the earlier sections showed.
                activity.showOrderItems(returnOrderDto.getReturnOrderItemDtoList());
            }
            // Fragments collected here pair by index with the tabs added in the same step, which
            // the tab and pager listeners below rely on.
            ArrayList arrayList = new ArrayList();
            // The tab set depends on whether the screen was opened with a receivable number, not
            // on which sections the bean carries.
            if (activity.getReceivableNo() != null) {
                ReceivableDetailDto receivableDetailDto2 = billDetailBean.getReceivableDetailDto();
                if (receivableDetailDto2 != null) {
                    ArrayList<OrderItemDtoListBean> itemList2 = receivableDetailDto2.getItemList();
                    if (itemList2 != null) {
                        Integer type2 = billDetailBean.getType();
                        // Type 0 adds the not-yet-posted tab and type 1 the posted tab; both show
                        // the receivable items with the receivable amount, or null when there is
                        // no receivable record.
                        if (type2 != null && type2.intValue() == 0) {
                            activity.getV().tabLayout.addTab(activity.getV().tabLayout.newTab().setText("未入账"));
                            BillGoodsFragment.Companion b2 = BillGoodsFragment.Companion;
                            ReceivableDto receivableDto2 = billDetailBean.getReceivableDetailDto().getReceivableDto();
                            arrayList.add(b2.newInstance(itemList2, receivableDto2 != null ? Double.valueOf(receivableDto2.getAmount()) : null));
                        } else if (type2 != null && type2.intValue() == 1) {
                            activity.getV().tabLayout.addTab(activity.getV().tabLayout.newTab().setText("已入账"));
                            BillGoodsFragment.Companion b3 = BillGoodsFragment.Companion;
                            ReceivableDto receivableDto3 = billDetailBean.getReceivableDetailDto().getReceivableDto();
                            arrayList.add(b3.newInstance(itemList2, receivableDto3 != null ? Double.valueOf(receivableDto3.getAmount()) : null));
                        } else {
                            // Any other type adds a refund-detail tab only when a return order
                            // exists; otherwise no tab or fragment is added.
                            AfterSaleBean returnOrderDto2 = billDetailBean.getReturnOrderDto();
                            if (returnOrderDto2 != null) {
                                activity.getV().tabLayout.addTab(activity.getV().tabLayout.newTab().setText("退款明细"));
                                BillAfterSaleFragment.Companion bVar = BillAfterSaleFragment.Companion;
                                AfterSaleBean[] afterSaleBeanArr = new AfterSaleBean[1];
                                ArrayList<OrderItemDtoListBean> itemList3 = billDetailBean.getReceivableDetailDto().getItemList();
                                for (OrderItemDtoListBean orderItemDtoListBean : itemList3) {
                                    returnOrderDto2.setAfterSaleNo(billDetailBean.getReturnOrderDto().getAfterSaleNo());
                                }
                                // The return order bean taken from the view model's data is
                                // changed in place, so its item list becomes the receivable item
                                // list before it reaches the fragment.
                                returnOrderDto2.setReturnOrderItemDtoList(itemList3);
                                afterSaleBeanArr[0] = returnOrderDto2;
                                // Passed as a one-element list with flag false; the order branch
                                // below passes true.
                                arrayList.add(bVar.newInstance(new ArrayList<>(Arrays.asList(afterSaleBeanArr)), false));
                            }
                        }
                    }
                }
            } else {
                // Without a receivable number, up to two tabs appear: usage detail when order
                // items exist and refund when result orders exist. If neither list has entries,
                // the pager gets an empty adapter.
                OrderBean orderDto2 = billDetailBean.getOrderDto();
                if (orderDto2 != null) {
                    ArrayList<OrderItemDtoListBean> orderItemDtoList2 = orderDto2.getOrderItemDtoList();
                    if (orderItemDtoList2 != null) {
                        if (!orderItemDtoList2.isEmpty()) {
                            activity.getV().tabLayout.addTab(activity.getV().tabLayout.newTab().setText("使用明细"));
                            // The goods fragment receives the order's goods amount rather than the
                            // bill amount.
                            arrayList.add(BillGoodsFragment.Companion.newInstance(orderItemDtoList2, Double.valueOf(billDetailBean.getOrderDto().getGoodsAmount())));
                        }
                    }
                }
                OrderBean orderDto3 = billDetailBean.getOrderDto();
                if (orderDto3 != null) {
                    ArrayList<AfterSaleBean> resultOrderList = orderDto3.getResultOrderList();
                    if (resultOrderList != null) {
                        if (!resultOrderList.isEmpty()) {
                            activity.getV().tabLayout.addTab(activity.getV().tabLayout.newTab().setText("退款"));
                            arrayList.add(BillAfterSaleFragment.Companion.newInstance(resultOrderList, true));
                        }
                    }
                }
            }
            TabLayout tabLayout = activity.getV().tabLayout;
            // Selecting a tab moves the pager to the same position, which maps to the matching
            // fragment because both lists were filled together.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null) {
                        activity.getV().viewPager.setCurrentItem(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
            ViewPager viewPager = activity.getV().viewPager;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The adapter is built over the collected fragments with the activity's fragment
            // manager.
            viewPager.setAdapter(new DemandPagerAdapter(arrayList, supportFragmentManager));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Swiping the pager selects the tab at the same index; getTabAt gives null for
                    // an index with no tab, and that case is skipped.
                    TabLayout.Tab tabAt = activity.getV().tabLayout.getTabAt(i);
                    if (tabAt != null) {
                        tabAt.select();
                    }
                }
            });
        }
    }

    /**
     * A null list leaves the count text and images from an earlier section unchanged. The summary
     * reads kinds then pieces: items with quantities 3 and 2 give "共2种5件"; when the quantities sum
     * to 0 the pieces part is empty, as in "共0种" for an empty list.
     */
    public final void showOrderItems(List<OrderItemDtoListBean> list) {
        if (list != null) {
            TextView textView = getV().tvGoodsCount;
            int totalQuantity = 0;
            for (OrderItemDtoListBean item : list) {
                totalQuantity += item.getQuantity();
            }
            String quantityText;
            if (totalQuantity == 0) {
                quantityText = "";
            } else {
                // Quantities are summed a second time here; the result equals totalQuantity.
                int count = 0;
                for (OrderItemDtoListBean item : list) {
                    count += item.getQuantity();
                }
                quantityText = new StringBuilder().append(count).append('件').toString();
            }
            String format = String.format("共%d种%s", Arrays.copyOf(new Object[]{Integer.valueOf(list.size()), quantityText}, 2));
            textView.setText(format);
            RecyclerView recyclerView = getV().rvImages;
            OrderImageAdapter orderImageAdapter = new OrderImageAdapter();
            // At most three item images are shown
            orderImageAdapter.setList(list.size() > 3 ? list.subList(0, 3) : list);
            // Tapping any image goes to onItemClick.
            orderImageAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(orderImageAdapter);
        }
    }

    /**
     * The record block is hidden for null or empty lists; a non-null empty list still gets a new
     * adapter, while null keeps the old one.
     */
    public final void showInReceivables(List<InReceivableDtos> list) {
        getV().llRecord.setVisibility((list == null || list.isEmpty()) ? View.GONE : View.VISIBLE);
        if (list != null) {
            RecyclerView recyclerView = getV().rvRecord;
            BillRecordAdapter billRecordAdapter = new BillRecordAdapter();
            billRecordAdapter.setList(list);
            recyclerView.setAdapter(billRecordAdapter);
        }
    }

    /**
     * The first call reads the intent extra, and later calls return the cached value.
     */
    public final String getOrderNo() {
        return (String) this.orderNo.getValue();
    }

    public final String getReceivableNo() {
        return (String) this.receivableNo.getValue();
    }

    @Override
    public void onClick(View view) {
        // str collects the number passed on by whichever branch runs; it stays null when the bean
        // or the needed section is missing.
        String str = null;
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        // Copy takes the number only from the order section, so a bill without one passes null to
        // copyText while the copied toast still appears.
        if (id != null && id.intValue() == R.id.tv_copy) {
            BillDetailBean f = (BillDetailBean) getVm().getBillDetail().getValue();
            if (f != null) {
                OrderBean orderDto = f.getOrderDto();
                if (orderDto != null) {
                    str = orderDto.getOrderNo();
                }
            }
            MoneyFormatter.copyText(str);
            ToastUtils.INSTANCE.show("订单号已复制");
        } else if (id != null && id.intValue() == R.id.tv_show_more) {
            ViewClickKt.visible(getV().layoutMoreInfo);
            ViewClickKt.gone(getV().layoutShowMore);
        } else if (id != null && id.intValue() == R.id.layout_goods) {
            BillDetailBean f2 = (BillDetailBean) getVm().getBillDetail().getValue();
            Integer type;
            // Type 2 bills open after-sale detail with the return order's after-sale number.
            if (f2 != null && (type = f2.getType()) != null && type.intValue() == 2) {
                AfterSaleDetailActivity.Companion afterSaleDetailActivity = AfterSaleDetailActivity.Companion;
                Context mContext = getMContext();
                BillDetailBean f3 = (BillDetailBean) getVm().getBillDetail().getValue();
                if (f3 != null) {
                    AfterSaleBean returnOrderDto = f3.getReturnOrderDto();
                    if (returnOrderDto != null) {
                        str = returnOrderDto.getAfterSaleNo();
                    }
                }
                afterSaleDetailActivity.start(mContext, str);
            } else {
                OrderDetailActivity.Companion companion = OrderDetailActivity.Companion;
                Context mContext = getMContext();
                BillDetailBean f4 = (BillDetailBean) getVm().getBillDetail().getValue();
                OrderBean orderDto2;
                String orderNo = null;
                if (f4 != null && (orderDto2 = f4.getOrderDto()) != null) {
                    orderNo = orderDto2.getOrderNo();
                }
                // Other bills use the order section's number and fall back to the return order's
                // order number when that is null or blank.
                if (orderNo == null || StringsKt.isBlank(orderNo)) {
                    BillDetailBean f5 = (BillDetailBean) getVm().getBillDetail().getValue();
                    if (f5 != null) {
                        AfterSaleBean returnOrderDto = f5.getReturnOrderDto();
                        if (returnOrderDto != null) {
                            str = returnOrderDto.getOrderNo();
                        }
                    }
                } else {
                    BillDetailBean f5 = (BillDetailBean) getVm().getBillDetail().getValue();
                    if (f5 != null) {
                        OrderBean orderDto3 = f5.getOrderDto();
                        if (orderDto3 != null) {
                            str = orderDto3.getOrderNo();
                        }
                    }
                }
                OrderDetailActivity.Companion.start$default(companion, mContext, str, false, 4, null);
            }
        }
    }

    /**
     * The tapped position is ignored, so every image produces the same click on the goods area.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Forwards an image tap to the click handling registered on the goods area.
        getV().layoutGoods.performClick();
    }
}

/*
 * Runs the checkout screen for one order. The order number is read lazily from the launching
 * Intent, the view model loads the order, and the observers registered in initVM carry it through
 * showOrder, launchPayment for Alipay or WeChat Pay, and the finishing handlers. payType and
 * selectedAccountId are the shared selection state: showOrder may preselect a credit account,
 * onClick and onItemClick change it, and the confirm button reads both to build a CreatePayBean.
 * Every path in this code that finishes the activity first sets result -1, whether the payment
 * succeeded, was abandoned or timed out.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.databinding.ActivityPayBinding;
import com.calrelor.shoppingmall.enity.CreatePayBean;
import com.calrelor.shoppingmall.enity.CreditAccountBean;
import com.calrelor.shoppingmall.enity.OrderBean;
import com.calrelor.shoppingmall.enity.PayBean;
import com.calrelor.shoppingmall.enity.PayResult;
import com.calrelor.shoppingmall.enity.UsableAccountBean;
import com.calrelor.shoppingmall.ui.adapter.PayCompanyAdapter;

import utils.DimenUtils;
import utils.EventBusHelper;
import util.MoneyFormatter;
import utils.ToastUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import viewmodel.PayViewModel;

import java.util.Arrays;
import java.util.List;

import pay.PayLauncher;

import callback.PayCallback;

import wechatpay.WechatPayApi;
import wechatpay.WechatPayRequest;

import alipay.AlipayPayApi;
import alipay.AlipayPayRequest;

import countdown.CountdownHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import unnamed.ViewClickKt;

import dialog.DialogHelper;
import dialog.TipPopup;

/**
 * Serves as its own view click listener, as the PayCallback handed to PayLauncher, and as item
 * click listener for both credit-account lists.
 */
public final class PayActivity extends BaseVMActivity<PayViewModel, ActivityPayBinding> implements View.OnClickListener, PayCallback, OnItemClickListener {

    /**
     * Holds createIntent, which stores the order number under the same extra key that
     * OrderNoSupplier reads back.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Resolved on the first getOrderNo call and cached after that, so the Intent is read once and
     * not during construction, before the activity has one.
     */
    public final Lazy orderNo$delegate;
    // Selected payment method: 13 Alipay, 24 WeChat Pay, 35/46 credit accounts, -1 bank transfer.
    public int payType = 13;
    /**
     * Id of the chosen credit account; it is sent only when payType is 35 or 46 and is not reset
     * when another method is picked.
     */
    public int selectedAccountId = -1;

    /**
     * Both lists hold the same accounts; the 35 and 46 given to each match the payType set when a
     * row of that list is chosen.
     */
    public final PayCompanyAdapter monthlyAdapter = new PayCompanyAdapter(this, null, 35, 2, null);
    public final PayCompanyAdapter arrivalAdapter = new PayCompanyAdapter(this, null, 46, 2, null);

    /**
     * Item listeners are registered before any data exists, while the order number lookup is only
     * wrapped in a lazy supplier here.
     */
    public PayActivity() {
        super(PayBindingInflater.INSTANCE);
        orderNo$delegate = LazyKt.lazy(new OrderNoSupplier());
        monthlyAdapter.setOnItemClickListener(this);
        arrivalAdapter.setOnItemClickListener(this);
    }

    /**
     * Fills the screen from a loaded order: starts the countdown and shows the amount, then, when
     * credit data exists, fills both lists, shows or hides their sections and may preselect an
     * account. A null order leaves the screen untouched.
     */
    public static final void showOrder(PayActivity activity, OrderBean bean) {
        if (bean == null) {
            return;
        }
        ActivityPayBinding v = (ActivityPayBinding) activity.getV();
        // Starts with viewAlipayCheck selected, the same state onClick sets for payType 13. The preselection
        // below clears it again when a credit account qualifies.
        v.viewAlipayCheck.setSelected(true);
        // The remaining time is divided by 1000 before it reaches CountdownHelper; TimeoutHandler
        // and CountdownTextUpdater both hold this activity so they can write to tvCountdown.
        CountdownHelper.start(activity, bean.getPayTimeLeft() / 1000, TickCallback.INSTANCE, new TimeoutHandler(activity), new CountdownTextUpdater(activity));
        // The yuan sign is prefixed to MoneyFormatter's output, so index 0 is always the sign.
        String payText = "¥" + MoneyFormatter.format(bean.getTransactionPayAmount());
        SpannableString payString = new SpannableString(payText);
        // The pay_money_size style covers the range 0 to 1, the sign alone; 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take the
        // style.
        payString.setSpan(new TextAppearanceSpan(activity.getMContext(), R.style.pay_money_size), 0, 1, 33);
        ActivityPayBinding v2 = (ActivityPayBinding) activity.getV();
        v2.tvPayAmount.setText(payString);
        CreditAccountBean creditAccountDto = bean.getCreditAccountDto();
        // Orders without credit data stop here, so the lists and the llMonthly and llArrival sections are left as
        // they are.
        if (creditAccountDto == null) {
            return;
        }
        activity.monthlyAdapter.setBalanceAmount(bean.getTransactionPayAmount());
        activity.arrivalAdapter.setBalanceAmount(bean.getTransactionPayAmount());
        List<UsableAccountBean> usableAccountList = creditAccountDto.getUsableAccountList();
        // A null account list leaves whatever rows the adapters already hold.
        if (usableAccountList != null) {
            activity.monthlyAdapter.setList(usableAccountList);
            activity.arrivalAdapter.setList(usableAccountList);
        }
        LinearLayout linearLayout = activity.getV().llMonthly;
        int monthlyPayment = creditAccountDto.getMonthlyPayment();
        // Cleared only under the same rule as for llMonthly, with arrival payment in place of monthly
        // payment.
        boolean hideArrival = true;
        // llMonthly is VISIBLE only when monthly payment is non-zero and at least one account exists.
        // Otherwise it is GONE.
        linearLayout.setVisibility(monthlyPayment == 0 || creditAccountDto.getUsableAccountList() == null || ((List) creditAccountDto.getUsableAccountList()).isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout linearLayout2 = activity.getV().llArrival;
        int arrivalPayment = creditAccountDto.getArrivalPayment();
        if (arrivalPayment != 0 && creditAccountDto.getUsableAccountList() != null && !((List) creditAccountDto.getUsableAccountList()).isEmpty()) {
            hideArrival = false;
        }
        linearLayout2.setVisibility(hideArrival ? View.GONE : View.VISIBLE);
        // Preselect the first account whose usable amount covers the order.
        if (creditAccountDto.getMonthlyPayment() != 0) {
            // Only one list is searched: the monthly one when monthly payment is non-zero, the
            // arrival one otherwise. The first row whose usable amount covers the order wins and
            // the method returns. For an order of 500 with rows of 300 and 800, the second row's
            // id is selected with payType 35. If no row qualifies, viewAlipayCheck stays selected
            // and payType is left unchanged.
            int i = 0;
            for (int itemCount = activity.monthlyAdapter.getData().size(); i < itemCount; ++i) {
                if (activity.monthlyAdapter.getData().get(i).getTotalUsableAmount() >= bean.getTransactionPayAmount()) {
                    activity.getV().viewAlipayCheck.setSelected(false);
                    activity.setPayType(35);
                    activity.setSelectedAccountId(activity.monthlyAdapter.getData().get(i).getId());
                    activity.monthlyAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (creditAccountDto.getArrivalPayment() != 0) {
            int i = 0;
            for (int itemCount = activity.arrivalAdapter.getData().size(); i < itemCount; ++i) {
                if (activity.arrivalAdapter.getData().get(i).getTotalUsableAmount() >= bean.getTransactionPayAmount()) {
                    activity.getV().viewAlipayCheck.setSelected(false);
                    activity.setPayType(46);
                    activity.setSelectedAccountId(activity.arrivalAdapter.getData().get(i).getId());
                    activity.arrivalAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Handles the payment parameters. Event 1002 is posted on every call, even with null
     * parameters. After that, payType 13 launches Alipay with the pre-pay order info, 24 launches
     * WeChat Pay with the signed request fields, and any other type launches nothing.
     */
    public static final void launchPayment(PayActivity activity, PayBean bean) {
        EventBusHelper.INSTANCE.post(new BaseModel<>(1002));
        if (bean == null) {
            return;
        }
        int i = activity.getPayType();
        if (i != 13) {
            if (i == 24) {
                WechatPayApi payApi = WechatPayApi.getInstance();
                WechatPayRequest request = new WechatPayRequest();
                request.setTimestamp(bean.getTimestamp());
                request.setSign(bean.getSign());
                request.setPrepayId(bean.getPrepayid());
                request.setPartnerId(bean.getPartnerid());
                request.setAppId(bean.getAppid());
                request.setNonceStr(bean.getNoncestr());
                request.setPackageValue(bean.getPackageX());
                // The activity is passed twice, as the context and as the PayCallback whose
                // cancel, onError and refreshPay are implemented below.
                PayLauncher.launch(payApi, activity, request, activity);
                return;
            }
            return;
        }
        AlipayPayApi payApi2 = new AlipayPayApi();
        AlipayPayRequest request2 = new AlipayPayRequest();
        request2.setPrePayOrderInfo(bean.getPrePayOrderInfo());
        PayLauncher.launch(payApi2, activity, request2, activity);
    }

    public static final void onPayResult(PayActivity activity, PayResult result) {
        activity.handlePayResult(result);
    }

    /**
     * Called for any value from getResult and ignores the value itself; unlike handlePayResult, it
     * always shows the success toast and posts event 1004 before closing.
     */
    public static final void finishPaid(PayActivity activity, Object obj) {
        ToastUtils.INSTANCE.show("支付成功");
        EventBusHelper.INSTANCE.post(new BaseModel<>(1004));
        activity.setResult(-1);
        activity.finish();
    }

    public final String getOrderNo() {
        return (String) this.orderNo$delegate.getValue();
    }

    /**
     * A null or failed result skips the toast and event 1004 but still closes the screen with
     * result -1.
     */
    public final void handlePayResult(PayResult result) {
        if (result != null && result.getJudge()) {
            ToastUtils.INSTANCE.show("支付成功");
            EventBusHelper.INSTANCE.post(new BaseModel<>(1004));
        }
        setResult(-1);
        finish();
    }

    /**
     * Retry reloads the same order number; the clicked view is not used.
     */
    public static final void reloadOrder(PayActivity activity, View it) {
        activity.getVm().loadOrder(activity.getOrderNo());
    }

    /**
     * Registers four observers tied to this activity's lifecycle, so each runs only while the
     * activity is started and is removed when it is destroyed. The order goes to showOrder,
     * payment parameters to launchPayment, the payment result to onPayResult and the view model's
     * result to finishPaid.
     */
    @Override
    public void initVM() {
        PayActivity activity = this;

        getVm().orderLiveData().observe(this, new Observer<OrderBean>() {
            @Override
            public void onChanged(OrderBean data) {
                PayActivity.showOrder(activity, data);
            }
        });

        getVm().payParamsLiveData().observe(this, new Observer<PayBean>() {
            @Override
            public void onChanged(PayBean data) {
                PayActivity.launchPayment(activity, data);
            }
        });

        getVm().payResultLiveData().observe(this, new Observer<PayResult>() {
            @Override
            public void onChanged(PayResult data) {
                PayActivity.onPayResult(activity, data);
            }
        });

        getVm().getResult().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                PayActivity.finishPaid(activity, data);
            }
        });
    }

    /**
     * Attaches both adapters, then requests the order; when it arrives through orderLiveData,
     * showOrder fills them.
     */
    @Override
    public void initViewAndData() {
        getV().rvMonthly.setAdapter(this.monthlyAdapter);
        getV().rvArrival.setAdapter(this.arrivalAdapter);
        getVm().loadOrder(getOrderNo());

        final PayActivity activity = this;
        getV().loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayActivity.reloadOrder(activity, v);
            }
        });
    }

    /**
     * Back does not call super, so pressing it only opens the dialog: doCancelAction closes with
     * result -1, and doOKAction keeps the user on the page.
     */
    @Override
    public void onBackPressed() {
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        AppCompatActivity contextMgr = getMContext();
        OrderBean orderBean = (OrderBean) getVm().orderLiveData().getValue();
        // Before the order has loaded the argument is null, and %d prints it as null in the
        // message.
        String format = String.format("订单在%d天内未支付将被取消，请尽快完成支付", Arrays.copyOf(new Object[]{orderBean == null ? null : Integer.valueOf(orderBean.getOrderCloseDay())}, 1));
        dialogHelper.showConfirmDialog(contextMgr, "确认放弃支付吗？", format, "继续支付", "放弃", new DialogHelper.Callback() {
            @Override
            public void doCancelAction() {
                PayActivity.this.setResult(-1);
                PayActivity.this.finish();
            }

            @Override
            public void doOKAction() {
            }
        });
    }

    /**
     * Each payment-method branch selects exactly one of the three check views, clears the other
     * two and rebinds both lists; the last two branches open tip popups instead.
     */
    @Override
    public void onClick(View v) {
        Integer viewId = v == null ? null : Integer.valueOf(v.getId());
        if (viewId != null && viewId.intValue() == R.id.tvSubmitAnnualContract) {
            getV().viewAlipayCheck.setSelected(true);
            getV().viewWechatCheck.setSelected(false);
            getV().viewBankTransferCheck.setSelected(false);
            this.payType = 13;
            // tvPayTips is shown for every method except bank transfer.
            ViewClickKt.show(getV().tvPayTips);
            this.monthlyAdapter.notifyDataSetChanged();
            this.arrivalAdapter.notifyDataSetChanged();
        } else if (viewId != null && viewId.intValue() == R.id.tvSubmitAnnualSPay) {
            this.payType = 24;
            getV().viewAlipayCheck.setSelected(false);
            getV().viewWechatCheck.setSelected(true);
            getV().viewBankTransferCheck.setSelected(false);
            ViewClickKt.show(getV().tvPayTips);
            this.monthlyAdapter.notifyDataSetChanged();
            this.arrivalAdapter.notifyDataSetChanged();
        } else if (viewId != null && viewId.intValue() == R.id.btnBankTransfer) {
            this.payType = -1;
            getV().viewAlipayCheck.setSelected(false);
            getV().viewWechatCheck.setSelected(false);
            getV().viewBankTransferCheck.setSelected(true);
            ViewClickKt.hide(getV().tvPayTips);
            this.monthlyAdapter.notifyDataSetChanged();
            this.arrivalAdapter.notifyDataSetChanged();
        } else if (viewId != null && viewId.intValue() == R.id.btnConfirmOrder) {
            // Confirm acts on payType. -1 opens BankTransferActivity with the order number and
            // creates no payment. 13 and 24 call createPay, and 35 or 46 call createCreditPay with
            // the account ids added.
            if (this.payType == -1) {
                BankTransferActivity.INSTANCE.start(this, getOrderNo());
            } else if (this.payType == 13 || this.payType == 24) {
                PayViewModel vm2 = (PayViewModel) getVm();
                CreatePayBean createPayBean2 = new CreatePayBean();
                createPayBean2.setOrderNo(getOrderNo());
                createPayBean2.setPayType(getPayType());
                OrderBean orderBean3 = (OrderBean) getVm().orderLiveData().getValue();
                Double payAmount3 = orderBean3 == null ? (Double) null : Double.valueOf(orderBean3.getTransactionPayAmount());
                // String.valueOf gives the amount as Double text: 99.5 becomes "99.5" and 100
                // becomes "100.0". With no order loaded it gives "null".
                createPayBean2.setAmount(String.valueOf(payAmount3));
                vm2.createPay(createPayBean2);
            } else if (this.payType == 35 || this.payType == 46) {
                PayViewModel vm = (PayViewModel) getVm();
                CreatePayBean createPayBean = new CreatePayBean();
                createPayBean.setOrderNo(getOrderNo());
                createPayBean.setPayType(getPayType());
                OrderBean orderBean = (OrderBean) getVm().orderLiveData().getValue();
                Double payAmount = orderBean == null ? (Double) null : Double.valueOf(orderBean.getTransactionPayAmount());
                createPayBean.setAmount(String.valueOf(payAmount));
                OrderBean orderBean2 = (OrderBean) getVm().orderLiveData().getValue();
                CreditAccountBean creditAccountDto = orderBean2 == null ? null : orderBean2.getCreditAccountDto();
                // The customer account id comes from the order's credit data and is null when that
                // data is missing; the payment account is the row picked in a list.
                createPayBean.setCustomerAccountId(creditAccountDto == null ? null : creditAccountDto.getId());
                createPayBean.setPaymentAccountId(getSelectedAccountId());
                vm.createCreditPay(createPayBean);
            }
        } else if (viewId != null && viewId.intValue() == R.id.ivMonthlyPayTip) {
            // The popup drops below tvMonthly, shifted 41dp right and 92dp up after conversion to
            // pixels.
            new TipPopup(getMContext(), "账期支付”将按照账期进行统一结算，请务必留意出账日并按时进行结算，逾期将影响企业信誉")
                    .showAsDropDown(getV().tvMonthly, DimenUtils.dp2px(getMContext(), 41.0F), DimenUtils.dp2px(getMContext(), -92.0F));
        } else if (viewId != null && viewId.intValue() == R.id.ivArrivalPayTip) {
            // Same placement as the monthly tip, anchored under tvArrival.
            new TipPopup(getMContext(), "请在到货后指定结算日之前进行付款结算，逾期将影响企业信誉")
                    .showAsDropDown(getV().tvArrival, DimenUtils.dp2px(getMContext(), 41.0F), DimenUtils.dp2px(getMContext(), -92.0F));
        }
    }

    /**
     * A row becomes the selection only when its usable amount is at least the order amount. For an
     * order of 200, a row with 150 changes nothing. A row with 250 sets payType and its id and
     * clears the three check views. Both lists are rebound in every case.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        if (Intrinsics_areEqual(adapter, this.monthlyAdapter)) {
            double totalUsableAmount = this.monthlyAdapter.getData().get(position).getTotalUsableAmount();
            OrderBean orderBean = (OrderBean) getVm().orderLiveData().getValue();
            Double payAmount = orderBean == null ? (Double) null : Double.valueOf(orderBean.getTransactionPayAmount());
            // Expects the order to be loaded, since its amount is unboxed for this comparison.
            if (totalUsableAmount >= payAmount.doubleValue()) {
                this.payType = 35;
                this.selectedAccountId = this.monthlyAdapter.getData().get(position).getId();
                getV().viewAlipayCheck.setSelected(false);
                getV().viewWechatCheck.setSelected(false);
                getV().viewBankTransferCheck.setSelected(false);
                ViewClickKt.show(getV().tvPayTips);
            }
        } else if (Intrinsics_areEqual(adapter, this.arrivalAdapter)) {
            double totalUsableAmount2 = this.arrivalAdapter.getData().get(position).getTotalUsableAmount();
            OrderBean orderBean2 = (OrderBean) getVm().orderLiveData().getValue();
            Double payAmount2 = orderBean2 == null ? (Double) null : Double.valueOf(orderBean2.getTransactionPayAmount());
            if (totalUsableAmount2 >= payAmount2.doubleValue()) {
                this.payType = 46;
                this.selectedAccountId = this.arrivalAdapter.getData().get(position).getId();
                getV().viewAlipayCheck.setSelected(false);
                getV().viewWechatCheck.setSelected(false);
                getV().viewBankTransferCheck.setSelected(false);
                ViewClickKt.show(getV().tvPayTips);
            }
        }
        this.monthlyAdapter.notifyDataSetChanged();
        this.arrivalAdapter.notifyDataSetChanged();
    }

    /**
     * Null-aware equality: true when both are null, otherwise the result of first.equals(second).
     */
    private static boolean Intrinsics_areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * A cancelled payment keeps the screen open with the current selection.
     */
    @Override
    public void cancel() {
    }

    /**
     * Every error message is shown as a toast except one fixed payment-failure text, which is
     * compared exactly.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (!TextUtils.equals("订单支付失败", errorMsg)) {
            ToastUtils.INSTANCE.show(errorMsg);
        }
    }

    /**
     * Asks the view model for this order's payment state under the current payType.
     */
    @Override
    public void refreshPay() {
        getVm().queryPayState(getOrderNo(), this.payType);
    }

    public final int getPayType() {
        return this.payType;
    }

    public final int getSelectedAccountId() {
        return this.selectedAccountId;
    }

    public final void setPayType(int i) {
        this.payType = i;
    }

    public final void setSelectedAccountId(int i) {
        this.selectedAccountId = i;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Intent createIntent(Context context, String orderNo) {
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("orderNo", orderNo);
            return intent;
        }
    }

    /**
     * Returns the orderNo extra, or null when the Intent lacks it; through the lazy delegate it
     * runs at most once.
     */
    final class OrderNoSupplier extends Lambda<String> implements Function0<String> {
        OrderNoSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            return PayActivity.this.getIntent().getStringExtra("orderNo");
        }
    }
}

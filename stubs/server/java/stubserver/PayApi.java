package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

/**
 * Payments. Online payments (Alipay 13, WeChat 24) stay unpaid until the payment provider reports
 * them, which only a test can do (State.markPaid); credit (35 period, 46 on delivery) pays at once.
 */
final class PayApi {
    private PayApi() {
    }

    static final class Payment {
        String payNo;
        String orderNo;
        int payType;
        double amount;
        boolean paid;
        String createdTime;
    }

    static OrderApi.Order payable(Req q) {
        OrderApi.Order o = OrderApi.own(q);
        if (o.orderStatus != 3) {
            throw Fail.biz(o.orderStatus == 2 ? "请先确认订单" : "订单当前状态不可支付");
        }
        double amount = q.dbl("amount", -1);
        if (Math.abs(amount - o.total()) > 0.005) {
            throw Fail.biz("支付金额有误，请刷新后重试");
        }
        return o;
    }

    /** Marks an order paid by channel (1 WeChat, 2 Alipay, 3 bank transfer, 4 period, 5 on delivery). */
    static void paid(State st, OrderApi.Order o, int channel) {
        o.orderStatus = 4;
        o.payChannel = channel;
        o.payDate = st.time();
        o.paidAmount = o.total();
        MessageApi.send(st, o.userId, 1, "订单支付成功", "订单" + o.orderNo + "已支付¥" + o.paidAmount + "，我们将尽快为您发货",
                "order_detail", "orderNo", o.orderNo);
    }

    /** Pays an order from one of the company's credit accounts and books the receivable. */
    static void payByCredit(State st, OrderApi.Order o, UserApi.Company c, int accountId, int channel) {
        if (channel == 4 && c.monthlyPayment != 1 || channel == 5 && c.arrivalPayment != 1) {
            throw Fail.biz("未开通该账期支付方式");
        }
        UserApi.Account a = c.accounts.stream().filter(x -> x.id == accountId).findFirst().orElseThrow(() -> Fail.biz("请选择账期账户"));
        a.use(o.total());
        o.accountId = a.id;
        paid(st, o, channel);
        BillApi.receivable(st, o, channel == 5 ? 1 : 2, o.total());
    }

    /**
     * Gives the first 32 uppercase hex characters of an unkeyed SHA-256 digest of the text, unlike
     * Alipay and WeChat Pay, whose signatures depend on the merchant's private key or API key.
     */
    private static String sign(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))).substring(0, 32).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void routes(Router r) {
        r.post("pay/create", q -> {
            OrderApi.Order o = payable(q);
            int type = q.num("payType", 0);
            if (type != 13 && type != 24) {
                throw Fail.biz("不支持的支付方式");
            }
            Payment p = new Payment();
            p.payNo = q.st.no("PAY");
            p.orderNo = o.orderNo;
            p.payType = type;
            p.amount = o.total();
            p.createdTime = q.st.time();
            q.st.payments.add(p);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String stamp = String.valueOf(q.st.now() / 1000);
            if (type == 13) {
                // Puts out_trade_no, total_amount and subject as top-level parameters, unlike
                // Alipay's app pay request, which carries these trade fields inside a biz_content
                // JSON parameter alongside charset, sign_type and version.
                String info = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + p.payNo
                        + "&total_amount=" + p.amount + "&subject=" + o.orderNo + "&timestamp=" + stamp;
                return J.map("prePayOrderInfo", info + "&sign=" + sign(info), "pre_pay_order_status", "1");
            }
            String prepay = "wx" + p.payNo;
            return J.map("appid", "wx0000000000000000", "partnerid", "1600000000", "prepayid", prepay, "noncestr", nonce,
                    "timestamp", stamp, "package", "Sign=WXPay", "sign", sign(prepay + nonce + stamp), "pre_pay_order_status", "1");
        });
        r.get("pay/result", q -> {
            OrderApi.Order o = OrderApi.own(q);
            int type = q.num("payType", 0);
            Payment p = q.st.payments.stream().filter(x -> x.orderNo.equals(o.orderNo) && x.payType == type)
                    .reduce((a, b) -> b).orElse(null);
            boolean paid = p != null && p.paid;
            return J.map("judge", paid, "payNo", p == null ? null : p.payNo, "payType", String.valueOf(type),
                    "tradeStatus", paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
        });
        r.post("pay/credit", q -> {
            OrderApi.Order o = payable(q);
            int type = q.num("payType", 0);
            if (type != 35 && type != 46) {
                throw Fail.biz("不支持的支付方式");
            }
            payByCredit(q.st, o, UserApi.company(q), q.num("paymentAccountId", 0), type == 46 ? 5 : 4);
            return null;
        });
        r.get("pay/bank-transfer", q -> {
            JsonObject bank = q.st.config.getAsJsonObject("bank");
            if (q.has("billNo")) {
                BillApi.Bill b = BillApi.find(q, q.str("billNo"));
                return J.map("payee", bank.get("payee").getAsString(), "openingBank", bank.get("openingBank").getAsString(),
                        "accountNumber", bank.get("accountNumber").getAsString(), "billNo", b.billNo, "transferAmount", J.money(b.amount - b.settlementAmount),
                        "settlementDate", b.settlementDate, "surplusDate", BillApi.daysLeft(q.st, b),
                        "remark", "请在转账备注中填写账单号" + b.billNo);
            }
            OrderApi.Order o = OrderApi.own(q);
            return J.map("payee", bank.get("payee").getAsString(), "openingBank", bank.get("openingBank").getAsString(),
                    "accountNumber", bank.get("accountNumber").getAsString(), "orderNo", o.orderNo, "transferAmount", o.total(),
                    "payTimeLeft", o.orderStatus == 3 ? Math.max(0, o.deadline - q.st.now()) : 0, "voucher", o.transferVoucher,
                    "remark", "请在转账备注中填写订单号" + o.orderNo);
        });
        r.post("pay/transfer-voucher", q -> {
            OrderApi.Order o = OrderApi.own(q);
            if (o.orderStatus != 3) {
                throw Fail.biz("订单当前状态不可上传凭证");
            }
            String url = q.str("voucher") != null ? q.str("voucher") : q.need("voucherUrl", "请上传转账凭证");
            if (!url.startsWith("http")) {
                throw Fail.biz("请上传转账凭证");
            }
            o.transferVoucher = url;
            o.payChannel = 3;
            return null;
        });
    }

    /** Test-only: the payment provider (or the bank) reports the order paid. */
    static void markPaid(State st, String orderNo) {
        OrderApi.Order o = st.orders.stream().filter(x -> x.orderNo.equals(orderNo)).findFirst().orElseThrow();
        List<Payment> ps = st.payments.stream().filter(x -> x.orderNo.equals(orderNo)).toList();
        Payment p = ps.isEmpty() ? null : ps.get(ps.size() - 1);
        if (p != null) {
            p.paid = true;
        }
        paid(st, o, p == null ? 3 : p.payType == 24 ? 1 : 2);
    }
}

package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * After-sales (refund, or return and refund) of paid orders. Statuses: 1 待审核, 2 待退货, 3 退款中,
 * 4 已完成, 5 已关闭, 6 已拒绝; the platform's review and refund are test-only moves (State).
 */
final class AfterSaleApi {
    static final Map<Integer, String> STATUS = Map.of(1, "待审核", 2, "待退货", 3, "退款中", 4, "已完成", 5, "已关闭", 6, "已拒绝");

    private AfterSaleApi() {
    }

    static final class Line {
        int itemId;
        int quantity;
        boolean isDelivery;
        double price;
    }

    static final class AfterSale {
        int id;
        String afterSaleNo;
        String orderNo;
        int userId;
        /** 1 refund only, 2 return and refund. */
        int applicationType;
        int applicationCause;
        String applicationCauseMsg;
        double applicationRefundAmount;
        Double actualRefundAmount;
        String explainReason;
        List<String> imgList = new ArrayList<>();
        /** 1 goods not delivered, 2 delivered. */
        int returnGoodsStatus;
        int returnOrderChannel;
        int afterSaleStatus = 1;
        List<Line> lines = new ArrayList<>();
        String createdTime;
        String updatedTime;
        String trankNumber;
        String returnNote;
        Integer returnWay;
        String refuseReason;
        String closeMsg;
    }

    static List<AfterSale> ofOrder(State st, String orderNo) {
        return st.afterSales.stream().filter(a -> a.orderNo.equals(orderNo)).toList();
    }

    /** Quantity of an order line under after-sales still open or done, delivered or not. */
    private static int taken(State st, OrderApi.Order o, OrderApi.Item i, boolean delivered) {
        return ofOrder(st, o.orderNo).stream().filter(a -> a.afterSaleStatus < 5).flatMap(a -> a.lines.stream())
                .filter(l -> l.itemId == i.id && l.isDelivery == delivered).mapToInt(l -> l.quantity).sum();
    }

    /** The unit refund price of a line (its share of the coupon taken off) and the cent rest of the line. */
    private static double[] refundPrice(OrderApi.Order o, OrderApi.Item i) {
        double paid = o.goodsAmount <= 0 ? 0 : i.amount() * (1 - o.couponAmount / o.goodsAmount);
        double unit = Math.floor(paid / i.quantity * 100) / 100;
        return new double[]{unit, J.money(paid - unit * i.quantity)};
    }

    private static OrderApi.Order order(Req q) {
        OrderApi.Order o = OrderApi.own(q);
        if (o.orderStatus != 4 && o.orderStatus != 5 && o.orderStatus != 6) {
            throw Fail.biz("该订单暂不可申请售后");
        }
        return o;
    }

    /** AfterSaleGoodsBean: what can still be returned, undelivered and delivered. */
    private static Map<String, Object> goods(State st, OrderApi.Order o) {
        List<Object> not = new ArrayList<>();
        List<Object> has = new ArrayList<>();
        double moneyNot = 0;
        double moneyHas = 0;
        boolean allNot = o.items.stream().allMatch(i -> i.deliveryNum == 0 && taken(st, o, i, false) == 0);
        for (OrderApi.Item i : o.items) {
            double[] price = refundPrice(o, i);
            int leftNot = i.quantity - i.deliveryNum - taken(st, o, i, false);
            int leftHas = i.deliveryNum - taken(st, o, i, true);
            for (boolean delivered : new boolean[]{false, true}) {
                int left = delivered ? leftHas : leftNot;
                if (left <= 0) {
                    continue;
                }
                double money = left * price[0] + (left + (delivered ? leftNot : leftHas) == i.quantity ? price[1] : 0);
                if (delivered) {
                    moneyHas += money;
                } else {
                    moneyNot += money;
                }
                (delivered ? has : not).add(J.map("isDelivery", delivered, "skuId", i.skuId, "skuNo", i.skuNo, "spuId", i.spuId,
                        "spuNo", i.spuNo, "spuName", i.productName, "productName", i.productName, "productDesc", i.spec, "spes", i.spec,
                        "brandName", i.brandName, "categoryName", i.categoryName, "imgUrl", i.imgUrl, "spuImg", i.spuImg,
                        "materialCode", i.materialCode, "unit", i.unit, "quantity", i.quantity, "returnPrice", price[0], "skuDt", price[1],
                        "notDeliveryNum", i.quantity - i.deliveryNum, "hasDeliveryNum", i.deliveryNum, "canReturnNumNotDelivery", leftNot,
                        "canReturnNumHasDelivery", leftHas, "canReturnNum", left, "canReturnNumTotal", leftNot + leftHas, "num", 0));
            }
        }
        if (allNot) {
            moneyNot += o.postage + o.urgentFee;
        }
        return J.map("canReturnSkuNot", not, "canReturnSkuHas", has, "defaultSaleMoneyNot", J.money(moneyNot),
                "defaultSaleMoneyHas", J.money(moneyHas), "defaultSaleMoney", J.money(moneyNot + moneyHas),
                "goodsAmount", o.goodsAmount, "orderStatus", o.orderStatus, "hasDeliveryReturn", !has.isEmpty(), "ynPostageFree", o.postage == 0);
    }

    /** AfterSaleBean. */
    static Map<String, Object> json(State st, AfterSale a) {
        OrderApi.Order o = st.orders.stream().filter(x -> x.orderNo.equals(a.orderNo)).findFirst().orElseThrow();
        List<Object> items = new ArrayList<>();
        for (Line l : a.lines) {
            OrderApi.Item i = o.items.stream().filter(x -> x.id == l.itemId).findFirst().orElseThrow();
            items.add(J.map("id", i.id, "orderNo", o.orderNo, "afterSaleNo", a.afterSaleNo, "skuId", i.skuId, "skuNo", i.skuNo,
                    "spuId", i.spuId, "productName", i.productName, "productDesc", i.spec, "spes", i.spec, "unit", i.unit,
                    "imgUrl", i.imgUrl, "spuImg", i.spuImg, "brandName", i.brandName, "quantity", l.quantity, "price", l.price,
                    "amount", J.money(l.price * l.quantity), "returnType", a.applicationType == 2 ? 1 : 2,
                    "returnTypeMsg", l.isDelivery ? "已发货" : "未发货", "type", i.type));
        }
        boolean goodsBack = a.applicationType == 2;
        return J.map("id", a.id, "afterSaleNo", a.afterSaleNo, "orderNo", a.orderNo, "userId", a.userId, "userName", o.userName,
                "userPhone", o.userPhone, "area", o.area, "afterSaleStatus", a.afterSaleStatus, "afterSaleStatusMsg", STATUS.get(a.afterSaleStatus),
                "applicationType", a.applicationType, "applicationTypeMsg", goodsBack ? "退货退款" : "仅退款",
                "returnType", goodsBack ? 1 : 2, "returnTypeMsg", goodsBack ? "需退货" : "无需退货",
                "applicationCause", a.applicationCause, "applicationCauseMsg", a.applicationCauseMsg,
                "applicationRefundAmount", a.applicationRefundAmount, "actualRefundAmount", a.actualRefundAmount,
                "actualPayAmount", a.actualRefundAmount, "explainReason", a.explainReason, "imgList", a.imgList,
                "img", a.imgList.isEmpty() ? null : a.imgList.get(0), "commonImg", o.items.get(0).imgUrl,
                "goodsDeliveryStatus", a.returnGoodsStatus, "goodsDeliveryStatusMsg", a.returnGoodsStatus == 2 ? "已发货" : "未发货",
                "payChannel", String.valueOf(o.payChannel), "isInvoice", o.invoiceType == 2 ? "0" : "1",
                "returnOrderChannel", a.returnOrderChannel, "returnOrderChannelMsg", "APP", "refuseReason", a.refuseReason,
                "closeMsg", a.closeMsg, "returnNote", a.returnNote, "trankNumber", a.trankNumber, "returnWay", a.returnWay,
                "returnWayMsg", a.returnWay == null ? null : a.returnWay == 1 ? "快递寄回" : "自行送回",
                "returnMoneyWay", String.valueOf(o.payChannel), "returnMoneyWayMsg", "原路退回",
                "returnOrderItemDtoList", items, "skuNum", a.lines.size(), "totality", a.lines.stream().mapToInt(l -> l.quantity).sum(),
                "createdTime", a.createdTime, "updatedTime", a.updatedTime);
    }

    private static AfterSale find(Req q, String no) {
        int uid = q.user().uid;
        return q.st.afterSales.stream().filter(a -> a.afterSaleNo.equals(no) && a.userId == uid).findFirst()
                .orElseThrow(() -> Fail.gone("售后单不存在"));
    }

    static void routes(Router r) {
        r.get("after-sales/apply-info", q -> {
            OrderApi.Order o = order(q);
            Map<String, Object> g = goods(q.st, o);
            if (((List<?>) g.get("canReturnSkuNot")).isEmpty() && ((List<?>) g.get("canReturnSkuHas")).isEmpty()) {
                throw Fail.biz("该订单商品已全部申请售后");
            }
            return J.map("actualPayAmount", o.paidAmount, "firstSkuImgUrl", o.items.get(0).imgUrl,
                    "skuNum", o.items.stream().mapToInt(i -> i.quantity).sum(), "skuTypeNum", o.items.size(), "orderStatus", o.orderStatus);
        });
        r.get("after-sales/goods", q -> goods(q.st, order(q)));
        r.get("after-sales/reasons", q -> {
            JsonElement l = q.st.config.getAsJsonObject("refundReasons").get(String.valueOf(q.num("type", 2)));
            if (l == null) {
                throw Fail.biz("售后类型不正确");
            }
            return l;
        });
        r.post("after-sales", q -> {
            OrderApi.Order o = order(q);
            AfterSale a = new AfterSale();
            a.applicationType = q.num("applicationType", 0);
            a.applicationCause = q.num("applicationCause", 0);
            a.applicationRefundAmount = q.dbl("applicationRefundAmount", 0);
            a.explainReason = q.str("explainReason");
            a.returnGoodsStatus = q.num("returnGoodsStatus", 1);
            a.returnOrderChannel = q.num("returnOrderChannel", 1);
            if (a.applicationType != 1 && a.applicationType != 2) {
                throw Fail.biz("请选择售后类型");
            }
            int type = a.returnGoodsStatus == 1 ? 1 : a.applicationType == 1 ? 2 : 3;
            String cause = null;
            for (JsonElement e : q.st.config.getAsJsonObject("refundReasons").getAsJsonArray(String.valueOf(type))) {
                if (e.getAsJsonObject().get("code").getAsInt() == a.applicationCause) {
                    cause = e.getAsJsonObject().get("msg").getAsString();
                }
            }
            if (cause == null) {
                throw Fail.biz("请选择售后原因");
            }
            double max = 0;
            boolean all = true;
            for (Map<?, ?> s : q.listOf(Map.class, "returnSaveSkuVOList")) {
                boolean delivered = Boolean.TRUE.equals(s.get("isDelivery"));
                int n = ((Number) s.get("applyReturnNum")).intValue();
                if (n <= 0) {
                    continue;
                }
                OrderApi.Item i = o.items.stream().filter(x -> String.valueOf(s.get("skuNo")).equals(String.valueOf(x.skuNo))).findFirst()
                        .orElseThrow(() -> Fail.biz("售后商品不属于该订单"));
                int left = delivered ? i.deliveryNum - taken(q.st, o, i, true) : i.quantity - i.deliveryNum - taken(q.st, o, i, false);
                if (n > left) {
                    throw Fail.biz("「" + i.productName + "」最多可申请" + left + "件");
                }
                if (a.applicationType == 2 && !delivered) {
                    throw Fail.biz("未发货商品请申请仅退款");
                }
                double[] price = refundPrice(o, i);
                max += n * price[0] + (n + taken(q.st, o, i, !delivered) + taken(q.st, o, i, delivered) == i.quantity ? price[1] : 0);
                all &= n == left;
                Line l = new Line();
                l.itemId = i.id;
                l.quantity = n;
                l.isDelivery = delivered;
                l.price = price[0];
                a.lines.add(l);
            }
            if (a.lines.isEmpty()) {
                throw Fail.biz("请选择售后商品");
            }
            if (all && o.deliveryStatus == 0 && ofOrder(q.st, o.orderNo).stream().noneMatch(x -> x.afterSaleStatus < 5)) {
                max += o.postage + o.urgentFee;
            }
            if (a.applicationRefundAmount <= 0 || a.applicationRefundAmount > J.money(max) + 0.001) {
                throw Fail.biz("退款金额不能超过¥" + J.money(max));
            }
            a.id = q.st.next();
            a.afterSaleNo = q.st.no("AS");
            a.orderNo = o.orderNo;
            a.userId = o.userId;
            a.applicationCauseMsg = cause;
            a.imgList = q.strs("imgObj");
            a.createdTime = a.updatedTime = q.st.time();
            q.st.afterSales.add(0, a);
            MessageApi.send(q.st, o.userId, 2, "售后申请已提交", "售后单" + a.afterSaleNo + "已提交，等待平台审核", "order_return_detail", "afterSaleNo", a.afterSaleNo);
            return null;
        });
        r.get("after-sales", q -> {
            int uid = q.user().uid;
            String no = q.str("orderNo");
            return q.page(q.st.afterSales.stream().filter(a -> a.userId == uid && (no == null || a.orderNo.equals(no))).map(a -> json(q.st, a)).toList());
        });
        r.get("after-sales/{afterSaleNo}", q -> {
            AfterSale a = find(q, q.var("afterSaleNo"));
            List<Object> rows = new ArrayList<>();
            String[][] kv = {{"售后单号", a.afterSaleNo}, {"订单编号", a.orderNo}, {"申请时间", a.createdTime},
                    {"售后类型", a.applicationType == 2 ? "退货退款" : "仅退款"}, {"售后原因", a.applicationCauseMsg},
                    {"问题描述", a.explainReason}, {"退款方式", "原路退回"}, {"申请金额", "¥" + a.applicationRefundAmount}};
            for (String[] p : kv) {
                rows.add(J.map("k", p[0], "v", p[1] == null ? "" : p[1]));
            }
            return J.map("orderedData", rows, "returnOrderDto", json(q.st, a));
        });
        r.post("after-sales/{afterSaleNo}/return-info", q -> {
            AfterSale a = find(q, q.var("afterSaleNo"));
            if (a.afterSaleStatus != 2 || a.applicationType != 2) {
                throw Fail.biz("当前售后单无需填写退货信息");
            }
            int type = q.num("type", 0);
            String content = q.need("content", "请填写退货信息");
            if (type == 1 && content.length() > 20 || type == 2 && content.length() > 100 || type != 1 && type != 2) {
                throw Fail.biz(type == 1 ? "物流单号不能超过20个字符" : "退货说明不能超过100个字符");
            }
            if (type == 1) {
                a.trankNumber = content;
            } else {
                a.returnNote = content;
            }
            a.returnWay = type;
            a.afterSaleStatus = 3;
            a.updatedTime = q.st.time();
            return null;
        });
    }

    /** Test-only: the platform reviews an after-sale (agree, or refuse with a reason). */
    static void review(State st, String afterSaleNo, boolean agree, String reason) {
        AfterSale a = st.afterSales.stream().filter(x -> x.afterSaleNo.equals(afterSaleNo)).findFirst().orElseThrow();
        a.afterSaleStatus = agree ? a.applicationType == 2 ? 2 : 3 : 6;
        a.refuseReason = agree ? null : reason;
        a.updatedTime = st.time();
        MessageApi.send(st, a.userId, 2, agree ? "售后申请已通过" : "售后申请被拒绝", "售后单" + a.afterSaleNo + (agree ? "已审核通过" : "被拒绝：" + reason),
                "order_return_detail", "afterSaleNo", a.afterSaleNo);
    }

    /** Test-only: the platform refunds an after-sale in status 3; credit orders get a refund receivable. */
    static void refund(State st, String afterSaleNo) {
        AfterSale a = st.afterSales.stream().filter(x -> x.afterSaleNo.equals(afterSaleNo) && x.afterSaleStatus == 3).findFirst().orElseThrow();
        OrderApi.Order o = st.orders.stream().filter(x -> x.orderNo.equals(a.orderNo)).findFirst().orElseThrow();
        a.afterSaleStatus = 4;
        a.actualRefundAmount = a.applicationRefundAmount;
        a.updatedTime = st.time();
        if (o.accountId != null) {
            st.companies.get(o.companyId).accounts.stream().filter(x -> x.id == o.accountId).forEach(x -> x.use(-a.applicationRefundAmount));
            BillApi.receivable(st, o, o.payChannel == 5 ? 1 : 2, -a.applicationRefundAmount);
        }
        MessageApi.send(st, a.userId, 2, "退款成功", "售后单" + a.afterSaleNo + "已退款¥" + a.applicationRefundAmount, "order_return_detail", "afterSaleNo", a.afterSaleNo);
    }
}

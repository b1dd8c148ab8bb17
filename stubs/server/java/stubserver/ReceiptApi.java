package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receipts (签收单) of company orders, made when an order ships: 1 待签收, 3 审批中, 6 已驳回,
 * 7 已签收, 8 已修改. Signing may need a stock-in number and photos, and an approval.
 */
final class ReceiptApi {
    static final Map<Integer, String> STATUS = Map.of(1, "待签收", 3, "审批中", 6, "已驳回", 7, "已签收", 8, "已签收");

    private ReceiptApi() {
    }

    static final class Receipt {
        int id;
        String receiptNo;
        int companyId;
        String orderNo;
        String omsOrderNo;
        int status = 1;
        String createTime;
        Map<String, Object> delivery;
        /** Order line id -> quantity delivered. */
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        String receiveNo;
        List<String> signImageList = new ArrayList<>();
        String signTime;
        String signer;
        Integer signerId;
    }

    static void create(State st, OrderApi.Order o, Map<String, Object> delivery) {
        Receipt r = new Receipt();
        r.id = st.next();
        r.receiptNo = st.no("RC");
        r.companyId = o.companyId;
        r.orderNo = o.orderNo;
        r.omsOrderNo = (String) delivery.get("omsOrderNo");
        r.createTime = st.time();
        r.delivery = delivery;
        o.items.forEach(i -> r.lines.put(i.id, i.deliveryNum));
        st.receipts.add(0, r);
    }

    private static OrderApi.Order order(State st, Receipt r) {
        return st.orders.stream().filter(o -> o.orderNo.equals(r.orderNo)).findFirst().orElseThrow();
    }

    /** Signed: the order's lines count as received, and a fully received order is done. */
    private static void signed(State st, Receipt r) {
        r.status = 7;
        OrderApi.Order o = order(st, r);
        o.items.forEach(i -> i.receiptNum = Math.min(i.quantity, i.receiptNum + r.lines.getOrDefault(i.id, 0)));
        OrderApi.received(st, o);
    }

    static void decided(State st, ApprovalApi.Bpm b) {
        Receipt r = st.receipts.stream().filter(x -> x.receiptNo.equals(b.sourceNo)).findFirst().orElseThrow();
        if (b.status == 2) {
            signed(st, r);
        } else {
            r.status = b.status == 3 ? 6 : 1;
        }
    }

    private static Receipt find(Req q, String receiptNo, String omsNo) {
        UserApi.Company c = UserApi.company(q);
        return q.st.receipts.stream().filter(r -> r.companyId == c.id && (receiptNo != null ? r.receiptNo.equals(receiptNo) : r.omsOrderNo.equals(omsNo)))
                .findFirst().orElseThrow(() -> Fail.gone("签收单不存在"));
    }

    /** ReceiptBean as the viewer sees it. */
    private static Map<String, Object> json(State st, Receipt r, UserApi.User viewer) {
        OrderApi.Order o = order(st, r);
        UserApi.Company c = st.companies.get(r.companyId);
        List<Object> items = new ArrayList<>();
        int delivered = 0;
        int received = 0;
        for (OrderApi.Item i : o.items) {
            int n = r.lines.getOrDefault(i.id, 0);
            int got = r.status >= 7 ? n : 0;
            delivered += n;
            received += got;
            Map<String, Object> m = DemandApi.line(i, i.quantity);
            m.put("deliveryQuantity", n);
            m.put("receiptQuantity", got);
            items.add(m);
        }
        return J.map("id", r.id, "receiptNo", r.receiptNo, "companyId", c.id, "companyName", c.name, "customerId", c.id, "customerName", c.name,
                "customerType", 2, "omsOrderNo", r.omsOrderNo, "originalOrderNo", r.orderNo, "status", r.status, "statusMsg", STATUS.get(r.status),
                "appStatus", STATUS.get(r.status), "createTime", r.createTime, "deliveryTime", r.delivery.get("deliveryTime"),
                "driverName", r.delivery.get("driverName"), "driverMobile", r.delivery.get("driverMobile"), "licensePlate", r.delivery.get("carNumber"),
                "tripNo", r.delivery.get("deliveryOrderNo"), "logisticsType", "平台配送", "addressId", o.addressId,
                "consigneeName", o.consigneeName, "consigneeMobile", o.consigneeMobile,
                "consigneeAddress", o.consigneeProvince + o.consigneeCity + o.consigneeDistrict + o.consigneeAddress,
                "projectId", o.projectId, "projectName", o.projectName, "itemNum", items.size(), "quantityTotal", o.items.stream().mapToInt(i -> i.quantity).sum(),
                "deliveryQuantityTotal", delivered, "receiptQuantityTotal", received, "receiptOrderItemRespList", items,
                "isNeedMsg", c.flag("receiptImgRequired"), "receiveNo", r.receiveNo, "signImageList", r.signImageList,
                "signImages", String.join(",", r.signImageList), "signTime", r.signTime, "signer", r.signer, "signerId", r.signerId,
                "isPermissionConfirm", r.status == 1 && viewer.menus.contains("appPersonalCenter:workspace:receipt:confirm"),
                "isPermissionUpdate", r.status >= 7 && viewer.menus.contains("appPersonalCenter:workspace:receipt:update"),
                "bpmBusinessRespDto", ApprovalApi.dto(st, ApprovalApi.of(st, 9, r.receiptNo), viewer));
    }

    static void routes(Router r) {
        r.get("receipts", q -> {
            UserApi.Company c = UserApi.company(q);
            List<Integer> states = q.ints("status");
            return q.page(q.st.receipts.stream().filter(x -> x.companyId == c.id && (states.isEmpty() || states.contains(x.status)))
                    .map(x -> json(q.st, x, q.user())).toList());
        });
        r.get("receipts/detail", q -> json(q.st, find(q, q.str("receiptNo"), q.str("omsNo")), q.user()));
        r.post("receipts/{receiptNo}/sign", q -> {
            UserApi.User u = q.user();
            Receipt x = find(q, q.var("receiptNo"), null);
            UserApi.Company c = q.st.companies.get(x.companyId);
            boolean modify = x.status == 7 || x.status == 8;
            if (x.status != 1 && !modify) {
                throw Fail.biz("签收单当前状态不可签收");
            }
            if (!u.menus.contains(modify ? "appPersonalCenter:workspace:receipt:update" : "appPersonalCenter:workspace:receipt:confirm")) {
                throw Fail.biz("您没有该操作的权限");
            }
            List<String> images = q.strs("signImageList");
            if (c.flag("receiptImgRequired")) {
                q.need("receiveNo", "请填写入库单号");
                if (images.isEmpty()) {
                    throw Fail.biz("请上传签收照片");
                }
            }
            x.receiveNo = q.str("receiveNo");
            x.signImageList = images;
            if (modify) {
                x.status = 8;
                return null;
            }
            x.signTime = q.st.time();
            x.signer = u.nickName;
            x.signerId = u.uid;
            if (c.flag("receiptApproveRequired")) {
                x.status = 3;
                ApprovalApi.start(q.st, u, 9, x.receiptNo, u.nickName + "的签收单");
            } else {
                signed(q.st, x);
            }
            return null;
        });
        r.post("receipts/{receiptNo}/resubmit", q -> {
            Receipt x = find(q, q.var("receiptNo"), null);
            if (x.status != 6) {
                throw Fail.biz("签收单当前状态不可重新提交");
            }
            x.status = 3;
            ApprovalApi.start(q.st, q.user(), 9, x.receiptNo, q.user().nickName + "的签收单");
            return null;
        });
    }
}

package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Photo orders (拍照单): the customer sends photos of a shopping list; the platform turns them into
 * orders (test-only move State.photoToOrder). Statuses: 0 待处理, 1 处理中, 2 已完成, 3 已关闭,
 * 4 已受理, 5 审批中.
 */
final class PhotoApi {
    static final Map<Integer, String> STATUS = Map.of(0, "待处理", 1, "处理中", 2, "已完成", 3, "已关闭", 4, "已受理", 5, "审批中");

    private PhotoApi() {
    }

    static final class PhotoOrder {
        int id;
        String phoneOrderNo;
        int uid;
        Integer companyId;
        int status;
        String createTime;
        int deliveryId;
        String address;
        String consignee;
        String consigneeMobile;
        String cityCode;
        String customerRemark;
        String closeReason;
        List<String> imgs = new ArrayList<>();
        Integer projectId;
        String projectName;
        String applicantName;
        String applicantMobile;
    }

    static void decided(State st, ApprovalApi.Bpm b) {
        PhotoOrder p = st.photoOrders.stream().filter(x -> x.phoneOrderNo.equals(b.sourceNo)).findFirst().orElseThrow();
        p.status = b.status == 2 ? 0 : 3;
        p.closeReason = b.status == 3 ? "审批未通过" : b.status == 4 ? "申请人已撤回" : null;
    }

    /** A photo order being handled is done once all its orders are paid. */
    private static int status(State st, PhotoOrder p) {
        List<OrderApi.Order> l = st.orders.stream().filter(o -> p.phoneOrderNo.equals(o.phoneOrderNo) && o.orderStatus != 11).toList();
        return p.status == 1 && !l.isEmpty() && l.stream().allMatch(o -> o.orderStatus >= 4 && o.orderStatus <= 6) ? 2 : p.status;
    }

    private static boolean visible(PhotoOrder p, UserApi.User u) {
        return p.uid == u.uid || p.companyId != null && p.companyId.equals(u.companyId);
    }

    private static PhotoOrder find(Req q, int id) {
        UserApi.User u = q.user();
        return q.st.photoOrders.stream().filter(p -> p.id == id && visible(p, u)).findFirst().orElseThrow(() -> Fail.gone("拍照单不存在"));
    }

    /** PhotoOrderBean (both generations). */
    private static Map<String, Object> json(State st, PhotoOrder p, UserApi.User viewer, boolean withOrders) {
        UserApi.User owner = st.users.get(p.uid);
        int status = status(st, p);
        return J.map("id", p.id, "phoneOrderNo", p.phoneOrderNo, "uid", p.uid, "nickName", owner == null ? null : owner.nickName,
                "mobile", owner == null ? null : owner.mobile, "status", status, "statusName", STATUS.get(status), "createTime", p.createTime,
                "deliveryId", p.deliveryId, "address", p.address, "consignee", p.consignee, "consigneeMobile", p.consigneeMobile,
                "cityCode", p.cityCode, "customerRemark", p.customerRemark, "closeReason", p.closeReason, "imgs", p.imgs,
                "companyId", p.companyId, "companyName", p.companyId == null ? null : st.companies.get(p.companyId).name,
                "projectId", p.projectId, "projectName", p.projectName, "applicantName", p.applicantName, "applicantMobile", p.applicantMobile,
                "isPermissionCancel", (status == 0 || status == 4 || status == 5) && (p.uid == viewer.uid || viewer.menus.contains("appPersonalCenter:workspace:photoorder:cancel")),
                "bpmBusinessRespDto", ApprovalApi.dto(st, ApprovalApi.of(st, 8, p.phoneOrderNo), viewer),
                "orderList", withOrders ? st.orders.stream().filter(o -> p.phoneOrderNo.equals(o.phoneOrderNo)).map(o -> OrderApi.json(st, o, null)).toList() : null);
    }

    static void routes(Router r) {
        r.post("photo-orders", q -> {
            UserApi.User u = q.user();
            AddressApi.Address a = AddressApi.find(q.st, u, q.num("deliveryId", 0));
            List<String> imgs = new ArrayList<>();
            for (String s : q.strs("imgs")) {
                try {
                    imgs.add(s.startsWith("http") ? s : q.st.store("photo.jpg", Base64.getMimeDecoder().decode(s)));
                } catch (IllegalArgumentException e) {
                    throw Fail.biz("图片格式不正确");
                }
            }
            if (imgs.isEmpty()) {
                throw Fail.biz("请上传拍照单图片");
            }
            PhotoOrder p = new PhotoOrder();
            p.id = q.st.next();
            p.phoneOrderNo = q.st.no("PH");
            p.uid = u.uid;
            p.companyId = u.companyId;
            p.createTime = q.st.time();
            p.deliveryId = a.id;
            p.address = q.str("address") != null ? q.str("address") : a.full();
            p.consignee = q.need("consignee", "请选择收货地址");
            p.consigneeMobile = q.need("consigneeMobile", "请选择收货地址");
            p.cityCode = a.cityCode;
            p.customerRemark = q.str("customerRemark");
            p.imgs = imgs;
            p.projectId = a.projectId;
            p.projectName = a.projectName;
            p.applicantName = q.str("applicantName");
            p.applicantMobile = q.str("applicantMobile");
            UserApi.Company c = q.st.company(u);
            q.st.photoOrders.add(0, p);
            if (c != null && c.flag("phoneOrderApproveRequired")) {
                p.status = 5;
                ApprovalApi.start(q.st, u, 8, p.phoneOrderNo, u.nickName + "的拍照单");
            }
            return null;
        });
        r.get("photo-orders", q -> {
            UserApi.User u = q.user();
            Integer status = q.intOrNull("status");
            return q.page(q.st.photoOrders.stream().filter(p -> visible(p, u) && (status == null || status == status(q.st, p)))
                    .map(p -> json(q.st, p, u, false)).toList());
        });
        r.get("photo-orders/{id}", q -> json(q.st, find(q, q.varInt("id")), q.user(), true));
    }

    /** Test-only: the platform makes an order (to be confirmed by the customer) from a photo order. */
    static String toOrder(State st, String phoneOrderNo, Map<Integer, Integer> skuQuantities) {
        PhotoOrder p = st.photoOrders.stream().filter(x -> x.phoneOrderNo.equals(phoneOrderNo)).findFirst().orElseThrow();
        UserApi.User u = st.users.get(p.uid);
        List<OrderApi.Item> items = new ArrayList<>();
        skuQuantities.forEach((sku, n) -> items.add(OrderApi.item(st, 0, sku, n, 2)));
        OrderApi.Priced priced = OrderApi.price(st, u, items, false, List.of(), null, Integer.parseInt(p.cityCode));
        OrderApi.Order o = OrderApi.create(st, u, priced, AddressApi.find(st, u, p.deliveryId), p.customerRemark, 2, null, null);
        o.orderStatus = 2;
        o.deadline = st.now() + OrderApi.CLOSE_DAYS * 86_400_000L;
        o.phoneOrderNo = p.phoneOrderNo;
        p.status = 1;
        return o.orderNo;
    }
}

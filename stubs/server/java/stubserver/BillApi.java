/*
 * Books a receivable for each credit payment or refund of an order, and on close groups a
 * company's unbilled receivables into one bill per business type. Bill, receivable and credit
 * views are rebuilt from that shared state on every request. A bill stores only its amounts and
 * dates; settlement status, days left, refund totals and per-project shares are recomputed from
 * the receivables carrying its bill number. Bills are looked up only within the signed-in user's
 * company.
 */
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Company credit: each credit payment (or refund) books a receivable; receivables are closed into
 * bills (test-only move State.closeBills), which fall due on their settlement date.
 */
final class BillApi {
    private BillApi() {
    }

    static final class Receivable {
        int id;
        String receivableNo;
        int companyId;
        Integer accountId;
        String orderNo;
        /** 1 credit on delivery, 2 period credit. */
        int businessType;
        /** 1 sale, 2 refund. */
        int receivableType;
        double amount;
        String occurredTime;
        String billNo;
        Integer projectId;
        String projectName;
    }

    static final class Bill {
        String billNo;
        int companyId;
        int businessType;
        double amount;
        double settlementAmount;
        String outDate;
        String settlementDate;
    }

    /** Books a receivable of an order paid on credit (a negative amount for a refund). */
    static void receivable(State st, OrderApi.Order o, int businessType, double amount) {
        Receivable r = new Receivable();
        r.id = st.next();
        r.receivableNo = st.no("RV");
        r.companyId = o.companyId;
        r.accountId = o.accountId;
        r.orderNo = o.orderNo;
        r.businessType = businessType;
        r.receivableType = amount < 0 ? 2 : 1;
        r.amount = J.money(amount);
        r.occurredTime = st.time();
        r.projectId = o.projectId;
        r.projectName = o.projectName;
        st.receivables.add(0, r);
    }

    static Bill find(Req q, String billNo) {
        UserApi.Company c = UserApi.company(q);
        return q.st.bills.stream().filter(b -> b.billNo.equals(billNo) && b.companyId == c.id).findFirst()
                .orElseThrow(() -> Fail.gone("账单不存在"));
    }

    static long daysLeft(State st, Bill b) {
        // Counts days from today's date (the first ten characters of the state time) to the
        // settlement date, and is negative once that date has passed.
        return ChronoUnit.DAYS.between(LocalDate.parse(st.time().substring(0, 10)), LocalDate.parse(b.settlementDate));
    }

    private static List<Receivable> mine(Req q) {
        UserApi.Company c = UserApi.company(q);
        Integer project = q.intOrNull("projectId");
        Integer account = q.intOrNull("contractId");
        return q.st.receivables.stream().filter(r -> r.companyId == c.id && (project == null || project.equals(r.projectId))
                && (account == null || account.equals(r.accountId))).toList();
    }

    /** BillOrderBean. */
    private static Map<String, Object> row(State st, Receivable r) {
        Bill b = r.billNo == null ? null : st.bills.stream().filter(x -> x.billNo.equals(r.billNo)).findFirst().orElse(null);
        OrderApi.Order o = st.orders.stream().filter(x -> x.orderNo.equals(r.orderNo)).findFirst().orElse(null);
        return J.map("id", r.id, "receivableNo", r.receivableNo, "orderNo", r.orderNo, "sourceNo", r.orderNo, "amount", r.amount,
                "actualPayAmount", o == null || r.receivableType == 2 ? r.amount : o.paidAmount, "name", r.projectName == null ? "公司采购" : r.projectName,
                "orderType", 1, "occurredTime", r.occurredTime, "createdTime", r.occurredTime, "createTime", r.occurredTime,
                "billNo", r.billNo, "entryDate", r.occurredTime.substring(0, 10), "outDate", b == null ? null : b.outDate,
                "businessType", r.businessType, "type", r.billNo == null ? 0 : 1, "receivableType", r.receivableType);
    }

    private static List<Object> rows(State st, List<Receivable> l) {
        return new ArrayList<>(l.stream().map(r -> row(st, r)).toList());
    }

    /** BillBean. */
    private static Map<String, Object> bill(State st, Bill b) {
        List<Object> shares = new ArrayList<>();
        st.receivables.stream().filter(r -> b.billNo.equals(r.billNo)).map(r -> r.projectName == null ? "公司采购" : r.projectName).distinct()
                .forEach(n -> shares.add(J.map("name", n, "amount", J.money(st.receivables.stream()
                        .filter(r -> b.billNo.equals(r.billNo) && n.equals(r.projectName == null ? "公司采购" : r.projectName)).mapToDouble(r -> r.amount).sum()))));
        double surplus = J.money(b.amount - b.settlementAmount);
        // Example: amount 100 and settled 40 give surplus 60 and status 1, partly settled; settled
        // 0 gives status 0, and settled 100 or more gives 2.
        int status = surplus <= 0 ? 2 : b.settlementAmount > 0 ? 1 : 0;
        // status 0 would be a bill not yet issued (its issue date shown); a bill is made here when it is issued.
        double refunds = J.money(-st.receivables.stream().filter(r -> b.billNo.equals(r.billNo) && r.amount < 0).mapToDouble(r -> r.amount).sum());
        return J.map("billNo", b.billNo, "businessType", b.businessType, "amount", b.amount, "settlementAmount", b.settlementAmount,
                "surplusAmount", surplus, "plusAmount", J.money(b.amount + refunds), "subtractAmount", refunds, "outDate", b.outDate,
                "settlementDate", b.settlementDate, "surplusDate", daysLeft(st, b), "settlementStatus", status, "status", 1,
                "billPercentInfoResponse", J.map("items", shares));
    }

    static void routes(Router r) {
        r.get("bills/account", q -> {
            UserApi.Company c = UserApi.company(q);
            double total = c.accounts.stream().mapToDouble(a -> a.totalAmount).sum();
            double usable = c.accounts.stream().mapToDouble(a -> a.totalUsableAmount).sum();
            return J.map("id", c.creditId, "name", c.name, "amount", J.money(total), "allTotalAmount", J.money(total),
                    "allTotalUsableAmount", J.money(usable), "allTotalUsedAmount", J.money(total - usable), "totalUsableAmount", J.money(usable),
                    "creditUsableAmount", J.money(c.accounts.stream().mapToDouble(a -> a.creditUsableAmount).sum()));
        });
        r.get("bills", q -> {
            UserApi.Company c = UserApi.company(q);
            Integer type = q.intOrNull("businessType");
            Integer status = q.intOrNull("status");
            List<Map<String, Object>> l = q.st.bills.stream().filter(b -> b.companyId == c.id && (type == null || type == b.businessType))
                    .map(b -> bill(q.st, b)).filter(b -> status == null || status.equals(b.get("settlementStatus"))).toList();
            return J.map("billList", q.page(l).rows);
        });
        // kind: none = projects with their credit accounts, "business" / "receivable" = projects with those types,
        // "status" = business types with the settlement states.
        r.get("bills/filters", q -> {
            UserApi.Company c = UserApi.company(q);
            String kind = q.str("kind");
            if ("status".equals(kind)) {
                List<Object> states = List.of(J.map("id", 0, "name", "未结清"), J.map("id", 1, "name", "部分结清"), J.map("id", 2, "name", "已结清"));
                return List.of(J.map("id", 1, "name", "货到付款", "children", states), J.map("id", 2, "name", "账期支付", "children", states));
            }
            List<Object> children = new ArrayList<>();
            if ("business".equals(kind)) {
                children.addAll(List.of(J.map("id", 1, "name", "货到付款"), J.map("id", 2, "name", "账期支付")));
            } else if ("receivable".equals(kind)) {
                children.addAll(List.of(J.map("id", 1, "name", "支付"), J.map("id", 2, "name", "退款")));
            } else {
                c.accounts.forEach(a -> children.add(J.map("id", a.id, "name", a.customerName, "code", String.valueOf(a.id), "children", List.of())));
            }
            List<Object> out = new ArrayList<>();
            c.projects.forEach(p -> out.add(J.map("id", p.id, "name", p.name, "code", p.code, "children", children)));
            return out;
        });
        r.get("bills/detail", q -> {
            UserApi.Company c = UserApi.company(q);
            String rno = q.str("receivableNo");
            String ono = q.str("orderNo");
            // Given a receivableNo, the lookup ignores orderNo; given only an orderNo, the first
            // match wins, which is the newest because receivables are added at the front.
            Receivable rv = q.st.receivables.stream().filter(x -> x.companyId == c.id
                    && (rno != null ? rno.equals(x.receivableNo) : x.orderNo.equals(ono))).findFirst().orElseThrow(() -> Fail.gone("账单明细不存在"));
            OrderApi.Order o = q.st.orders.stream().filter(x -> x.orderNo.equals(rv.orderNo)).findFirst().orElseThrow(() -> Fail.gone("订单不存在"));
            Map<String, Object> order = OrderApi.json(q.st, o, null);
            List<Object> dates = new ArrayList<>();
            dates.add(J.map("date", rv.occurredTime.substring(0, 10), "dateLog", rv.receivableType == 2 ? "退款入账" : "账期支付"));
            if (rv.billNo != null) {
                Bill b = q.st.bills.stream().filter(x -> x.billNo.equals(rv.billNo)).findFirst().orElseThrow();
                dates.add(J.map("date", b.outDate, "dateLog", "出账"));
            }
            AfterSaleApi.AfterSale refund = rv.receivableType == 2 ? AfterSaleApi.ofOrder(q.st, o.orderNo).stream()
                    .filter(a -> a.afterSaleStatus == 4).findFirst().orElse(null) : null;
            Map<String, Object> back = refund == null ? null : AfterSaleApi.json(q.st, refund);
            Object lines = back == null ? order.get("orderItemDtoList") : back.get("returnOrderItemDtoList");
            return J.map("type", rv.receivableType == 2 ? 2 : rv.billNo == null ? 0 : 1, "amount", rv.amount,
                    "returnAmount", rv.receivableType == 2 ? -rv.amount : 0.0, "orderDto", order,
                    "receivableDetailDto", J.map("receivableItemDtos", lines, "itemList", lines,
                            "receivableDto", J.map("amount", rv.amount, "includeFreightFlag", o.postage > 0 ? 1 : 0, "includeFreightAmount", rv.amount),
                            "inReceivableDtos", dates),
                    "inReceivableDtos", dates, "returnOrderDto", back);
        });
        r.get("bills/history", q -> {
            String year = q.need("year", "请选择年份").replace("年", "");
            Integer type = q.intOrNull("categoryId");
            return q.page(rows(q.st, mine(q).stream().filter(x -> x.billNo != null && x.occurredTime.startsWith(year)
                    && (type == null || type == x.businessType)).toList()));
        });
        r.get("bills/credit-summary", q -> {
            UserApi.Company c = UserApi.company(q);
            List<Object> accounts = new ArrayList<>();
            c.accounts.forEach(a -> accounts.add(J.map("id", a.id, "name", a.customerName, "amount", a.totalAmount,
                    "creditUsableAmount", a.totalUsableAmount, "totalUsableAmount", a.totalUsableAmount)));
            double total = c.accounts.stream().mapToDouble(a -> a.totalAmount).sum();
            double usable = c.accounts.stream().mapToDouble(a -> a.totalUsableAmount).sum();
            return J.map("creditAmount", J.money(total), "creditUsableAmount", J.money(usable), "usedAmount", J.money(total - usable),
                    "companyAccounts", accounts);
        });
        r.get("bills/credit-records", q -> {
            Integer type = q.intOrNull("type");
            return q.page(rows(q.st, mine(q).stream().filter(x -> type == null || type == x.receivableType).toList()));
        });
        r.get("bills/unrecorded", q -> rows(q.st, mine(q).stream().filter(x -> x.billNo == null).toList()));
        r.get("bills/{billNo}/receivables", q -> {
            Bill b = find(q, q.var("billNo"));
            List<Object> l = rows(q.st, mine(q).stream().filter(x -> b.billNo.equals(x.billNo)).toList());
            return J.map("count", l.size(), "enterDate", b.outDate, "outDate", b.settlementDate, "receivables", l);
        });
        r.get("bills/{billNo}/refunds", q -> {
            Bill b = find(q, q.var("billNo"));
            List<Object> l = new ArrayList<>();
            q.st.receivables.stream().filter(x -> b.billNo.equals(x.billNo) && x.receivableType == 2).forEach(x -> l.add(J.map(
                    "id", x.id, "receivableNo", x.receivableNo, "billNo", x.billNo, "amount", x.amount, "businessType", x.businessType,
                    "originalOrderNo", x.orderNo, "sourceNo", x.orderNo, "occurredTime", x.occurredTime, "projectName", x.projectName,
                    "receivableType", 2, "receivableTypeDesc", "退款", "status", 1, "statusDesc", "已入账")));
            return J.map("amount", J.money(q.st.receivables.stream().filter(x -> b.billNo.equals(x.billNo) && x.receivableType == 2)
                    .mapToDouble(x -> -x.amount).sum()), "receivableRespDtos", l);
        });
    }

    /** Test-only: closes each company's unbilled receivables into bills (period: due in 30 days, on delivery: 7). */
    static void close(State st) {
        String today = st.time().substring(0, 10);
        for (int company : st.companies.keySet()) {
            for (int type : new int[]{1, 2}) {
                // Receivables that already carry a bill number are skipped, so a second run bills
                // only those booked since the first.
                List<Receivable> open = st.receivables.stream().filter(x -> x.companyId == company && x.businessType == type && x.billNo == null).toList();
                if (open.isEmpty()) {
                    continue;
                }
                Bill b = new Bill();
                b.billNo = st.no("BL");
                b.companyId = company;
                b.businessType = type;
                b.amount = J.money(open.stream().mapToDouble(x -> x.amount).sum());
                b.outDate = today;
                b.settlementDate = LocalDate.parse(today).plusDays(type == 2 ? 30 : 7).toString();
                open.forEach(x -> x.billNo = b.billNo);
                st.bills.add(0, b);
                st.users.values().stream().filter(u -> Integer.valueOf(company).equals(u.companyId) && u.approver).forEach(u ->
                        MessageApi.send(st, u.uid, 3, "账单已出账", "账单" + b.billNo + "已出账，应还¥" + b.amount + "，请于" + b.settlementDate + "前结清",
                                "bill_detail", "billNo", b.billNo));
            }
        }
    }
}

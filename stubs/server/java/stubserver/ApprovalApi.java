/*
 * Opens one approval per document through start and messages the company's approvers; act lets a
 * waiting approval (status 1) become agreed, refused or revoked only once. It then hands the
 * approval to the photo, receipt or demand module by source type, with any type other than 8 or 9
 * going to demands, and messages the applicant unless the approval was revoked. dto remaps the
 * status for the viewer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Approvals (BPM) of company documents: photo orders (8), receipts (9), material demands (10). The
 * company's approvers agree or refuse; the applicant may revoke while it waits.
 */
final class ApprovalApi {
    static final Map<Integer, String> TYPES = Map.of(8, "拍照单", 9, "签收单", 10, "物资需求单");
    static final Map<Integer, String> STATUS = Map.of(1, "审批中", 2, "已通过", 3, "已拒绝", 4, "已撤回");

    private ApprovalApi() {
    }

    static final class Bpm {
        int id;
        String bpmNo;
        int sourceType;
        String sourceNo;
        int companyId;
        int applyId;
        String applyName;
        String applyTime;
        /** 1 waiting, 2 agreed, 3 refused, 4 revoked. */
        int status = 1;
        String title;
        String doneTime;
        Integer doneBy;
        List<Map<String, Object>> records = new ArrayList<>();
    }

    /** Starts an approval of a document for the company's approvers. */
    static Bpm start(State st, UserApi.User u, int sourceType, String sourceNo, String title) {
        Bpm b = new Bpm();
        b.id = st.next();
        b.bpmNo = st.no("BPM");
        b.sourceType = sourceType;
        b.sourceNo = sourceNo;
        b.companyId = u.companyId;
        b.applyId = u.uid;
        b.applyName = u.nickName;
        b.applyTime = st.time();
        b.title = title;
        record(st, b, u, "发起申请", null);
        st.bpms.add(0, b);
        approvers(st, b.companyId).forEach(a -> MessageApi.send(st, a.uid, 4, "待审批：" + title, u.nickName + "提交了" + TYPES.get(sourceType) + sourceNo + "，请及时审批",
                sourceType == 10 ? "demand_detail" : "sign_manager_wait", "demandNo", sourceNo, "audit", "true"));
        return b;
    }

    private static List<UserApi.User> approvers(State st, int companyId) {
        return st.users.values().stream().filter(x -> Integer.valueOf(companyId).equals(x.companyId) && x.approver).toList();
    }

    private static void record(State st, Bpm b, UserApi.User u, String result, String remark) {
        b.records.add(J.map("operationResult", result, "operationRemark", remark, "operationTime", st.time(), "sourceNo", b.sourceNo,
                "operatorIdList", List.of(u.uid), "operatorNameList", List.of(u.nickName),
                "bpmBusinessOperatorInfoRespDtoList", List.of(J.map("operatorId", u.uid, "operatorName", u.nickName, "operatorFace", u.face))));
    }

    static Bpm of(State st, int sourceType, String sourceNo) {
        return st.bpms.stream().filter(b -> b.sourceType == sourceType && b.sourceNo.equals(sourceNo)).findFirst().orElse(null);
    }

    /** BpmBusinessRespDto as the viewer sees it (status 4 waiting, 2 agreed, 3 refused or revoked). */
    static Map<String, Object> dto(State st, Bpm b, UserApi.User viewer) {
        if (b == null) {
            return null;
        }
        Map<String, Object> m = json(st, b);
        // Example: a waiting approval (1) shows as 4, an agreed one as 2, and both refused (3) and
        // revoked (4) show as 3.
        m.put("status", b.status == 1 ? 4 : b.status == 2 ? 2 : 3);
        m.put("bpmBusinessInfoRespDtoList", b.records);
        m.put("showButtonAgreeOrRefuse", b.status == 1 && viewer.approver && Integer.valueOf(b.companyId).equals(viewer.companyId));
        m.put("showButtonRevoke", b.status == 1 && viewer.uid == b.applyId);
        return m;
    }

    /** ApprovalBean. */
    private static Map<String, Object> json(State st, Bpm b) {
        List<String> dealers = approvers(st, b.companyId).stream().map(u -> u.nickName).toList();
        return J.map("id", b.id, "bpmNo", b.bpmNo, "title", b.title, "sourceNo", b.sourceNo, "sourceType", b.sourceType,
                "sourceTypeName", TYPES.get(b.sourceType), "status", b.status, "statusName", STATUS.get(b.status),
                "applyPeople", b.applyName, "applyPeopleId", b.applyId, "applyTime", b.applyTime, "createId", b.applyId,
                "createName", b.applyName, "createTime", b.applyTime, "dealPeople", String.join(",", dealers), "dealPeopleList", dealers,
                "agreeTime", b.status == 2 ? b.doneTime : null, "refuseTime", b.status == 3 ? b.doneTime : null,
                "refusePeopleId", b.status == 3 ? b.doneBy : null, "bpmBusinessInfoRespDtoList", b.records);
    }

    private static void act(Req q, String action) {
        UserApi.User u = q.user();
        int type = q.num("sourceType", 0);
        String no = q.need("sourceNo", "缺少单号");
        Bpm b = of(q.st, type, no);
        if (b == null || !Integer.valueOf(b.companyId).equals(u.companyId)) {
            throw Fail.gone("审批单不存在");
        }
        if (b.status != 1) {
            throw Fail.biz("该审批已处理");
        }
        if (action.equals("revoke") ? b.applyId != u.uid : !u.approver) {
            throw Fail.biz("您没有该审批的操作权限");
        }
        String remark = q.str("remark");
        b.status = action.equals("agree") ? 2 : action.equals("refuse") ? 3 : 4;
        b.doneTime = q.st.time();
        b.doneBy = u.uid;
        record(q.st, b, u, action.equals("agree") ? "同意" : action.equals("refuse") ? "驳回" : "撤销", remark);
        switch (type) {
            case 8 -> PhotoApi.decided(q.st, b);
            case 9 -> ReceiptApi.decided(q.st, b);
            default -> DemandApi.decided(q.st, b);
        }
        if (!action.equals("revoke")) {
            MessageApi.send(q.st, b.applyId, 4, "审批结果：" + STATUS.get(b.status), TYPES.get(type) + no + STATUS.get(b.status)
                    + (remark == null ? "" : "：" + remark), type == 10 ? "demand_detail" : "sign_manager_wait", "demandNo", no);
        }
    }

    static void routes(Router r) {
        for (String action : new String[]{"agree", "refuse", "revoke"}) {
            r.post("approvals/" + action, q -> {
                act(q, action);
                return null;
            });
        }
    }
}

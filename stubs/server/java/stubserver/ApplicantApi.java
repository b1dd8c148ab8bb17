/*
 * Keeps the signed-in user's applicant list; add and edit both pass through fill, which needs an
 * 11-digit mobile starting with 1 that no other applicant of that user holds.
 */
package stubserver;

import java.util.Map;

/** Applicants (申请人) a company user names on orders that go through approval. */
final class ApplicantApi {
    private ApplicantApi() {
    }

    static final class Applicant {
        int id;
        String applicantName;
        String applicantMobile;
    }

    private static Applicant find(Req q) {
        return q.user().applicants.stream().filter(a -> a.id == q.varInt("id")).findFirst().orElseThrow(() -> Fail.gone("申请人不存在"));
    }

    /** Sets name and mobile from the request once they pass the checks. */
    private static void fill(Req q, Applicant a) {
        String name = q.need("applicantName", "请输入申请人姓名");
        String mobile = q.need("applicantMobile", "请输入申请人手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw Fail.biz("手机号格式不正确");
        }
        if (q.user().applicants.stream().anyMatch(x -> x != a && x.applicantMobile.equals(mobile))) {
            throw Fail.biz("该手机号已添加");
        }
        a.applicantName = name;
        a.applicantMobile = mobile;
    }

    private static Map<String, Object> json(Applicant a) {
        return J.map("id", a.id, "applicantName", a.applicantName, "applicantMobile", a.applicantMobile,
                "showName", a.applicantName + " " + a.applicantMobile);
    }

    static void routes(Router r) {
        r.get("applicants", q -> q.user().applicants.stream().map(ApplicantApi::json).toList());
        r.post("applicants", q -> {
            Applicant a = new Applicant();
            fill(q, a);
            a.id = q.st.next();
            q.user().applicants.add(0, a);
            return null;
        });
        r.put("applicants/{id}", q -> {
            fill(q, find(q));
            return null;
        });
        r.delete("applicants/{id}", q -> {
            q.user().applicants.remove(find(q));
            return null;
        });
    }
}

package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The user's message inbox per category, its read state and the push switch of each category. */
final class MessageApi {
    private MessageApi() {
    }

    static final class Msg {
        int id;
        int category;
        int readFlag;
        String createTime;
        String title;
        String content;
        String img;
        String button;
        Integer openType;
        String openData;
        List<JsonObject> extList;
    }

    /** The user's messages, newest first; seeded from messages.json on first use. */
    static List<Msg> inbox(State st, UserApi.User u) {
        if (u.messages == null) {
            JsonElement seed = st.data("messages.json").getAsJsonObject("inbox").get(String.valueOf(u.uid));
            List<Msg> l = seed == null ? new ArrayList<>() : J.from(seed, new TypeToken<List<Msg>>() { }.getType());
            l.forEach(m -> m.id = st.next());
            l.sort(Comparator.comparing((Msg m) -> m.createTime).reversed());
            u.messages = l;
        }
        return u.messages;
    }

    private static List<JsonObject> categories(State st) {
        return J.from(st.data("messages.json").get("categories"), new TypeToken<List<JsonObject>>() { }.getType());
    }

    static void routes(Router r) {
        r.get("messages/categories", q -> {
            UserApi.User u = q.user();
            List<Msg> all = inbox(q.st, u);
            List<JsonObject> out = categories(q.st);
            for (JsonObject c : out) {
                int cat = c.get("msgCategory").getAsInt();
                c.addProperty("onOff", u.msgOff.contains(cat) ? 0 : 1);
                c.addProperty("unreadNum", all.stream().filter(m -> m.category == cat && m.readFlag == 0).count());
                all.stream().filter(m -> m.category == cat).findFirst().ifPresent(m -> c.add("inbox",
                        J.tree(J.map("inboxTime", m.createTime, "inboxTimeDesc", m.createTime.substring(5, 16), "inboxTitle", m.title))));
            }
            return out;
        });
        r.post("messages/read-all", q -> {
            inbox(q.st, q.user()).forEach(m -> m.readFlag = 1);
            return null;
        });
        r.get("messages", q -> {
            UserApi.User u = q.user();
            int cat = q.num("msgCategory", 0);
            Router.Page page = q.page(inbox(q.st, u).stream().filter(m -> m.category == cat).toList());
            List<Object> out = new ArrayList<>();
            for (Object o : page.rows) {
                Msg m = (Msg) o;
                out.add(J.map("id", m.id, "userId", u.uid, "createTime", m.createTime, "createTimeDesc", m.createTime.substring(0, 16),
                        "readFlag", m.readFlag, "bodyDto", J.map("title", m.title, "content", m.content, "img", m.img, "button", m.button,
                                "openType", m.openType, "openData", m.openData, "extList", m.extList, "inboxId", m.id)));
                m.readFlag = 1;
            }
            return new Router.Page(out, page.total);
        });
        r.get("messages/unread-count", q -> inbox(q.st, q.user()).stream().filter(m -> m.readFlag == 0).count());
        r.get("messages/settings", q -> {
            UserApi.User u = q.user();
            List<JsonObject> out = categories(q.st);
            out.forEach(c -> c.addProperty("onOff", u.msgOff.contains(c.get("msgCategory").getAsInt()) ? 0 : 1));
            return out;
        });
        r.put("messages/settings", q -> {
            UserApi.User u = q.user();
            List<JsonObject> list = q.listOf(JsonObject.class, "detailList");
            if (list.isEmpty()) {
                throw Fail.biz("请选择消息类型");
            }
            List<Integer> known = categories(q.st).stream().map(c -> c.get("msgCategory").getAsInt()).toList();
            for (JsonObject s : list) {
                int onOff = s.get("onOff").getAsInt();
                if (!known.contains(s.get("msgCategory").getAsInt()) || onOff != 0 && onOff != 1) {
                    throw Fail.biz("消息设置无效");
                }
            }
            for (JsonObject s : list) {
                Integer cat = s.get("msgCategory").getAsInt();
                if (s.get("onOff").getAsInt() == 0) {
                    u.msgOff.add(cat);
                } else {
                    u.msgOff.remove(cat);
                }
            }
            return null;
        });
    }
}

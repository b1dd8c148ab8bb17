package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Each user's messages by category, their read state, and push settings per category. */
final class MessageApi {
    private MessageApi() {
    }

    static final class Message {
        int id;
        int category;
        String title;
        String content;
        String openData;
        long time;
        int readFlag;
    }

    /** Puts a message into the user's inbox; page and the key/value pairs become its in-app link. */
    static void send(State st, int uid, int category, String title, String content, String page, String... kv) {
        UserApi.User u = st.users.get(uid);
        if (u == null) {
            return;
        }
        Message m = new Message();
        m.id = st.next();
        m.category = category;
        m.title = title;
        m.content = content;
        m.time = st.now();
        Map<String, Object> data = J.map();
        for (int i = 0; i < kv.length; i += 2) {
            data.put(kv[i], kv[i + 1]);
        }
        m.openData = page == null ? null : J.GSON.toJson(J.map("page", page, "data", data));
        u.messages.add(0, m);
    }

    private static String desc(State st, long t) {
        String day = State.time(t).substring(0, 10);
        return day.equals(st.time().substring(0, 10)) ? State.time(t).substring(11, 16) : day;
    }

    private static Map<String, Object> json(State st, Message m) {
        return J.map("id", m.id, "createTime", State.time(m.time), "createTimeDesc", desc(st, m.time), "readFlag", m.readFlag,
                "bodyDto", J.map("title", m.title, "content", m.content, "openType", m.openData == null ? 1 : 2,
                        "openData", m.openData, "button", m.openData == null ? null : "查看详情", "extList", List.of()));
    }

    /** MessageSetBean per category: unread count, latest message and push switch. */
    private static List<Object> categories(State st, UserApi.User u) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.config.getAsJsonArray("messageCategories")) {
            JsonObject c = e.getAsJsonObject();
            int cat = c.get("msgCategory").getAsInt();
            List<Message> mine = u.messages.stream().filter(m -> m.category == cat).toList();
            Message last = mine.isEmpty() ? null : mine.get(0);
            out.add(J.map("msgCategory", cat, "msgCategoryDesc", c.get("msgCategoryDesc").getAsString(), "icon", c.get("icon").getAsString(),
                    "sort", c.get("sort").getAsInt(), "onOff", u.msgOff.contains(cat) ? 0 : 1,
                    "unreadNum", mine.stream().filter(m -> m.readFlag == 0).count(),
                    "inbox", last == null ? null : J.map("inboxTitle", last.title, "inboxTime", State.time(last.time), "inboxTimeDesc", desc(st, last.time))));
        }
        return out;
    }

    static void routes(Router r) {
        r.get("messages/categories", q -> categories(q.st, q.user()));
        r.get("messages/settings", q -> categories(q.st, q.user()));
        r.put("messages/settings", q -> {
            UserApi.User u = q.user();
            Set<Integer> off = new HashSet<>(u.msgOff);
            for (JsonElement e : q.listOf(JsonObject.class, "detailList")) {
                JsonObject s = e.getAsJsonObject();
                int cat = s.get("msgCategory").getAsInt();
                if (s.get("onOff").getAsInt() == 0) {
                    off.add(cat);
                } else {
                    off.remove(cat);
                }
            }
            u.msgOff = off;
            return null;
        });
        r.post("messages/read-all", q -> {
            q.user().messages.forEach(m -> m.readFlag = 1);
            return null;
        });
        r.get("messages/unread-count", q -> q.user().messages.stream().filter(m -> m.readFlag == 0).count());
        r.get("messages", q -> {
            UserApi.User u = q.user();
            int cat = q.num("msgCategory", 0);
            Router.Page page = q.page(u.messages.stream().filter(m -> cat == 0 || m.category == cat).toList());
            List<Object> out = new ArrayList<>();
            for (Object o : page.rows) {
                Message m = (Message) o;
                out.add(json(q.st, m));
                m.readFlag = 1;
            }
            return new Router.Page(out, page.total);
        });
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One request: path variables, the merged parameters (query, form and JSON body) and the caller. */
final class Req {
    final State st;
    final Map<String, String> vars;
    /** Query string, form body and JSON object body, the later ones winning. */
    final JsonObject params = new JsonObject();
    /** A JSON array body, passed as the list argument. */
    JsonArray list;
    private final Headers headers;
    private final byte[] body;

    Req(State st, Headers headers, String query, byte[] body, Map<String, String> vars) {
        this.st = st;
        this.headers = headers;
        this.body = body;
        this.vars = vars;
        putEncoded(query);
        String type = String.valueOf(headers.getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("form-urlencoded")) {
            putEncoded(text);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonArray()) {
                list = e.getAsJsonArray();
            } else {
                e.getAsJsonObject().entrySet().forEach(en -> params.add(en.getKey(), en.getValue()));
            }
        }
    }

    private void putEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            params.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The signed-in caller, or code 401. */
    UserApi.User user() {
        UserApi.User u = userOrNull();
        if (u == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return u;
    }

    UserApi.User userOrNull() {
        String token = token();
        Integer uid = token == null ? null : st.tokens.get(token);
        return uid == null ? null : st.users.get(uid);
    }

    /** From "Authorization: Bearer <token>", else a plain "token" header. */
    String token() {
        String auth = headers.getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : headers.getFirst("token");
    }

    String var(String k) {
        return vars.get(k);
    }

    int varInt(String k) {
        try {
            return Integer.parseInt(vars.get(k));
        } catch (NumberFormatException e) {
            throw Fail.gone("参数错误");
        }
    }

    private JsonElement raw(String k) {
        JsonElement e = params.get(k);
        return e == null || e.isJsonNull() || e.isJsonPrimitive() && e.getAsString().isEmpty() ? null : e;
    }

    boolean has(String k) {
        return raw(k) != null;
    }

    String str(String k) {
        JsonElement e = raw(k);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A non-blank value, or a business failure with msg. */
    String need(String k, String msg) {
        String s = str(k);
        if (s == null || s.isBlank()) {
            throw Fail.biz(msg);
        }
        return s.trim();
    }

    Integer intOrNull(String k) {
        String s = str(k);
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw Fail.biz("参数错误：" + k);
        }
    }

    int num(String k, int def) {
        Integer v = intOrNull(k);
        return v == null ? def : v;
    }

    double dbl(String k, double def) {
        String s = str(k);
        return s == null ? def : Double.parseDouble(s);
    }

    boolean bool(String k, boolean def) {
        String s = str(k);
        return s == null ? def : s.equals("true") || s.equals("1");
    }

    /** A JSON array or a comma list ("a,b,"). */
    List<String> strs(String k) {
        JsonElement e = raw(k);
        if (e == null || !e.isJsonArray()) {
            return J.strs(str(k));
        }
        List<String> out = new ArrayList<>();
        e.getAsJsonArray().forEach(x -> {
            if (!x.isJsonNull() && !x.getAsString().isBlank()) {
                out.add(x.getAsString());
            }
        });
        return out;
    }

    List<Integer> ints(String k) {
        List<Integer> out = new ArrayList<>();
        strs(k).forEach(s -> out.add((int) Double.parseDouble(s)));
        return out;
    }

    /** The parameters read as a bean. */
    <T> T as(Class<T> c) {
        return J.GSON.fromJson(params, c);
    }

    /** The array body (or the array under key) read as beans. */
    <T> List<T> listOf(Class<T> c, String key) {
        JsonElement e = list != null ? list : params.get(key);
        List<T> out = e == null || !e.isJsonArray() ? null : J.from(e, TypeToken.getParameterized(List.class, c).getType());
        return out == null ? new ArrayList<>() : out;
    }

    /** The page of rows that current (1-based) and size ask for, with the total; all rows when neither is given. */
    Router.Page page(List<?> all) {
        int n = all.size();
        if (!has("current") && !has("size")) {
            return new Router.Page(all, n);
        }
        int size = Math.max(1, num("size", 10));
        int from = Math.min(n, (Math.max(1, num("current", 1)) - 1) * size);
        return new Router.Page(new ArrayList<>(all.subList(from, Math.min(n, from + size))), n);
    }

    /** The first file of a multipart body: {name, bytes}. */
    Object[] file() {
        String type = String.valueOf(headers.getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw Fail.biz("请选择文件");
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + type.substring(b + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int fn = part.indexOf("filename=\"");
            if (head > 0 && fn > 0 && fn < head) {
                String name = part.substring(fn + 10, part.indexOf('"', fn + 10));
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                return new Object[]{name, content.getBytes(StandardCharsets.ISO_8859_1)};
            }
        }
        throw Fail.biz("请选择文件");
    }
}

package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches "METHOD path" (segments like {id} are variables) to a handler and answers with the
 * envelope {"code","msg","data","total"}, always HTTP 200. GET files/{name} serves stored files.
 */
final class Router implements HttpHandler {
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A page of a list and the total row count. */
    static final class Page {
        final List<?> rows;
        final int total;

        Page(List<?> rows, int total) {
            this.rows = rows;
            this.total = total;
        }
    }

    /** A web page (such as a goods introduction) answered as it is, not in the envelope. */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
            int n = 0;
            for (String p : parts) {
                n += p.startsWith("{") ? 0 : 1;
            }
            this.literals = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private static final class Envelope {
        final int code;
        final String msg;
        final Object data;
        final int total;

        Envelope(int code, String msg, Object data, int total) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.total = total;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final State st;

    Router(State st) {
        this.st = st;
    }

    void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    void put(String path, Handler h) {
        routes.add(new Route("PUT", path, h));
    }

    void delete(String path, Handler h) {
        routes.add(new Route("DELETE", path, h));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("files/") && ex.getRequestMethod().equals("GET")) {
            send(ex, st.file(path.substring(6)), "image/png");
            return;
        }
        Envelope env;
        try {
            Route best = null;
            Map<String, String> vars = null;
            String[] parts = path.split("/");
            for (Route r : routes) {
                Map<String, String> v = r.match(ex.getRequestMethod(), parts);
                if (v != null && (best == null || r.literals > best.literals)) {
                    best = r;
                    vars = v;
                }
            }
            if (best == null) {
                throw Fail.biz("接口不存在：" + ex.getRequestMethod() + " " + path);
            }
            Req q = new Req(st, ex.getRequestHeaders(), ex.getRequestURI().getRawQuery(), body, vars);
            Object data;
            synchronized (st) {
                data = best.handler.handle(q);
            }
            if (data instanceof Html h) {
                send(ex, h.text.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            env = data instanceof Page pg ? new Envelope(200, "成功", pg.rows, pg.total)
                    : new Envelope(200, "成功", data, data instanceof List<?> l ? l.size() : 0);
        } catch (Fail f) {
            env = new Envelope(f.code, f.getMessage(), null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            env = new Envelope(500, "服务器开小差了，请稍后再试", null, 0);
        }
        send(ex, J.GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Shared JSON and number helpers. */
final class J {
    static final Gson GSON = new Gson();

    private J() {
    }

    /** An ordered JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    /** A deep copy made through JSON. */
    static <T> T copy(T o) {
        @SuppressWarnings("unchecked") Class<T> c = (Class<T>) o.getClass();
        return GSON.fromJson(GSON.toJsonTree(o), c);
    }

    static <T> T from(JsonElement e, Type t) {
        return GSON.fromJson(e, t);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** "a,b," -> [a, b]; empty parts are skipped. */
    static List<String> strs(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String p : csv.split(",")) {
                if (!p.isBlank()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }
}

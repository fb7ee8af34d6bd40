// Stand-in for the app's backend (com.fenronia.feng): one request's merged params, read leniently.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/** Params merged from the query string and a form or multipart body; numbers parsed leniently. */
final class Req {

    /** A failure answered as voc_code "1" with this (Chinese, human-readable) voc_error. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    final Map<String, String> params;
    final Store store;

    Req(Map<String, String> params, Store store) {
        this.params = params;
        this.store = store;
    }

    /** The raw text, or null when missing, empty or the text "null". */
    String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    long lng(String name, long def) {
        return num(str(name), def);
    }

    int integer(String name, int def) {
        return (int) num(str(name), def);
    }

    static long num(String v, long def) {
        if (v == null) return def;
        v = v.trim();
        if (v.isEmpty() || v.equals("null")) return def;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(v);
                return Double.isNaN(d) ? def : Math.round(d);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    static long num(JsonObject o, String name, long def) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return def;
        JsonElement e = o.get(name);
        if (!e.isJsonPrimitive()) return def;
        return num(e.getAsString(), def);
    }

    static String text(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return null;
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A param holding a JSON object as text (e.g. userpractisedata). */
    JsonObject json(String name) {
        return JsonParser.parseString(str(name)).getAsJsonObject();
    }

    /** The caller's user id, or -1 when anonymous (missing, "null", -1 or unknown). */
    long uid() {
        long id = lng("user_id", -1);
        if (id <= 0) return -1;
        Store.User u = store.users.get(id);
        if (u == null) return -1;
        String acc = str("account_num");
        if (acc != null && !acc.equals(u.mobile)) return -1;
        return id;
    }

    /** The logged-in user; fails with "请先登录" when the call is anonymous. */
    Store.User user() {
        long id = uid();
        if (id < 0) throw new Fail("请先登录");
        return store.users.get(id);
    }
}

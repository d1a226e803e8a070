// Stand-in for the app's backend, which can't be had here: small JSON helpers shared by the routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class J {
    private J() {
    }

    /** Builds an object from key/value pairs; values may be JsonElement, String, Number, Boolean, Collection or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static boolean isNull(JsonElement e) {
        return e == null || e.isJsonNull();
    }

    /** String form of a field ("" when absent or not a primitive). */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static double d(JsonObject o, String k) {
        try {
            String v = s(o, k).trim();
            // counts shown as "1.2万" (ten thousands) sort by their value
            if (v.endsWith("万")) return Double.parseDouble(v.substring(0, v.length() - 1)) * 10000;
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A field equals a value, or (for an array field) contains it; compared as strings. */
    static boolean has(JsonObject o, String field, String value) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive() && x.getAsString().equals(value)) return true;
            return false;
        }
        return e.isJsonPrimitive() && e.getAsString().equals(value);
    }

    /** True when every (field, value) pair matches. */
    static boolean match(JsonObject o, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) if (!has(o, kv[i], kv[i + 1])) return false;
        return true;
    }

    // ---- envelopes ----

    static JsonObject wrap(int code, String msg, Object data) {
        return o("code", code, "msg", msg, "data", data);
    }

    static JsonObject ok(Object data) {
        return wrap(200, "success", data);
    }

    static JsonObject err(int code, String msg) {
        return wrap(code, msg, null);
    }
}

// Stand-in for the app's backend, which can't be had here: one parsed request.
// Parameters of the query string, a JSON body, a form body and multipart text parts are merged into
// one object; the login token is read from the "token" header, the query or the body.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final JsonObject p = new JsonObject();
    /** multipart file parts: field name → bytes; fileNames: field name → original file name */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    final HttpExchange ex;
    final Store store;
    final String base;
    private JsonObject user;
    private boolean userResolved;

    Req(HttpExchange ex, Store store, String base) throws IOException {
        this.ex = ex;
        this.store = store;
        this.base = base;
        method = ex.getRequestMethod().toUpperCase();
        path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length > 0) {
            if (type.contains("multipart/form-data")) multipart(body, type);
            else if (type.contains("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
            else {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) p.add(kv.getKey(), kv.getValue());
                } catch (RuntimeException ignored) {
                    // not JSON: no parameters from the body
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.addProperty(k, v);
        }
    }

    private void multipart(byte[] body, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps bytes 1:1 to chars, so offsets found in the string are byte offsets
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            int headEnd = s.indexOf("\r\n\r\n", start);
            int next = s.indexOf("\r\n" + delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(start, headEnd);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (name != null) {
                if (file != null) {
                    files.put(name, content);
                    fileNames.put(name, file);
                } else p.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String s(String k) {
        return J.s(p, k);
    }

    int i(String k, int def) {
        String v = s(k);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The list/kind selector: "type" as the app-side interfaces send it, else "type_num". */
    String type() {
        return s("type").isEmpty() ? s("type_num") : s("type");
    }

    double d(String k) {
        return J.d(p, k);
    }

    String token() {
        String t = header("token");
        return t != null && !t.isEmpty() ? t : s("token");
    }

    /** The signed-in user, or null for an absent or unknown token. */
    JsonObject user() {
        if (!userResolved) {
            user = store.userByToken(token());
            userResolved = true;
        }
        return user;
    }

    /** Parameters as recorded for statistics: everything but the signing fields. */
    String recordable() {
        JsonObject c = p.deepCopy();
        for (String k : new String[]{"sign", "random_str", "signature", "timestamp", "appId"}) c.remove(k);
        return method + " " + path + " " + c;
    }
}

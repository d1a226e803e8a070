// Stand-in for the app's backend, which can't be had here: the one paging helper.
// Both forms answer the app's page object {count, list, num, page}: count = all matching items,
// num = number of pages, page = the page served (1-based). The app stops when list is empty.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class Paging {
    private Paging() {
    }

    /** Page-number paging (page_num/limit, Baike page/size, market pageNum/pageSize): page is 1-based. */
    static <T> JsonObject page(List<T> all, int page, int limit, Function<T, JsonElement> map) {
        page = Math.max(page, 1);
        limit = limit <= 0 ? 10 : limit;
        int from = Math.min((page - 1) * limit, all.size()), to = Math.min(from + limit, all.size());
        return result(all.size(), all.subList(from, to), page, limit, map);
    }

    /**
     * Cursor paging: the items after the one whose idField equals last (empty last = from the start).
     * An unknown cursor gives an empty page, so the client stops.
     */
    static JsonObject after(List<JsonObject> all, String idField, String last, int limit, Function<JsonObject, JsonElement> map) {
        limit = limit <= 0 ? 10 : limit;
        int from = 0;
        if (last != null && !last.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) if (J.s(all.get(i), idField).equals(last)) from = i + 1;
        }
        int to = Math.min(from + limit, all.size());
        return result(all.size(), all.subList(from, to), (from + limit - 1) / limit + 1, limit, map);
    }

    private static <T> JsonObject result(int count, List<T> slice, int page, int limit, Function<T, JsonElement> map) {
        JsonArray list = new JsonArray();
        for (T t : new ArrayList<>(slice)) list.add(map.apply(t));
        return J.o("count", count, "list", list, "num", (count + limit - 1) / limit, "page", page);
    }

    /**
     * Keeps the items matching each "param:field" pair whose request value is set; a value of ""
     * or "0" means "no filter". An array field matches when it contains the value.
     */
    static List<JsonObject> filter(List<JsonObject> items, Req r, String... paramFields) {
        List<JsonObject> out = new ArrayList<>();
        outer:
        for (JsonObject o : items) {
            for (String pf : paramFields) {
                String[] x = pf.split(":");
                String v = r.s(x[0]);
                if (v.isEmpty() || v.equals("0") || v.equals("all")) continue; // "0" and "all" mean no filter
                boolean any = false;
                for (String one : v.split(",")) any |= J.has(o, x.length > 1 ? x[1] : x[0], one.trim());
                if (!any) continue outer;
            }
            out.add(o);
        }
        return out;
    }

    /** Items whose text fields contain the keyword (case-insensitive); an empty keyword keeps all. */
    static List<JsonObject> search(List<JsonObject> items, String keyword) {
        if (keyword == null || keyword.isEmpty()) return new ArrayList<>(items);
        String k = keyword.toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items)
            for (String f : new String[]{"title", "name", "content", "summary", "nickname", "user_name", "keyword", "intro", "description"})
                if (J.s(o, f).toLowerCase().contains(k) || J.strings(o, "labels").contains(keyword)) {
                    out.add(o);
                    break;
                }
        return out;
    }
}

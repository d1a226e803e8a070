// Stand-in for the app's backend, which can't be had here: the market host (success = code 1,
// paging pageNum/pageSize), the transfer service under /tlbc/ (its base URL is handed out by
// /api/tlbc/access_token) and the customer-service welcome text.
// Series (trends, K-lines, trades) repeat the rows stored per coin/pair, stamped back from now.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class MarketRoutes {
    private final BackendServer s;
    private final Store st;

    private MarketRoutes(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void register(BackendServer s) {
        MarketRoutes m = new MarketRoutes(s);
        m.market();
        m.transfer();
        // the customer-service greeting; both paths the app-side EaseApi drafts use are served
        for (String path : new String[]{"/api/kefu/welcome", "/v1/webimplugin/tenants/robots/welcome"})
            s.get(path, r -> s.store.single("kefu_welcome").deepCopy());
    }

    private static JsonObject ok(Object data) {
        return J.wrap(1, "success", data);
    }

    private static JsonObject none(String what) {
        return J.wrap(404, what + "不存在", null);
    }

    /** A coin by currencyName or symbol, any case. */
    private JsonObject coin(String name) {
        for (JsonObject c : st.t("coins"))
            if (J.s(c, "currencyName").equalsIgnoreCase(name) || J.s(c, "symbol").equalsIgnoreCase(name)) return c;
        return null;
    }

    private JsonObject pair(Req r) {
        JsonObject p = st.find("pairs", "currencyPair", r.s("currencyPair").toLowerCase(), "exchangeId", r.s("exchange"));
        return p != null ? p : st.find("pairs", "currencyPair", r.s("currencyPair").toLowerCase());
    }

    /** Seconds per K-line interval name ("1m", "5m", "1h", "1d", "1M"...), from the data; one hour when unknown. */
    private long interval(String name) {
        long v = J.l(st.conf("intervals"), name);
        return v > 0 ? v : 3600;
    }

    private void market() {
        s.get("/api/market/currency_list", r -> {
            List<JsonObject> coins = Store.sortDesc(st.t("coins"), "rank");
            if (!r.s("sortType").equalsIgnoreCase("desc")) java.util.Collections.reverse(coins);
            JsonObject page = Paging.page(coins, r.i("pageNum", 1), r.i("pageSize", 20), c -> st.view(c, "JGZMarketListEntity", null));
            return ok(J.o("pageNum", page.get("page"), "pageSize", r.i("pageSize", 20), "totalPage", page.get("num"), "total", page.get("count"),
                    "list", page.get("list")));
        });

        s.get("/api/market/pair_list", r -> {
            List<JsonObject> pairs = Paging.filter(st.t("pairs"), r, "currencyName", "exchange:exchangeId", "counterName");
            return ok(J.o("exchangeList", st.views(st.t("exchanges"), "ExchangeEntity", null), "counterList", st.views(st.t("counters"), "CounterEntity", null),
                    "tickerList", st.views(pairs, "JGZPairMarketListEntity", null)));
        });

        // getCurrencyArticleList(id, limit, name): the repository's id is the page number
        s.get("/api/market/article_list", r -> {
            JsonObject c = coin(r.s("name"));
            List<JsonObject> arts = c == null ? new java.util.ArrayList<>() : Store.sortDesc(st.where("articles", "projects", J.s(c, "symbol")), "timeStamp");
            return ok(Paging.page(arts, r.i("pageNum", 1), r.i("pageSize", 10), a -> st.view(a, "MarketArticleEntity", null)));
        });

        s.get("/api/market/currency_trends", r -> {
            JsonObject c = coin(r.s("currencyName"));
            if (c == null) return none("币种");
            JsonArray series = J.arr(c, "series"), out = new JsonArray();
            // type is the range shown ("1d", "1w", "1m" month, "1y", "all"); the stored closes spread over it
            long range = J.l(st.conf("trend_ranges"), r.s("type")), now = Store.now();
            long step = (range > 0 ? range : 86400) / Math.max(1, series.size() - 1);
            for (int i = 0; i < series.size(); i++)
                out.add(st.view(J.o("c", series.get(i), "t", (now - (series.size() - 1 - i) * step) * 1000, "v", J.d(J.obj(c, "ticker"), "vc") / series.size(),
                        "exchangeStatus", "1"), "JGZCandlesticksEntity", null));
            return ok(J.o("content", out));
        });

        s.get("/api/market/pair_trends", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            JsonArray out = new JsonArray();
            for (JsonObject k : klines(p, interval(r.s("interval")), Store.now() * 1000, J.arr(p, "kline").size()))
                out.add(st.view(J.o("ee", J.s(p, "exchangeId"), "cp", J.s(p, "currencyPair"), "c", J.d(k, "c"), "v", J.d(k, "a"),
                        "qv", J.d(k, "a") * J.d(k, "c"), "t", J.l(k, "t")), "JGZPairCandlesticksEntity", null));
            return ok(out);
        });

        s.get("/api/market/pair_klines", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            long end = r.s("endTime").isEmpty() ? Store.now() * 1000 : (long) r.d("endTime");
            int size = Math.min(Math.max(r.i("pageSize", J.arr(p, "kline").size()), 1), 500);
            return ok(J.o("content", st.views(klines(p, interval(r.s("interval")), end, size), "JGZKLineEntity", null)));
        });

        s.get("/api/market/order_book", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            JsonObject book = J.obj(p, "book").deepCopy();
            book.addProperty("timestamp", System.currentTimeMillis());
            return ok(book);
        });

        s.get("/api/market/trades", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            int i = 0;
            for (JsonElement e : J.arr(p, "trades")) {
                JsonArray t = e.getAsJsonArray();
                out.add(st.view(J.o("ee", J.s(p, "exchangeId"), "cp", J.s(p, "currencyPair"), "tt", t.get(0), "p", t.get(1), "oa", t.get(2),
                        "t", now - 15000L * i++), "JGZCurrentTradesEntity", null));
            }
            return ok(out);
        });

        s.get("/api/market/pair_ticker", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            JsonObject t = J.obj(p, "ticker").deepCopy();
            t.addProperty("t", System.currentTimeMillis());
            return ok(st.view(t, "JGZLastPairDetailEntity", null));
        });

        s.get("/api/market/currency_ticker", r -> {
            JsonObject c = coin(r.s("currencyName"));
            if (c == null) return none("币种");
            JsonObject t = J.obj(c, "ticker").deepCopy();
            t.addProperty("t", System.currentTimeMillis());
            return ok(st.view(t, "JGZLastDetailEntity", null));
        });

        s.get("/api/market/exchange_rates", r -> ok(st.single("rates").deepCopy()));
    }

    /** size K-lines ending at endMs, one per interval, repeating the pair's stored [o,h,l,c,amount] rows. */
    private List<JsonObject> klines(JsonObject p, long stepSeconds, long endMs, int size) {
        JsonArray rows = J.arr(p, "kline");
        List<JsonObject> out = new java.util.ArrayList<>();
        for (int i = 0; i < size && rows.size() > 0; i++) {
            JsonArray k = rows.get(((rows.size() - 1 - (size - 1 - i)) % rows.size() + rows.size()) % rows.size()).getAsJsonArray();
            double o = k.get(0).getAsDouble(), c = k.get(3).getAsDouble(), a = k.get(4).getAsDouble();
            out.add(J.o("cfn", J.s(p, "fullName"), "o", o, "h", k.get(1).getAsDouble(), "l", k.get(2).getAsDouble(), "c", c,
                    "pc", o == 0 ? 0 : Math.round((c - o) / o * 10000) / 100.0, "a", a, "oa", a * c, "t", endMs - (size - 1 - i) * stepSeconds * 1000));
        }
        return out;
    }

    // ---- transfer service (TransferApi, base URL from /api/tlbc/access_token) ----

    /** The access token, as header "access_token", "Authorization: Bearer …" or parameter. */
    private JsonObject holder(Req r) {
        String t = r.header("access_token");
        String auth = r.header("Authorization");
        if ((t == null || t.isEmpty()) && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7);
        if (t == null || t.isEmpty()) t = r.s("access_token");
        String id = st.accessTokens.get(t);
        return id == null ? null : st.find("users", "id", id);
    }

    private void transfer() {
        // 202: no valid access token — the app re-opens the pay-password check
        s.get("/tlbc/transfer/check", r -> {
            JsonObject u = holder(r), tr = st.conf("transfer");
            if (u == null) return J.err(202, "请重新验证支付密码");
            long today = Store.now() - Store.now() % 86400;
            int used = Store.filter(st.where("transfers", "from", J.s(u, "id")), t -> J.l(t, "timeStamp") >= today).size();
            return J.ok(st.view(J.o("gift_arithmetic", J.d(tr, "gift_arithmetic"), "gift_arithmetic_select", J.arr(tr, "gift_arithmetic_select"),
                    "receive_arithmetic_times", J.d(tr, "receive_arithmetic_times"), "transfer_arithmetic_times", J.d(tr, "transfer_arithmetic_times"),
                    "transfer_fee", J.d(tr, "transfer_fee"), "user", J.o("arithmetic_force", J.d(u, "arithmetic_force"), "arithmetic_force_f", 0,
                            "arithmetic_force_t", J.d(u, "arithmetic_force"), "can_gift_arithmetic", J.d(u, "arithmetic_force"), "status", J.i(tr, "status"),
                            "tl_id", J.s(u, "tl_id"), "transfer_used_times", used)), "CalculateTransferCheckEntity", u));
        });

        s.post("/tlbc/transfer/submit", r -> {
            JsonObject u = holder(r);
            if (u == null) return J.o("code", 202, "msg", "请重新验证支付密码");
            JsonObject to = st.find("users", "tl_id", r.s("tl_id").trim());
            double amount = r.d("amount"), fee = r.d("fee");
            if (to == null) return J.o("code", 404, "msg", "对方账号不存在");
            if (to == u) return J.o("code", 400, "msg", "不能转赠给自己");
            if (amount <= 0 || fee < 0) return J.o("code", 400, "msg", "数量无效");
            if (J.d(u, "arithmetic_force") < amount + fee) return J.o("code", 400, "msg", "算力不足");
            st.addForce(u, -(amount + fee), "转赠", "转赠给" + J.s(to, "tl_id"));
            st.addForce(to, amount, "转赠", "收到" + J.s(u, "tl_id") + "的转赠");
            long now = Store.now();
            st.t("transfers").add(J.o("from", J.s(u, "id"), "to", J.s(to, "id"), "value", amount, "fee", fee, "timeStamp", now, "created_time", Store.time(now)));
            return J.o("code", 200, "msg", "转赠成功");
        });
    }
}

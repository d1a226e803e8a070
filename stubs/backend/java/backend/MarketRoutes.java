// Stand-in for the app's backend, which can't be had here: the market host (success = code 1,
// paging pageNum/pageSize), the transfer service under /tlbc/ (its base URL is handed out by
// /api/tlbc/access_token) and the customer-service welcome text.
// Prices (tickers, trends, K-lines, the book, trades) are worked out from the closes stored per coin/pair.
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

    /** A pair by currencyPair (any case) on the given exchange, else on any exchange. */
    private JsonObject pair(String currencyPair, String exchange) {
        JsonObject p = st.find("pairs", "currencyPair", currencyPair.toLowerCase(), "exchangeId", exchange);
        return p != null ? p : st.find("pairs", "currencyPair", currencyPair.toLowerCase());
    }

    private JsonObject pair(Req r) {
        return pair(r.s("currencyPair"), r.s("exchange"));
    }

    /** Seconds per K-line interval name ("1m", "5m", "1h", "1d", "1M"...), from the data; one hour when unknown. */
    private long interval(String name) {
        long v = J.l(st.conf("intervals"), name);
        return v > 0 ? v : 3600;
    }

    /** The live K-line answer to a socket subscription {currencyPair, type, exchange}: the pair's candle in progress. */
    static java.util.function.Function<JsonObject, JsonObject> live(BackendServer s) {
        MarketRoutes m = new MarketRoutes(s);
        return sub -> {
            synchronized (s.store) {
                JsonObject p = m.pair(J.s(sub, "currencyPair"), J.s(sub, "exchange"));
                if (p == null) return null;
                long step = m.interval(J.s(sub, "type")), now = Store.now();
                return s.store.view(m.candle(p, Math.floorDiv(now, step) * step, step, now), "JGZKLineEntity", null);
            }
        };
    }

    private void market() {
        s.get("/api/market/currency_list", r -> {
            List<JsonObject> coins = Store.sortDesc(st.t("coins"), "rank");
            if (!r.s("sortType").equalsIgnoreCase("desc")) java.util.Collections.reverse(coins);
            JsonObject page = Paging.page(coins, r.i("pageNum", 1), r.i("pageSize", 20), c -> {
                JsonObject v = st.view(c, "JGZMarketListEntity", null), t = ticker(c);
                J.obj(v, "generalInfo").addProperty("priceBaseCurrency", J.s(t, "c"));
                J.obj(v, "generalInfo").addProperty("increase", J.s(t, "pc"));
                return v;
            });
            return ok(J.o("pageNum", page.get("page"), "pageSize", r.i("pageSize", 20), "totalPage", page.get("num"), "total", page.get("count"),
                    "list", page.get("list")));
        });

        s.get("/api/market/pair_list", r -> {
            List<JsonObject> pairs = Paging.filter(st.t("pairs"), r, "currencyName", "exchange:exchangeId", "counterName");
            JsonArray tickers = new JsonArray();
            for (JsonObject p : pairs) {
                JsonObject v = st.view(p, "JGZPairMarketListEntity", null), t = ticker(p);
                v.addProperty("price", J.s(t, "c"));
                v.addProperty("priceChange", J.s(t, "pc"));
                tickers.add(v);
            }
            return ok(J.o("exchangeList", st.views(st.t("exchanges"), "ExchangeEntity", null), "counterList", st.views(st.t("counters"), "CounterEntity", null),
                    "tickerList", tickers));
        });

        // getCurrencyArticleList(id, limit, name): the repository's id is the page number
        s.get("/api/market/article_list", r -> {
            JsonObject c = coin(r.s("name"));
            List<JsonObject> arts = c == null ? new java.util.ArrayList<>() : Store.sortDesc(st.where("articles", "projects", J.s(c, "symbol")), "timeStamp");
            return ok(Paging.page(arts, r.i("pageNum", 1), r.i("pageSize", 10), a -> st.view(a, "MarketArticleEntity", null)));
        });

        // type is the range shown ("1d", "1w", "1m" month, "1y", "all"): trend_points closes spread over it, up to now
        s.get("/api/market/currency_trends", r -> {
            JsonObject c = coin(r.s("currencyName"));
            if (c == null) return none("币种");
            long range = J.l(st.conf("trend_ranges"), r.s("type")), now = Store.now();
            int n = J.i(st.config, "trend_points");
            long step = (range > 0 ? range : 86400) / n;
            JsonArray out = new JsonArray();
            for (int i = n - 1; i >= 0; i--) {
                JsonObject k = candle(c, now - (i + 1) * step, step, now);
                out.add(st.view(J.o("c", k.get("c"), "t", (now - i * step) * 1000, "v", k.get("a"), "exchangeStatus", "1"), "JGZCandlesticksEntity", null));
            }
            return ok(J.o("content", out));
        });

        // a pair without K-lines: trend_points closes, one per interval, up to now
        s.get("/api/market/pair_trends", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            long step = interval(r.s("interval")), now = Store.now(), last = Math.floorDiv(now, step) * step;
            JsonArray out = new JsonArray();
            for (int i = J.i(st.config, "trend_points") - 1; i >= 0; i--) {
                JsonObject k = candle(p, last - i * step, step, now);
                out.add(st.view(J.o("ee", J.s(p, "exchangeId"), "cp", J.s(p, "currencyPair"), "c", k.get("c"), "v", k.get("a"),
                        "qv", k.get("oa"), "t", k.get("t")), "JGZPairCandlesticksEntity", null));
            }
            return ok(out);
        });

        // pageSize K-lines of the interval before endTime (ms; the app sends its oldest one to page back), or up to now
        s.get("/api/market/pair_klines", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            long step = interval(r.s("interval")), now = Store.now();
            long last = Math.floorDiv(r.s("endTime").isEmpty() ? now : (long) r.d("endTime") / 1000 - 1, step) * step;
            int size = Math.min(Math.max(r.i("pageSize", 500), 1), 500);
            JsonArray out = new JsonArray();
            for (int i = size - 1; i >= 0; i--) out.add(st.view(candle(p, last - i * step, step, now), "JGZKLineEntity", null));
            return ok(J.o("content", out));
        });

        // the stored amounts, bid and ask prices a tenth of a percent apart around the price now
        s.get("/api/market/order_book", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            double c = price(p, Store.now());
            JsonObject book = new JsonObject();
            for (String side : new String[]{"bids", "asks"}) {
                JsonArray levels = new JsonArray();
                int i = 0;
                for (JsonElement amount : J.arr(J.obj(p, "book"), side)) {
                    double at = side.equals("bids") ? c * (1 - 0.001 * ++i) : c * (1 + 0.001 * ++i);
                    levels.add(J.arr(java.util.Arrays.asList(J.el(round(at)), amount)));
                }
                book.add(side, levels);
            }
            book.addProperty("timestamp", System.currentTimeMillis());
            return ok(book);
        });

        // the stored [direction, amount] trades, 15 s apart back from now, each at the price of its time
        s.get("/api/market/trades", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            int i = 0;
            for (JsonElement e : J.arr(p, "trades")) {
                JsonArray t = e.getAsJsonArray();
                long at = now - 15000L * i++;
                out.add(st.view(J.o("ee", J.s(p, "exchangeId"), "cp", J.s(p, "currencyPair"), "tt", t.get(0), "p", price(p, at / 1000), "oa", t.get(1),
                        "t", at), "JGZCurrentTradesEntity", null));
            }
            return ok(out);
        });

        s.get("/api/market/pair_ticker", r -> {
            JsonObject p = pair(r);
            if (p == null) return none("交易对");
            return ok(st.view(ticker(p), "JGZLastPairDetailEntity", null));
        });

        s.get("/api/market/currency_ticker", r -> {
            JsonObject c = coin(r.s("currencyName"));
            if (c == null) return none("币种");
            return ok(st.view(ticker(c), "JGZLastDetailEntity", null));
        });

        s.get("/api/market/exchange_rates", r -> ok(st.single("rates").deepCopy()));
    }

    /** Periods (s) and sizes of the moves laid over a stored series, from a few seconds to a few days. */
    private static final long[] MOVE_PERIODS = {20, 300, 3600, 28800, 259200};
    private static final double[] MOVE_SIZES = {0.0008, 0.002, 0.004, 0.008, 0.015};

    /**
     * The price of a coin or pair at t (epoch seconds): its stored closes, one every series_step seconds,
     * played forwards then backwards (so the line never jumps), with the moves above laid over them (the
     * same for a coin and its pairs). The same t always gives the same price, so pages, tickers and live
     * candles agree.
     */
    private double price(JsonObject item, long t) {
        JsonArray closes = J.arr(item, "series");
        int n = closes.size();
        long step = J.l(st.config, "series_step");
        double x = Math.floorMod(t, 2 * (n - 1) * step) / (double) step;
        if (x > n - 1) x = 2 * (n - 1) - x;
        int i = Math.min((int) x, n - 2);
        double from = closes.get(i).getAsDouble(), base = from + (closes.get(i + 1).getAsDouble() - from) * (x - i);
        int seed = J.s(item, "currencyName").hashCode();
        double move = 0;
        for (int k = 0; k < MOVE_PERIODS.length; k++) move += MOVE_SIZES[k] * wave(t, MOVE_PERIODS[k], seed + k);
        return round(base * (1 + move));
    }

    /** Between -1 and 1: a value per period, the same for the same seed, joined by straight lines. */
    private static double wave(long t, long period, int seed) {
        long k = Math.floorDiv(t, period);
        double f = (double) (t - k * period) / period;
        return (1 - f) * (new java.util.SplittableRandom(k * 31 + seed).nextDouble() * 2 - 1)
                + f * (new java.util.SplittableRandom((k + 1) * 31 + seed).nextDouble() * 2 - 1);
    }

    private static double round(double v) {
        return new java.math.BigDecimal(v).round(new java.math.MathContext(6)).doubleValue();
    }

    /** The K-line of [from, from + step) seconds, cut at now: open, close, high and low of the price, amount from the 24 h volume. */
    private JsonObject candle(JsonObject item, long from, long step, long now) {
        long to = Math.min(from + step, now);
        double o = price(item, from), c = price(item, to), h = Math.max(o, c), l = Math.min(o, c);
        for (int i = 1; i < 12 && from + step * i / 12 < to; i++) {
            double at = price(item, from + step * i / 12);
            h = Math.max(h, at);
            l = Math.min(l, at);
        }
        double a = round(J.d(J.obj(item, "ticker"), "v") * (to - from) / 86400 * (1 + 0.5 * wave(from, step, 7)));
        return J.o("cfn", J.s(item, "fullName"), "o", o, "h", h, "l", l, "c", c, "pc", round((c - o) / o), "a", a, "oa", round(a * c),
                "t", from * 1000);
    }

    /** The stored ticker with the last 24 h of the price: c now, o a day ago, h, l, vc the change and pc its fraction. */
    private JsonObject ticker(JsonObject item) {
        long now = Store.now();
        JsonObject t = J.obj(item, "ticker").deepCopy(), day = candle(item, now - 86400, 86400, now);
        for (String k : new String[]{"o", "h", "l", "c", "pc"}) t.add(k, day.get(k));
        t.addProperty("vc", round(J.d(day, "c") - J.d(day, "o")));
        t.addProperty("t", now * 1000);
        return t;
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

// Stand-in for the app's backend, which can't be had here: content routes of the main API host
// (launcher, articles, news flashes, dailies, topics, wiki, search, questions, videos, authors,
// industry, comments, subjects, common, pay, statistics) and the Baike host.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.auth;

final class ContentRoutes {
    private final BackendServer s;
    private final Store st;

    private ContentRoutes(BackendServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void register(BackendServer s) {
        ContentRoutes c = new ContentRoutes(s);
        c.launcherAndArticles();
        c.news();
        c.topicsWikiBaike();
        c.search();
        c.questions();
        c.videosAuthorsIndustry();
        c.comments();
        c.subjectsCommonPay();
        c.statistics();
    }

    // ---- helpers ----

    private List<JsonObject> newest(String table) {
        return Store.sortDesc(st.t(table), "timeStamp");
    }

    private JsonArray ads(String slot) {
        return st.views(st.where("ads", "slot", slot), "AdvertisingData", null);
    }

    private static int limit(Req r) {
        return r.i("limit", 10);
    }

    private static int pageNum(Req r) {
        return r.i("page_num", 1);
    }

    /** Authors ordered by one of their scores (total / vitality / popularity). */
    private List<JsonObject> authorsBy(String score) {
        List<JsonObject> a = new ArrayList<>(st.t("authors"));
        a.sort(Comparator.comparingDouble((JsonObject o) -> J.d(J.obj(o, "scores"), score)).reversed());
        return a;
    }

    /** An author's scores on a day: today's are the current ones, earlier ones are in the author's history (empty when none). */
    private JsonObject scoresOn(JsonObject a, String day) {
        if (day.equals(Store.day(Store.now()))) return J.obj(a, "scores");
        for (JsonObject h : J.objs(J.arr(a, "history"))) if (Store.day(J.l(h, "day")).equals(day)) return J.obj(h, "scores");
        return new JsonObject();
    }

    /** The authors that have a score of this kind on the day, highest first. */
    private List<JsonObject> ranking(String score, String day) {
        List<JsonObject> a = Store.filter(st.t("authors"), o -> scoresOn(o, day).has(score));
        a.sort(Comparator.comparingDouble((JsonObject o) -> J.d(scoresOn(o, day), score)).reversed());
        return a;
    }

    private JsonObject article(JsonObject a, JsonObject u) {
        return st.view(a, "ArticleListEntity", u);
    }

    // ---- launcher and articles (ArticleApi) ----

    private void launcherAndArticles() {
        s.get("/api/index_advertising/show_index_sort", r -> st.single("launcher").deepCopy());

        s.get("/api/article/get_list", r -> J.ok(Paging.after(Paging.filter(newest("articles"), r, "plate_num:plates", "category_id:categories"),
                "s_id", r.s("last_article_id"), limit(r), a -> article(a, r.user()))));

        s.get("/api/article/recommend_list", r -> {
            JsonObject u = r.user();
            boolean first = r.s("last_id").isEmpty();
            List<JsonObject> none = new ArrayList<>();
            List<JsonObject> subjects = Store.filter(st.t("subjects"), o -> J.i(o, "show_index") == 1);
            return J.ok(J.o("adv_list", first ? ads("recommend") : new JsonArray(),
                    "article_data", Paging.after(newest("articles"), "s_id", r.s("last_id"), limit(r), a -> article(a, u)),
                    "author_list", st.views(first ? authorsBy("total").subList(0, Math.min(J.i(st.config, "recommend_authors"), st.t("authors").size())) : none, "Author", u),
                    "subject_list", st.views(first ? subjects : none, "Subject", u),
                    "topic_list", st.views(first ? st.t("topics") : none, "TopicListEntity", u),
                    "video_list", st.views(first ? newest("videos") : none, "VideoListEntity", u),
                    "ballot_list", st.views(first ? st.t("ballots") : none, "BallotListEntity", u),
                    "tl_activity", st.views(first ? st.t("activities") : none, "TLActivityListEntity", u)));
        });

        s.post("/api/article/reward", auth(r -> {
            JsonObject u = r.user();
            int num = r.i("reward_num", 0);
            String articleId = r.s("article_id"), videoId = r.s("video_id");
            JsonObject target = !articleId.isEmpty() ? st.find("articles", "s_id", articleId) : st.find("videos", "s_id", videoId);
            if (target == null || num <= 0) return J.err(400, "打赏对象或数量无效");
            if (!st.takePayToken(u, r.s("pay_token"))) return J.err(202, "请重新验证支付密码");
            JsonObject receiver = st.find("users", "s_id", J.s(target, "author_id"));
            // type_num 1: green diamonds (arithmetic_force), else points (TLBC)
            if (r.i("type_num", 2) == 1) {
                if (J.d(u, "arithmetic_force") < num) return J.err(400, "绿钻不足");
                st.addForce(u, -num, "打赏", "赞赏作者");
                if (receiver != null) st.addForce(receiver, num, "打赏", "收到赞赏");
            } else {
                if (!st.addPoints(u, -num, "打赏")) return J.err(400, "积分不足");
                if (receiver != null) st.addPoints(receiver, num, "收到打赏");
            }
            st.t("rewards").add(J.o("article_id", articleId, "video_id", videoId, "user_id", J.s(u, "id"), "user_name", J.s(u, "nickname"),
                    "avatar", J.s(u, "avatar"), "reward_num", num, "type_num", r.s("type_num"), "created_time", Store.time(Store.now())));
            return J.ok(J.o("reward_num", num, "tlbc_number", J.d(u, "tlbc_number")));
        }));

        // getAttentionList(type, limit): the repository's "type" is the page number
        s.get("/api/article/attention_list", r -> {
            JsonObject u = r.user();
            List<String> followed = new ArrayList<>();
            if (u != null) for (JsonObject f : st.where("follows", "user_id", J.s(u, "id"), "type_num", "1")) followed.add(J.s(f, "target"));
            List<JsonObject> list = Store.filter(newest("articles"), a -> followed.contains(J.s(a, "author_id")));
            List<JsonObject> rec = Store.filter(authorsBy("total"), a -> !followed.contains(J.s(a, "s_id")));
            JsonObject page = Paging.page(list, pageNum(r), limit(r), a -> article(a, u));
            return J.ok(J.o("list", page.get("list"), "page", page.get("page"), "recommended_list", st.views(rec, "Author", u)));
        });

        s.get("/api/article/reward_list", r -> J.ok(Paging.page(st.where("rewards", "article_id", r.s("article_id")), pageNum(r), limit(r),
                o -> st.view(o, "AdmireListEntity", null))));

        s.get("/api/article/author_list", r -> J.ok(Paging.page(sorted(st.where("articles", "author_id", r.s("author_id")), r),
                pageNum(r), limit(r), a -> article(a, r.user()))));

        s.get("/api/article/label_list", r -> J.ok(Paging.page(sorted(st.where("articles", "labels", r.s("name")), r),
                pageNum(r), limit(r), a -> article(a, r.user()))));

        s.get("/api/article/get_article_list_by_tag", r -> J.ok(Paging.page(Paging.search(newest("articles"), r.s("keyword")),
                pageNum(r), limit(r), a -> article(a, r.user()))));
    }

    /** sort 2 = by reads, else by time; order 1 = ascending, else descending. */
    private static List<JsonObject> sorted(List<JsonObject> in, Req r) {
        List<JsonObject> out = Store.sortDesc(in, r.i("sort", 1) == 2 ? "scan_num" : "timeStamp");
        if (r.i("order", 0) == 1) java.util.Collections.reverse(out);
        return out;
    }

    // ---- news flashes and dailies (KuaixunApi) ----

    private void news() {
        // markedred is not a filter: the app sends its page number in that slot (api.md C.4)
        s.get("/api/kuaixun/get_list", r -> J.ok(Paging.after(Paging.filter(newest("news"), r, "class_id:classes"), "s_id", r.s("last_kxid"),
                limit(r), n -> st.view(n, "NewsEntity", r.user()))));

        s.get("/api/kuaixun/daily_list", r -> J.ok(Paging.after(Store.sortDesc(Paging.filter(st.t("dailies"), r, "class_id"), "day_ts"),
                "_id", r.s("last_id"), limit(r), d -> st.view(d, "DailyEntity", null))));

        s.get("/api/kuaixun/daily/detail", r -> detail(st.find("dailies", "_id", r.s("_id")), "DailyEntity", r));
        s.get("/api/kuaixun/get_details", r -> detail(st.find("news", "s_id", r.s("s_id")), "NewsEntity", r));

        s.get("/api/kuaixun/daily/share_img", r -> {
            JsonObject d = st.find("dailies", "_id", r.s("_id"));
            return d == null ? J.err(404, "日报不存在") : J.wrap(200, "success", J.s(d, "share_img"));
        });
    }

    private JsonObject detail(JsonObject item, String shape, Req r) {
        if (item == null) return J.o("data", null, "code", 404, "msg", "内容不存在", "adv_data", null);
        List<JsonObject> ad = st.where("ads", "slot", "detail");
        return J.o("data", st.view(item, shape, r.user()), "code", 200, "msg", "success",
                "adv_data", ad.isEmpty() ? null : st.view(ad.get(0), "AdvertisingData", null));
    }

    // ---- topics, wiki (main host) and Baike (wiki host) ----

    private void topicsWikiBaike() {
        s.get("/api/topic/get_list", r -> J.ok(Paging.page(Paging.search(st.t("topics"), r.s("name")), pageNum(r), limit(r),
                t -> st.view(t, "TopicListEntity", r.user()))));

        s.get("/api/topic/get_detail", r -> {
            JsonObject topic = st.find("topics", "_id", r.s("_id"));
            if (topic == null) return J.err(404, "话题不存在");
            JsonObject u = r.user();
            String id = J.s(topic, "_id");
            List<JsonObject> items = new ArrayList<>();
            String[][] kinds = {{"news", "1", "topic_id"}, {"questions", "2", "problem_topic_id"}, {"articles", "3", "topic_id"}, {"videos", "4", "topic_id"}};
            for (String[] k : kinds)
                for (JsonObject o : st.where(k[0], k[2], id)) {
                    JsonObject x = o.deepCopy();
                    x.addProperty("data_type", Integer.parseInt(k[1]));
                    if (!x.has("_id")) x.addProperty("_id", J.s(o, "s_id"));
                    if (k[0].equals("videos")) x.addProperty("audit_timestamp", J.l(o, "audit_time_ts"));
                    items.add(x);
                }
            int type = r.i("data_type", 0);
            items = Store.sortDesc(Store.filter(items, o -> type == 0 || J.i(o, "data_type") == type), "timeStamp");
            JsonObject page = Paging.after(items, "_id", r.s("last_id"), limit(r), o -> st.view(o, "TopicDetailListEntity", u));
            JsonObject entry = st.find("baike", "name", J.s(topic, "entry_name"));
            JsonObject subject = st.find("subjects", "subject_id", J.s(topic, "subject_id"));
            JsonObject subjectData = null;
            if (subject != null) {
                JsonArray arts = new JsonArray();
                for (JsonObject a : st.where("articles", "subject_id", J.s(subject, "subject_id"))) arts.add(J.o("title", J.s(a, "title"), "s_id", J.s(a, "s_id")));
                subjectData = J.o("subject_id", J.s(subject, "subject_id"), "title", J.s(subject, "title"), "article_list", arts);
            }
            page.add("topic_detail", st.view(topic, "TopicListEntity", u));
            page.add("entry_data", entry == null ? null : st.view(entry, "BaikeDetailResponse", u));
            page.add("subject_data", subjectData);
            page.add("other_topics", st.views(Store.filter(st.t("topics"), t -> t != topic), "TopicListEntity", u));
            return J.ok(page);
        });

        s.get("/api/topic/other_topics", r -> J.ok(st.views(Store.filter(st.t("topics"), t -> !J.s(t, "_id").equals(r.s("_id"))), "TopicListEntity", r.user())));

        s.get("/api/wiki/app/index", r -> J.ok(J.o("wiki_data", st.views(st.where("wiki", "hot", "1"), "WikiEntity", r.user()),
                "class_data", st.views(st.t("wiki_classes"), "ClassData", null))));
        // the app takes the first class and label as its default filter: "all", which the list treats as none
        s.get("/api/wiki/app/class_label", r -> {
            List<JsonObject> classes = new ArrayList<>(List.of(st.conf("all_class"))), labels = new ArrayList<>(classes);
            classes.addAll(st.t("wiki_classes"));
            labels.addAll(st.t("wiki_labels"));
            return J.ok(J.o("class_data", st.views(classes, "WikiClassLabel", null), "label_data", st.views(labels, "WikiClassLabel", null)));
        });
        s.get("/api/wiki/app/list", r -> J.ok(Paging.page(Paging.filter(st.t("wiki"), r, "class_ids:class_id", "label_ids:label_ids"),
                pageNum(r), limit(r), w -> st.view(w, "WikiEntity", r.user()))));
        s.get("/api/wiki/app/detail", r -> {
            JsonObject w = st.find("wiki", "s_id", r.s("s_id"));
            return w == null ? J.err(404, "词条不存在") : J.ok(st.view(w, "WikiDetailEntity", r.user()));
        });
        s.get("/api/wiki/app/other_data", r -> J.ok(Paging.after(Store.sortDesc(st.where("wiki_articles", "wiki_id", r.s("s_id")), "timeStamp"),
                "_id", r.s("last_id"), limit(r), o -> st.view(o, "WikiArticleEntity", null))));

        // Baike host: no envelope
        s.get("/api/category/app", r -> categories(1, Math.max(1, st.t("baike_categories").size())));
        s.get("/api/category/list", r -> categories(r.i("page", 1), r.i("size", 10)));
        s.get("/api/entry/detail", r -> {
            JsonObject e = st.find("baike", "name", r.s("name"));
            return st.view(e == null ? J.o("name", r.s("name")) : e, "BaikeDetailResponse", null);
        });
        s.get("/api/entry/refresh", r -> {
            List<JsonObject> all = st.t("baike");
            return st.view(all.isEmpty() ? null : all.get(st.rotate("baike", all.size())), "BaikeDetailResponse", null);
        });
    }

    private JsonObject categories(int page, int size) {
        List<JsonObject> all = st.t("baike_categories");
        JsonObject p = Paging.page(all, page, size, c -> {
            JsonObject v = st.view(c, "CategoryEntity", null);
            v.addProperty("count", J.arr(c, "entries").size());
            return v;
        });
        return J.o("data", p.get("list"), "page", p.get("page"), "size", size, "pages", p.get("num"));
    }

    // ---- search (SearchApi) ----

    private void search() {
        s.get("/api/search/v2/get_list", r -> {
            JsonObject u = r.user();
            String q = r.s("name");
            int pn = pageNum(r), lim = limit(r);
            List<JsonObject> entries = Paging.search(st.t("baike"), q);
            List<JsonObject> arts = Paging.search(newest("articles"), q);
            List<JsonObject> deep = Store.filter(arts, a -> J.has(a, "categories", "2"));
            JsonObject data = J.o("entry_data", st.view(entries.isEmpty() ? null : entries.get(0), "BaikeDetailResponse", u),
                    "topic_data", Paging.page(Paging.search(st.t("topics"), q), pn, lim, o -> st.view(o, "TopicListEntity", u)),
                    "recommend_article_data", Paging.page(deep, pn, lim, o -> article(o, u)),
                    "article_data", Paging.page(arts, pn, lim, o -> article(o, u)),
                    "kuaixun_data", Paging.page(Paging.search(newest("news"), q), pn, lim, o -> st.view(o, "NewsEntity", u)),
                    "problem_data", Paging.page(Paging.search(newest("questions"), q), pn, lim, o -> st.view(o, "QuestionListEntity", u)),
                    "author_data", Paging.page(Paging.search(st.t("authors"), q), pn, lim, o -> st.view(o, "Author", u)),
                    "wiki_data", Paging.page(Paging.search(st.t("wiki"), q), pn, lim, o -> st.view(o, "WikiEntity", u)),
                    "video_data", Paging.page(Paging.search(newest("videos"), q), pn, lim, o -> st.view(o, "SearchVideoListEntity", u)),
                    "subject_data", Paging.page(Paging.search(st.t("subjects"), q), pn, lim, o -> st.view(o, "SubjectListEntity", u)));
            return J.o("search_data", data, "code", 200, "msg", "success");
        });

        s.get("/api/search/fast", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : Paging.search(st.t("wiki"), r.s("name"))) out.add(st.view(w, "FastSearchEntity", null));
            for (JsonObject a : Paging.search(newest("articles"), r.s("name"))) out.add(J.o("s_id", J.s(a, "s_id"), "name", J.s(a, "title")));
            return J.ok(out);
        });

        s.get("/api/search/hot", r -> {
            JsonObject res = J.ok(st.views(st.t("hot_search"), "HotSearchEntity", null));
            res.add("advertising_data", ads("search"));
            return res;
        });
    }

    // ---- questions (QuestionApi, AnswerUserApi, daily QA ranking) ----

    private JsonObject question(JsonObject q, JsonObject u) {
        return st.view(q, "QuestionListEntity", u);
    }

    private void questions() {
        s.get("/api/problems/get_list", r -> {
            JsonObject u = r.user();
            List<JsonObject> qs = Paging.filter(newest("questions"), r, "is_answer", "answer_tl_id", "user_id", "is_recommend");
            if (r.i("is_free", 0) == 1) qs = Store.filter(qs, q -> J.d(q, "reward_tlbc") == 0);
            if (r.i("is_hot", 0) == 1) qs = Store.sortDesc(qs, "vote_num");
            JsonObject page = Paging.page(qs, pageNum(r), limit(r), q -> question(q, u));
            List<JsonObject> stars = st.where("kols", "star", "1");
            page.add("adv_list", ads("question"));
            page.add("star_answer_user", stars.isEmpty() ? null : st.view(stars.get(0), "DailyStarUser", null));
            page.add("star_kol_list", st.views(stars, "DailyStarUser", null));
            return J.ok(page);
        });

        s.get("/api/problems/detail", r -> {
            JsonObject q = st.find("questions", "_id", r.s("_id"));
            if (q == null) return J.err(404, "问题不存在");
            JsonObject v = question(q, r.user());
            if (r.user() != null && J.i(q, "is_answer") == 1) st.relate("reads", "user_id", J.s(r.user(), "id"), "key", "qa:" + J.s(q, "_id"));
            v.add("other_problem_list", st.views(Store.filter(st.where("questions", "problem_subject_id", J.s(q, "problem_subject_id")), o -> o != q), "QuestionListEntity", r.user()));
            return J.ok(v);
        });

        s.get("/api/problems/rules", r -> J.ok(J.s(st.config, "question_rules")));

        s.get("/api/problems/subject_list", r -> {
            JsonObject c = st.find("circles", "_id", r.s("problem_subject_id"));
            if (c == null) return J.o("data", null, "code", 404, "msg", "圈子不存在", "problem_subject_data", null);
            // is_answer 0 (unanswered) is a filter here, not "no filter": the app leaves it out for the default sort
            List<JsonObject> qs = r.s("is_answer").isEmpty() ? st.where("questions", "problem_subject_id", J.s(c, "_id"))
                    : st.where("questions", "problem_subject_id", J.s(c, "_id"), "is_answer", r.s("is_answer"));
            JsonObject head = st.view(c, "CircleDetailEntity", null);
            head.addProperty("answer_problem_num", st.count("questions", "problem_subject_id", J.s(c, "_id"), "is_answer", "1"));
            return J.o("data", Paging.page(Store.sortDesc(qs, "timeStamp"), pageNum(r), limit(r), q -> question(q, r.user())),
                    "code", 200, "msg", "success", "problem_subject_data", head);
        });

        s.get("/api/problem_subject/get_list", r -> J.ok(Paging.page(st.t("circles"), pageNum(r), limit(r), c -> st.view(c, "QuestionCircleEntity", null))));

        s.get("/api/problems/check_free", auth(r -> {
            JsonObject u = r.user();
            long today = Store.now() - Store.now() % 86400;
            int used = Store.filter(st.where("questions", "user_id", J.s(u, "id")), q -> J.d(q, "reward_tlbc") == 0 && J.l(q, "timeStamp") >= today).size();
            return J.o("code", 200, "status", used < J.i(st.config, "free_questions") ? 1 : 0, "msg", "success");
        }));

        s.post("/api/problems/submit", auth(r -> {
            JsonObject u = r.user();
            double reward = r.d("reward_tlbc");
            if (r.s("title").trim().isEmpty()) return J.err(400, "问题内容不能为空");
            if (reward > 0) {
                if (!st.takePayToken(u, r.s("pay_token"))) return J.err(202, "请重新验证支付密码");
                if (!st.addPoints(u, -reward, "提问悬赏")) return J.err(400, "积分不足");
            }
            JsonObject topic = st.find("topics", "_id", r.s("problem_topic_id"));
            JsonObject invited = r.s("answer_tl_id").isEmpty() ? null : st.find("users", "tl_id", r.s("answer_tl_id"));
            long now = Store.now();
            st.t("questions").add(J.o("_id", st.id("q"), "title", r.s("title"), "content", r.s("title"), "user_id", J.s(u, "id"),
                    "user_name", J.s(u, "nickname"), "avatar", J.s(u, "avatar"), "timeStamp", now, "created_time", Store.time(now),
                    "answer_tl_id", r.s("answer_tl_id"), "answer_user_id", J.s(invited, "id"), "reward_tlbc", reward, "onlooker_tlbc", r.d("onlooker_tlbc"), "onlooker_status", 1, "status", 1,
                    "problem_subject_id", r.s("problem_subject_id"), "problem_topic_id", r.s("problem_topic_id"),
                    "problem_topic_name", topic == null ? "" : J.s(topic, "name"), "is_answer", 0, "vote_num", 0, "onlooker_num", "0"));
            return J.ok("");
        }));

        s.post("/api/answer_user/submit", auth(r -> {
            JsonObject u = r.user(), q = st.find("questions", "_id", r.s("problem_id"));
            if (q == null) return J.err(404, "问题不存在");
            if (J.i(q, "is_answer") == 1) return J.err(400, "该问题已被回答");
            if (!J.s(q, "answer_tl_id").isEmpty() && !J.s(q, "answer_tl_id").equals(J.s(u, "tl_id"))) return J.err(403, "该问题未邀请你回答");
            if (r.s("content").trim().isEmpty()) return J.err(400, "回答内容不能为空");
            long now = Store.now();
            double reward = J.d(q, "reward_tlbc");
            for (Object[] kv : new Object[][]{{"is_answer", 1}, {"answer_content", r.s("content")}, {"answer_user_id", J.s(u, "id")},
                    {"answer_tl_id", J.s(u, "tl_id")}, {"answer_user_name", J.s(u, "nickname")}, {"answer_avatar", J.s(u, "avatar")},
                    {"answer_intro", J.s(u, "intro")}, {"answer_timeStamp", now}, {"answer_time", Store.time(now)}, {"receive_tlbc", reward}})
                q.add((String) kv[0], J.el(kv[1]));
            if (reward > 0) st.addPoints(u, reward, "回答问题奖励");
            return J.ok("");
        }));

        s.post("/api/problems/pay_onlook", auth(r -> {
            JsonObject u = r.user(), q = st.find("questions", "_id", r.s("_id"));
            if (q == null) return J.err(404, "问题不存在");
            if (st.related(u, "looks", "_id", J.s(q, "_id"))) return J.ok("");
            // the app's own rule: onlooker_status 2 or a fee of 0 is a free onlook, sent without a pay token
            if (J.i(q, "onlooker_status") != 2 && J.d(q, "onlooker_tlbc") != 0) {
                if (!st.takePayToken(u, r.s("pay_token"))) return J.err(202, "请重新验证支付密码");
                if (!st.addPoints(u, -J.d(q, "onlooker_tlbc"), "围观问题")) return J.err(400, "积分不足");
            }
            st.relate("looks", "user_id", J.s(u, "id"), "_id", J.s(q, "_id"));
            q.addProperty("onlooker_num", String.valueOf(J.l(q, "onlooker_num") + 1));
            return J.ok("");
        }));

        s.post("/api/problems/vote", auth(r -> {
            JsonObject q = st.find("questions", "_id", r.s("_id"));
            if (q == null) return J.err(404, "问题不存在");
            if (!st.relate("qvotes", "user_id", J.s(r.user(), "id"), "_id", J.s(q, "_id"))) return J.err(202, "不能重复投票");
            q.addProperty("vote_num", J.l(q, "vote_num") + 1);
            return J.ok("");
        }));

        s.get("/api/answer_user/get_list", r -> J.ok(Paging.page(Paging.filter(Paging.search(st.t("kols"), r.s("user_name")), r, "domain_id:domain_ids"),
                pageNum(r), limit(r), k -> st.view(k, "KolListEntity", null))));

        // DailyQaRankingApi.getDailyQaRanking(date, page, limit): date 1 = the day's ranking, 2 = the month's
        s.get("/api/answer/daily_rank", r -> {
            JsonObject u = r.user();
            List<JsonObject> ranks = Paging.filter(st.t("qa_rank"), r, "date");
            JsonObject mine = u == null ? null : Store.filter(ranks, o -> J.s(o, "user_id").equals(J.s(u, "id"))).stream().findFirst().orElse(null);
            JsonObject page = Paging.page(ranks, pageNum(r), r.i("limit", 20), o -> st.view(o, "DailyQaRankingEntity", null));
            return J.o("code", 200, "msg", "success", "rank_list", page.get("list"), "user_rank", mine == null ? null : st.view(mine, "DailyQaRankingEntity", null));
        });
    }

    // ---- videos, authors, industry ----

    private void videosAuthorsIndustry() {
        s.get("/api/video/v2/app_get_list", r -> J.ok(Paging.page(Paging.filter(newest("videos"), r, "tl_id"), pageNum(r), limit(r),
                v -> st.view(v, "VideoListEntity", r.user()))));

        s.get("/api/video/get_detail", r -> {
            JsonObject v = !r.s("s_id").isEmpty() ? st.find("videos", "s_id", r.s("s_id")) : st.find("videos", "_id", r.s("_id"));
            if (v == null) return J.err(404, "视频不存在");
            v.addProperty("scan_num", J.l(v, "scan_num") + 1);
            JsonObject out = st.view(v, "VideoDetailEntity", r.user());
            out.add("recommends", Paging.page(Store.filter(newest("videos"), o -> o != v), pageNum(r), limit(r), o -> st.view(o, "VideoListEntity", null)).get("list"));
            return J.ok(out);
        });

        s.get("/api/video/get_share", r -> {
            JsonObject v = st.find("videos", "s_id", r.s("s_id"));
            return v == null ? J.err(404, "视频不存在") : J.ok(J.o("title", J.s(v, "title"), "summary", J.s(v, "summary"),
                    "thumbnail", J.s(v, "thumbnail"), "url", J.s(v, "share_url")));
        });

        s.get("/api/author/get_list", r -> {
            String score = J.s(st.conf("author_list_types"), r.s("type_num"));
            return J.ok(Paging.page(authorsBy(score.isEmpty() ? "total" : score), pageNum(r), limit(r), a -> st.view(a, "Author", r.user())));
        });

        s.get("/api/author/app/detail", r -> {
            JsonObject a = st.find("authors", "s_id", r.s("author_id"));
            if (a == null) return J.err(404, "作者不存在");
            JsonObject x = a.deepCopy();
            String id = J.s(a, "s_id");
            x.addProperty("article_num", st.count("articles", "author_id", id));
            x.addProperty("video_num", st.count("videos", "author_id", id));
            for (String score : new String[]{"total", "vitality", "popularity"}) x.addProperty(score + "_author", authorsBy(score).indexOf(a) + 1);
            x.addProperty("project_attention_num", J.l(a, "project_attention_num") + st.count("follows", "type_num", "project", "target", J.s(a, "project_id")));
            return J.ok(st.view(x, "PersonalDetailEntity", r.user()));
        });

        s.get("/api/medal/get_detail", auth(r -> {
            if (st.t("medals").isEmpty()) return J.err(404, "暂无勋章");
            JsonObject u = r.user(), m = st.t("medals").get(0).deepCopy();
            m.add("receive_data", st.awards(u, J.s(m, "medal_id")));
            m.add("user_data", J.o("user_name", J.s(u, "nickname"), "avatar", J.s(u, "avatar"), "is_show", J.i(u, "medal_show")));
            return J.ok(st.view(m, "MedalDetailEntity", u));
        }));

        s.post("/api/medal/update_show", auth(r -> {
            r.user().addProperty("medal_show", r.i("type_num", 0) == 1 ? 1 : 0);
            return J.ok("");
        }));

        s.post("/api/project/attention", auth(r -> {
            String uid = J.s(r.user(), "id");
            if (r.i("type_num", 1) == 1) st.relate("follows", "user_id", uid, "type_num", "project", "target", r.s("project_id"));
            else st.unrelate("follows", "user_id", uid, "type_num", "project", "target", r.s("project_id"));
            return J.ok("");
        }));

        s.get("/api/currency_quotes/project_detail", r -> J.ok(Paging.page(st.where("articles", "projects", r.s("abbreviation")), pageNum(r), limit(r),
                a -> st.view(a, "AuthorProject", null))));

        s.get("/api/author/org_message", r -> {
            JsonObject a = st.find("authors", "s_id", r.s("author_id"));
            return a == null || !a.has("org") ? J.err(404, "暂无机构信息") : J.ok(st.view(a.getAsJsonObject("org"), "CompanyInfoEntity", null));
        });

        // the ranking of the day date_time names (yyyy-MM-dd or yyyy.MM.dd; empty: today), each with its rank the day before
        s.get("/api/author/history_rank_list", r -> {
            String score = r.s("rank_name").isEmpty() ? "total" : r.s("rank_name");
            String day = r.s("date_time").isEmpty() ? Store.day(Store.now()) : r.s("date_time").replace('.', '-');
            List<JsonObject> ranked = ranking(score, day), before;
            try {
                before = ranking(score, Store.day(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() / 1000 - 86400));
            } catch (java.text.ParseException e) {
                return J.err(400, "日期格式不正确");
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : ranked)
                out.add(st.view(J.o("id", J.s(a, "s_id"), "article_num", st.count("articles", "author_id", J.s(a, "s_id")),
                        "last_rank_num", before.contains(a) ? String.valueOf(before.indexOf(a) + 1) : "", "scan_num", J.s(a, "article_scan_num"),
                        "avatar", J.s(a, "avatar"), "grades", J.s(scoresOn(a, day), score), "intro", J.s(a, "intro"), "user_name", J.s(a, "user_name")),
                        "TLRankingEntity", null));
            return J.ok(out);
        });

        s.get("/api/industrial_blockchain/app/index", r -> J.ok(J.o("class_data", st.views(st.t("industry_classes"), "IndustryClassEntity", null),
                "case_data", st.views(st.t("industry_cases"), "IndustryCaseEntity", null),
                "article_data", st.views(st.where("articles", "plates", "-3"), "ArticleListEntity", null))));
        s.get("/api/industrial_blockchain/class_data", r -> J.ok(st.views(st.t("industry_classes"), "IndustryClassEntity", null)));
        s.get("/api/industrial_blockchain/get_list", r -> J.ok(Paging.page(Paging.filter(st.t("industry"), r, "upper_class_id", "class_id"),
                pageNum(r), limit(r), o -> st.view(o, "IndustryEntity", null))));
        s.get("/api/industrial_blockchain/case_list", r -> J.ok(Paging.page(st.t("industry_cases"), pageNum(r), limit(r),
                o -> st.view(o, "IndustryCaseEntity", null))));
        s.get("/api/industrial_blockchain/article_list", r -> J.ok(Paging.page(Store.sortDesc(st.where("articles", "plates", "-3"), "timeStamp"),
                pageNum(r), limit(r), a -> article(a, r.user()))));
    }

    // ---- comments (CommentApi) ----

    private JsonElement comment(JsonObject c, JsonObject u) {
        JsonObject v = st.view(c, "CommentEntity", u);
        if (J.s(c, "parent_id").isEmpty())
            v.add("sub_comments", Paging.after(replies(J.s(c, "_id")), "_id", "", 5, x -> st.view(x, "CommentEntity", u)));
        else v.add("sub_comments", null);
        return v;
    }

    private List<JsonObject> replies(String parentId) {
        List<JsonObject> out = Store.sortDesc(st.where("comments", "parent_id", parentId), "timeStamp");
        java.util.Collections.reverse(out);
        return out;
    }

    private void comments() {
        s.get("/api/comment/get_list", r -> {
            List<JsonObject> top = Store.filter(Paging.filter(st.where("comments", "s_id", r.s("s_id")), r, "comment_type"), c -> J.s(c, "parent_id").isEmpty());
            top = Store.sortDesc(top, r.i("sort_type", 1) == 2 ? "vote_num" : "timeStamp");
            return J.ok(Paging.after(top, "_id", r.s("last_comment_id"), limit(r), c -> comment(c, r.user())));
        });

        s.get("/api/comment/get_sub_list", r -> J.ok(Paging.after(replies(r.s("parent_id")), "_id", r.s("last_sub_comment_id"), r.i("limit", 5),
                c -> comment(c, r.user()))));

        s.post("/api/comment/submit", auth(r -> {
            JsonObject u = r.user();
            if (r.s("content").trim().isEmpty()) return J.err(400, "评论内容不能为空");
            String parent = r.s("parent_id"), replyTo = r.s("parent_comment_id").isEmpty() ? parent : r.s("parent_comment_id");
            if (!parent.isEmpty() && st.find("comments", "_id", parent) == null) return J.err(404, "评论不存在");
            long now = Store.now();
            JsonObject c = J.o("_id", st.id("cm"), "s_id", r.s("s_id"), "comment_type", r.i("comment_type", 0), "parent_id", parent,
                    "parent_comment_id", replyTo, "user_id", J.s(u, "id"), "user_name", J.s(u, "nickname"), "avatar", J.s(u, "avatar"),
                    "ip_area", J.s(u, "ip_area"), "content", r.s("content"), "timeStamp", now, "created_time", Store.time(now),
                    "vote_num", 0, "is_elite", 0, "medal_img", "");
            st.t("comments").add(c);
            return J.ok(comment(c, u));
        }));

        s.post("/api/comment/report", auth(r -> {
            if (st.find("comments", "_id", r.s("comment_id")) == null) return J.err(404, "评论不存在");
            st.relate("reports", "user_id", J.s(r.user(), "id"), "comment_id", r.s("comment_id"));
            return J.ok("");
        }));

        s.post("/api/comment/zan", auth(r -> {
            JsonObject c = st.find("comments", "_id", r.s("comment_id"));
            if (c == null) return J.err(404, "评论不存在");
            String uid = J.s(r.user(), "id");
            boolean liked = st.find("likes", "comment_id", J.s(c, "_id"), "user_id", uid) != null;
            if (r.i("type_num", 1) == 1 && !liked) {
                st.t("likes").add(J.o("_id", st.id("lk"), "comment_id", J.s(c, "_id"), "user_id", uid, "timeStamp", Store.now()));
                c.addProperty("vote_num", J.l(c, "vote_num") + 1);
            } else if (r.i("type_num", 1) != 1 && liked) {
                st.unrelate("likes", "comment_id", J.s(c, "_id"), "user_id", uid);
                c.addProperty("vote_num", Math.max(0, J.l(c, "vote_num") - 1));
            }
            return J.ok("");
        }));
    }

    // ---- subjects (SubjectApi), common (CommonApi), pay (PayApi) ----

    private void subjectsCommonPay() {
        s.get("/api/subject/get_detail", r -> {
            JsonObject sub = st.find("subjects", "subject_id", r.s("subject_id"));
            if (sub == null) return J.o("code", 404, "data", null, "subject_data", null, "msg", "专题不存在");
            return J.o("code", 200, "data", Paging.page(Store.sortDesc(st.where("articles", "subject_id", J.s(sub, "subject_id")), "timeStamp"),
                    pageNum(r), limit(r), a -> article(a, r.user())), "subject_data", st.view(sub, "SubjectDetailEntity", r.user()), "msg", "success");
        });
        s.get("/api/subject/get_list", r -> J.ok(Paging.page(st.t("subjects"), pageNum(r), limit(r), o -> st.view(o, "SubjectDetailEntity", r.user()))));
        s.get("/api/subject/attention_list", auth(r -> {
            List<JsonObject> mine = Store.filter(st.t("subjects"), o -> st.related(r.user(), "follows", "type_num", "4", "target", J.s(o, "subject_id")));
            return J.ok(Paging.page(mine, 1, Math.max(1, mine.size()), o -> st.view(o, "SubjectDetailEntity", r.user())));
        }));

        s.get("/api/o/get_version", r -> J.ok(st.views(Paging.filter(st.t("versions"), r, "platform"), "CheckUpdateEntity", null)));
        s.get("/api/knowledge_base/folder/list", auth(r -> J.ok(st.views(st.t("folders"), "RecordFolderEntity", null))));
        s.post("/api/knowledge_base/docs/record", auth(r -> {
            if (st.find("folders", "data_id", r.s("folder_id")) == null) return J.err(404, "收藏夹不存在");
            st.relate("records", "user_id", J.s(r.user(), "id"), "folder_id", r.s("folder_id"), "data_id", r.s("data_id"), "data_type", r.s("data_type"));
            return J.ok("");
        }));

        s.post("/api/tlcs/pay/create_order", auth(r -> {
            JsonObject g = st.find("goods", "goods_id", r.s("goods_id"));
            if (g == null) return J.err(404, "商品不存在");
            String no = st.id("ORD"), nonce = st.hex(8);
            long now = Store.now();
            st.t("orders").add(J.o("order_no", no, "goods_id", J.s(g, "goods_id"), "user_id", J.s(r.user(), "id"), "req_type", r.s("req_type"), "paid", 0));
            return J.ok(J.o("mch_id", J.s(st.conf("pay"), "mch_id"), "nonce_str", nonce, "sign", Store.md5(no + nonce + now).toUpperCase(),
                    "prepay_id", "prepay_" + no, "timestamp", now, "order_no", no));
        }));
        // Nothing can pay here (the pay SDK stand-in takes its not-installed path), so orders stay unpaid unless the data says paid.
        s.post("/api/tlcs/pay/check_order", auth(r -> {
            JsonObject o = st.find("orders", "order_no", r.s("order_no"), "user_id", J.s(r.user(), "id"));
            if (o == null) return J.err(404, "订单不存在");
            return J.i(o, "paid") == 1 ? J.ok("") : J.err(400, "订单未支付");
        }));
    }

    // ---- statistics: accepted, recorded, and counted where a counter exists ----

    private void statistics() {
        String[][] sinks = {
                {"POST", "/api/index_advertising/activity_click"}, {"POST", "/api/column/add_num"},
                {"GET", "/api/problems/add_share", "questions", "_id", "_id", "share_num"}, {"POST", "/api/user_behavior/push"},
                {"GET", "/api/advertising/statistical"}, {"POST", "/api/kuaixun/share", "news", "s_id", "s_id", "share_num"},
                {"GET", "/api/kuaixun/class_statistical"}, {"POST", "/api/subject/click_num", "subjects", "subject_id", "subject_id", "read_num"},
                {"POST", "/api/openApi/task_push"}, {"GET", "/api/problems/browse_submit", "questions", "_id", "_id", "look_num"},
                {"GET", "/api/industrial_blockchain/case/cilck_num"}, {"POST", "/api/subject/share_num"},
                {"GET", "/api/problem_subject/add_share", "circles", "_id", "_id", "problem_share_num"},
                {"POST", "/api/user_behavior/get_push_data"}, {"POST", "/api/video/like", "videos", "s_id", "s_id", "like_num", "video_likes"},
                {"POST", "/api/article/share"}, {"POST", "/api/video/post_share", "videos", "s_id", "s_id", "share_num"},
                {"POST", "/api/index_advertising/click_num"}, {"GET", "/api/o/push_open"}, {"GET", "/api/topic/click_num"},
                {"POST", "/api/o/error_push"}};
        for (String[] k : sinks)
            s.on(k[0], k[1], r -> {
                s.record(r);
                JsonObject item = k.length > 2 ? st.find(k[2], k[4], r.s(k[3])) : null;
                // a once-per-user counter (video like) counts only for a signed-in user's first time
                boolean count = item != null && (k.length < 7 || (r.user() != null && st.relate(k[6], "user_id", J.s(r.user(), "id"), "s_id", r.s(k[3]))));
                if (count) item.addProperty(k[5], J.l(item, k[5]) + 1);
                return J.ok("");
            });
    }
}

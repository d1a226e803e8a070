/*
 * Builds the web page addresses the app opens and holds two cache directory paths. Host strings
 * are fixed once at class load through host(), which swaps each for the keji.host system property
 * when it is set; fields derived from a host are concatenated at that same time, while the methods
 * concatenate on every call. Many methods append the session's login info as a token query value,
 * some only while isLoggedIn is true. isOwnHost tests a link's host against five of the hosts, and
 * isThirdAdShow checks a type against the launcher config list.
 */
package com.dorvirex.data;

import android.net.Uri;
import android.os.Environment;

import com.lib.component.ComponentApplication;
import com.dorvirex.data.store.AppCacheManager;
import com.dorvirex.data.store.UserSession;

import java.io.File;
import java.util.List;

public final class WebUrls {

    /**
     * Evaluated when the class first loads, so touching any WebUrls member calls the application's
     * getCacheDir; the path is that directory followed by Gyro and cache segments joined with
     * File.separator.
     */
    public static final String internalCacheDir = ComponentApplication.Companion.getInstance().getCacheDir()
            + File.separator + "Gyro" + File.separator + "cache";
    public static final String externalCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Gyro" + File.separator + "cache";

    /**
     * isThirdAdShow declares a local with this same name that shadows the array there, so that
     * check reads the launcher config list and never this one.
     */
    public static String[] adTypes = new String[]{
            "csj_qdxq",
            "csj_qdtc",
            "csj_sytjwz",
            "csj_zzymdb",
            "csj_zztcdb",
            "csj_zzslVideo",
            "csj_yqhy"
    };

    /**
     * Setting for a run against a local backend: -Dkeji.host=http://127.0.0.1:PORT/ points every
     * host below at that base URL (bigDataHostPort without its trailing slash). Without it the
     * app's own hosts stay.
     */
    private static final String HOST_OVERRIDE = System.getProperty("keji.host");

    private static String host(String own) {
        if (HOST_OVERRIDE == null || HOST_OVERRIDE.isEmpty()) return own;
        return HOST_OVERRIDE.endsWith("/") ? HOST_OVERRIDE : HOST_OVERRIDE + "/";
    }

    private static String hostWithoutSlash(String own) {
        if (HOST_OVERRIDE == null || HOST_OVERRIDE.isEmpty()) return own;
        String base = host(own);
        return base.substring(0, base.length() - 1);
    }

    // HOST
    public static String h5Host = host("https://app-h5.newsapp.example/#/");
    public static String mobileHost = host("https://m.newsapp.example/");
    public static String apiHost = host("https://api.newsapp.example/");
    public static String wikiHost = host("https://wiki.newsportal.example/");
    public static String bigDataHost = host("https://bigdata-digiccyq.newsapp.example/");
    public static String kefuHost = host("https://kefu.easemob.com/");
    /**
     * Unlike the other hosts this value has no trailing slash in either case, and its own form
     * carries port 8081.
     */
    public static String bigDataHostPort = hostWithoutSlash("https://bigdata-digiccyq.newsapp.example:8081");

    /**
     * Fields built from a host are concatenated once at class load; reassigning h5Host later
     * changes the method results but not this field, the about URLs or EXAM_URL.
     */
    public static String helpDocumentUrl = h5Host + "servicehtml/help_document.html";
    /**
     * Copies the string reference at load, so assigning either field later leaves the other as it
     * was.
     */
    public static String HELP_DOCUMENT_URL = helpDocumentUrl;

    public static String aboutUrl = h5Host + "servicehtml/abouttlbc";

    public static String aboutUrl1 = h5Host + "servicehtml/about";
    public static String gyroEcologyUrl = h5Host + "servicehtml/gyro_ecology";
    public static String gyroAnswerUrl = h5Host + "servicehtml/gyro_answer";
    public static String estateCaseUrl = mobileHost + "estate/case/";

    /**
     * 用户条例和隐私声明
     */
    public static String agreementFrameUrl() {
        return h5Host + "servicehtml/agreementframe";
    }

    public static String privacyCollectUrl() {
        return h5Host + "privacy_collect.html";
    }

    /**
     * 视频详情页(h5)
     */
    public static String videoDetailH5Url(String id) {
        return mobileHost + "video/h5/detail-" + id + ".html";
    }

    /**
     * 视频详情页
     */
    public static String videoDetailUrl(String id) {
        // When logged in the URL ends with &token= followed by getLoginInfo(), otherwise it ends
        // at the id; the id is concatenated as given, with no encoding.
        return UserSession.Companion.getInstance().isLoggedIn() ?
                h5Host + "video/detail?id=" + id + "&token=" + UserSession.Companion.getInstance().getLoginInfo() :
                h5Host + "video/detail?id=" + id;
    }

    /**
     * 会员页面
     */
    public static String memberUrl() {
        // Appends getLoginInfo() without checking isLoggedIn, unlike videoDetailUrl, so the token
        // here is whatever the session returns in either state.
        return h5Host + "member?token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    public static String vipPackageUrl() {
        // The fixed flags come first and the token last, so the token runs to the end of the URL.
        return h5Host + "member/vipPackage?type=0&isnavHidden=true&native=true&token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    /**
     * 百科详情
     */
    public static String wikiDetailUrl(String s_id) {
        return mobileHost + "wiki/detail-" + s_id + ".html";
    }

    /**
     * 根据后台配置判断是否展示广告
     */
    public static boolean isThirdAdShow(String type) {
        // Returns false when the configured list is null; otherwise an exact, case-sensitive
        // contains, so a list holding csj_qdxq gives true for csj_qdxq and false for CSJ_QDXQ.
        List<String> adTypes = AppCacheManager.Companion.getInstance().getLauncherConfig().getThird_ad_show();
        return adTypes != null && adTypes.contains(type);
    }

    /**
     * Whether the link's host is one of the app's own hosts above, the only pages that may be
     * handed the login token.
     */
    public static boolean isOwnHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        for (String own : new String[]{h5Host, mobileHost, apiHost, wikiHost, bigDataHost}) {
            if (host != null && host.equalsIgnoreCase(Uri.parse(own).getHost())) return true;
        }
        return false;
    }

    /**
     * copilot
     */
    public static String copilotUrl() {
        return h5Host + "copilot?token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    /**
     * 活动列表
     */
    public static String activityUrl() {
        return h5Host + "activity?token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    /**
     * 活动列表不使用安全边距
     */
    public static String activityNotSafeAreaUrl() {
        return h5Host + "activity?token=" + UserSession.Companion.getInstance().getLoginInfo() + "&notSafeArea=1";
    }

    /**
     * 资讯详情，用户可能没有登录
     */
    public static String zixunDetailUrl(String s_id) {
        // The token is filled only while logged in, so a logged-out call with s_id 42 gives h5Host
        // + servicehtml/zixun_detail.html?token=&id=42.
        String token = "";
        if (UserSession.Companion.getInstance().isLoggedIn()) {
            token = UserSession.Companion.getInstance().getLoginInfo();
        }
        return h5Host + "servicehtml/zixun_detail.html?token=" + token + "&id=" + s_id;
    }

    /**
     * 作者专栏
     */
    public static String authorColumnUrl(String s_uid) {
        // No separator is inserted, so s_uid 123 yields mobileHost + columns/author123.
        return mobileHost + "columns/author" + s_uid;
    }

    /**
     * 投票详情
     */
    public static String voteDetailUrl(int id) {
        // The int id is appended in decimal after the token, so 7 gives a URL ending in &id=7.
        return h5Host + "vote/details?native=true&isnavHidden=true&" + "token=" + UserSession.Companion.getInstance().getLoginInfo() + "&id=" + id;
    }

    /**
     * 投票页面
     */
    public static String voteUrl() {
        return h5Host + "vote?native=true&isnavHidden=true&" + "token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    /**
     * 强平规则
     */
    public static String forceRuleUrl(String minpower) {
        return h5Host + "servicehtml/forcerule?minpower=" + minpower;
    }

    /**
     * 主页问答详情
     */
    public static String gyroAskUrl(String s_id) {
        return mobileHost + "gyro_ask_" + s_id;
    }

    /**
     * 您可曾知道
     */
    public static String newspaperUrl() {
        return mobileHost + "newspaper/";
    }

    /**
     * 我的收益
     */
    public static String profitUrl() {
        return h5Host + "profit/index?pagename=tl_full_screen";
    }

    /**
     * 地产链上详单详情
     */
    public static String estateBlockchainDetailUrl(int s_id) {
        return h5Host + "servicehtml/estate_blockchain_detail?s_id=" + s_id;
    }

    /**
     * 标签链接
     */
    public static String tagUrl(String s_name) {
        // s_name goes into the path as given, unencoded, before the .html suffix.
        return mobileHost + "tag/" + s_name + ".html";
    }

    public static String medalListUrl() {
        // Logged in, the token is the only query value; logged out, the URL has no query at all.
        if (UserSession.Companion.getInstance().isLoggedIn()) {
            return h5Host + "medeal/list?token=" + UserSession.Companion.getInstance().getLoginInfo();
        }
        return h5Host + "medeal/list";
    }

    /**
     * 矿机
     */
    public static String miningUrl() {
        String token = "";
        if (UserSession.Companion.getInstance().isLoggedIn()) {
            token = UserSession.Companion.getInstance().getLoginInfo();
        }
        return h5Host + "servicehtml/mining.html?token=" + token;
    }

    public static String kuaixunDetailUrl(String topic) {
        return mobileHost + "kuaixun/detail-" + topic + ".html";
    }

    public static String orderListUrl() {
        return h5Host + "member/order/list?token=" + UserSession.Companion.getInstance().getLoginInfo() + "&native=true";
    }

    /**
     * 隐私政策
     */
    public static String privacyUrl(boolean isMeiZu) {
        // The flag picks one of two page names, and each gets an .html suffix on h5Host.
        String api = isMeiZu ? "privacy_meizu" : "privacy";
        return h5Host + api + ".html";
    }

    /**
     * 周报详情 特殊参数需要识别登录
     */
    public static String weeklyDetailUrl(String abbreviation, String s_id) {
        String token = "";
        if (UserSession.Companion.getInstance().isLoggedIn()) {
            token = UserSession.Companion.getInstance().getLoginInfo();
        }
        // Query order is token, abbreviation, s_id, with the token filled only while logged in.
        return h5Host + "servicehtml/weekly_detail.html?token=" + token + "&abbreviation=" + abbreviation + "&s_id=" + s_id;
    }

    /**
     * 专属知识库
     */
    public static String copilotGuideUrl() {
        return h5Host + "copilot/guideKnowledgeBase?token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    /**
     * 链上研究院 特殊参数需要识别登录
     */
    public static String industryReportUrl(String id) {
        return h5Host + "member/industryReport/detail/" + id + "?native=true&token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    /**
     * 专题详情
     */
    public static String subjectDetailUrl(String s_id) {
        return mobileHost + "subject/detail-" + s_id + ".html";
    }

    /**
     * 专题列表
     */
    public static String subjectListUrl() {
        return mobileHost + "subject/";
    }

    /**
     * 活动详情
     */
    public static String activityDetailUrl(String activityId) {
        return h5Host + "activity/details?token=" + UserSession.Companion.getInstance().getLoginInfo() + "&activityId=" + activityId;
    }

    /**
     * 入驻作者
     */
    public static String writerListUrl() {
        return h5Host + "servicehtml/writer_list";
    }

    /**
     * 答题 (page path inferred: the code names no exam page)
     */
    public static String EXAM_URL = h5Host + "servicehtml/exam";

    /**
     * 钱包 (page path inferred: the code names no wallet page)
     */
    public static String walletUrl() {
        return h5Host + "wallet?token=" + UserSession.Companion.getInstance().getLoginInfo();
    }

    /**
     * 话题
     */
    public static String topicUrl(String topic) {
        // Wraps the topic in slashes, so abc gives mobileHost + topic/abc/.
        return mobileHost + "topic/" + topic + "/";
    }
}

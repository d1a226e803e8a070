/*
 * Builds the cache directory paths and the web page URLs the app opens by joining the hosts read
 * from WebUrls with fixed page paths. Constant URLs are fixed once when the class loads, while the
 * getter methods read the host fields and the UserSession login state at each call. Many detail
 * pages carry the login token as a query parameter, which is empty or left out when no user is
 * logged in. isThirdAdShow instead checks the launcher config cached by AppCacheManager.
 */
package com.dorvirex.data;

import android.os.Environment;

import com.lib.component.ComponentApplication;
import com.dorvirex.data.store.AppCacheManager;
import com.dorvirex.data.store.UserSession;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     desc   : URL 相关帮助类
 * </pre>
 */
public final class UrlHelper {

    // 缓存文件夹
    public final static String CACHE_DIR = ComponentApplication.getInstance().getCacheDir() + File.separator + "Gyro" + File.separator + "cache";
    /**
     * Both cache paths are resolved when the class first loads, so
     * ComponentApplication.getInstance() must already return the running application by then.
     */
    public final static String EXTERNAL_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Gyro" + File.separator + "cache";

    public static String APP_KEY = "YOUR_APP_KEY";
    public static String AD_SLOT_1 = "10000073";
    public static String AD_SLOT_2 = "10000074";
    public static String AD_SLOT_3 = "10000075";
    public static String AD_SLOT_4 = "10000076";
    public static String AD_SLOT_5 = "10000077";
    public static String AD_SLOT_6 = "10000080";
    public static String AD_SLOT_7 = "10000089";
    public static String AD_SLOT_8 = "10000090";
    public static String AD_SLOT_9 = "10000091";
    public static String AD_SLOT_10 = "10000092";
    public static String[] AD_SLOT_NAMES = {"csj_qdxq", "csj_qdtc", "csj_sytjwz", "csj_zzymdb", "csj_zztcdb", "csj_zzslVideo", "csj_yqhy"};

    /**
     * Paths are appended after the '#/' fragment, so they are handled on the client side and never
     * sent to the server as a path.
     */
    // The hosts are the ones WebUrls holds (its keji.host setting included).
    public static String H5_BASE_URL = WebUrls.h5Host;

    // 主页面的url
    public static String MAIN_BASE_URL = WebUrls.mobileHost;

    // 后台接口
    public static String API_BASE_URL = WebUrls.apiHost;

    // 百科
    public static String WIKI_BASE_URL = WebUrls.wikiHost;

    // 大数据
    public static String BIGDATA_BASE_URL = WebUrls.bigDataHost;

    // 大数据
    public static String BIGDATA_PORT_URL = WebUrls.bigDataHostPort;

    // 帮助文档
    public static String HELP_DOCUMENT_URL = H5_BASE_URL + "servicehtml/help_document.html";

    // 资讯详情页
    public static String getNewsDetailUrl(String id) {
        // When logged out the token stays empty, so for id "42" the result is H5_BASE_URL +
        // "servicehtml/zixun_detail.html?token=&id=42"; the id is inserted as given.
        String loginToken = "";
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (isLogin) {
            loginToken = UserSession.getInstance().getLoginInfo();
        }
        return H5_BASE_URL + "servicehtml/zixun_detail.html?token=" + loginToken + "&id=" + id;
    }

    //分析报告详情页面
    public static String getweeklyDetail(String abbreviation, String s_id) {
        // Same token rule as getNewsDetailUrl; abbreviation and s_id follow as two more query
        // parameters, inserted as given.
        String loginToken = "";
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (isLogin) {
            loginToken = UserSession.getInstance().getLoginInfo();
        }
        return H5_BASE_URL + "servicehtml/weekly_detail.html?token=" + loginToken + "&abbreviation=" + abbreviation + "&s_id=" + s_id;
    }

    public static boolean isThirdAdShow(String adName) {
        // getLauncherConfig() is dereferenced directly, so the config must be cached before this
        // runs; a null list means no third-party ad is shown, and otherwise adName must equal one
        // entry exactly, as List.contains compares with equals.
        List<String> showList = AppCacheManager.getInstance().getLauncherConfig().getThird_ad_show();
        if (showList == null) {
            return false;
        }
        return showList.contains(adName);
    }

    /**
     * ABOUT_URL, ECOLOGY_URL, ANSWER_URL and CASE_URL are concatenated once, at class load, from
     * the host values then in place; static fields initialise in text order, so the hosts declared
     * above are already set, but later changes to H5_BASE_URL or MAIN_BASE_URL do not reach these
     * constants.
     */
    public static String ABOUT_URL = H5_BASE_URL + "servicehtml/about";

    public static String ECOLOGY_URL = H5_BASE_URL + "servicehtml/gyro_ecology";

    public static String ANSWER_URL = H5_BASE_URL + "servicehtml/gyro_answer";

    public static String CASE_URL = MAIN_BASE_URL + "estate/case/";

    public static String getCircleIndexUrl() {
        return H5_BASE_URL + "circle/comm_index?pagename=tl_full_screen&statusHeight=0";
    }

    public static String getProfitIndexUrl() {
        return H5_BASE_URL + "profit/index?pagename=tl_full_screen";
    }

    /**
     * The int id is appended in decimal, so 7 gives H5_BASE_URL +
     * "servicehtml/estate_blockchain_detail?s_id=7".
     */
    public static String getInverstorWaterfallDetailUrl(int s_id) {
        return H5_BASE_URL + "servicehtml/estate_blockchain_detail?s_id=" + s_id;
    }

    //获取文章标签
    public static String getDetailtag(String tag) {
        return MAIN_BASE_URL + "tag/" + tag + ".html";
    }


    public static String getForceRuleUrl(String mineFoot) {
        return H5_BASE_URL + "servicehtml/forcerule?minpower=" + mineFoot;
    }

    public static String getGyroAskUrl(String id) {
        return MAIN_BASE_URL + "gyro_ask_" + id;
    }


    //勋章页
    public static String getMedalListUrl() {
        // Unlike the token builders above, a logged-out user gets this URL with no token parameter
        // at all.
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (isLogin) {
            return H5_BASE_URL + "medeal/list?token=" + UserSession.getInstance().getLoginInfo();
        }
        return H5_BASE_URL + "medeal/list";
    }

    //矿机
    public static String getMiningUrl() {
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        String loginToken = "";
        if (isLogin) {
            loginToken = UserSession.getInstance().getLoginInfo();
        }
        return H5_BASE_URL + "servicehtml/mining.html?token=" + loginToken;
    }


    //快讯详情页
    public static String getDetailKuaixun(String id) {
        return MAIN_BASE_URL + "kuaixun/detail-" + id + ".html";
    }

    //获取会员中心信息
    public static String getMemberUrl() {
        // isVip holds when the stored valid_ts, compared in seconds against the current time, is
        // already earlier than now; for valid_ts 1000 and a clock at 2000 s it is true.
        // getUserInfo() is dereferenced here before any login check.
        boolean isVip = UserSession.getInstance().getUserInfo().getValid_ts() < (System.currentTimeMillis() / 1000);
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (isLogin) {
            // Only a logged-in user with is_vip() above zero and a true vip status can reach
            // member/forenotice, which happens when valid_ts is not yet past; every other branch
            // returns member with getLoginInfo() appended, the logged-out branch included.
            if (UserSession.getInstance().getUserInfo().is_vip() > 0 && UserSession.getInstance().getUserInfo().getVip_status()) {

                if (isVip) {
                    return H5_BASE_URL + "member?token=" + UserSession.getInstance().getLoginInfo();
                } else {
                    return H5_BASE_URL + "member/forenotice?token=" + UserSession.getInstance().getLoginInfo();
                }
            } else {
                return H5_BASE_URL + "member?token=" + UserSession.getInstance().getLoginInfo();
            }

        } else {
            return H5_BASE_URL + "member?token=" + UserSession.getInstance().getLoginInfo();
        }
    }

    //获取隐私
    public static String getPrivacyUrl(boolean isMeiZu) {
        if (isMeiZu) {
            return H5_BASE_URL + "privacy_meizu.html";
        }
        return H5_BASE_URL + "privacy.html";
    }

    // 获取详情
    public static String getWikiDetailUrl(String id) {
        return MAIN_BASE_URL + "wiki/detail-" + id + ".html";
    }

    // 专题列表
    public static String getSubjectListUrl() {
        return MAIN_BASE_URL + "subject/";
    }

    // 专题详情
    public static String getSubjectDetailUrl(String id) {
        return MAIN_BASE_URL + "subject/detail-" + id + ".html";
    }

    public static String getAuthorColumnUrl(String id) {
        // No separator is added, so id "12" gives MAIN_BASE_URL + "columns/author12".
        return MAIN_BASE_URL + "columns/author" + id;
    }

    // 作者列表
    public static String getWriterListUrl() {
        return H5_BASE_URL + "servicehtml/writer_list";
    }

    // 话题页
    public static String getTopicUrl(String id) {
        return MAIN_BASE_URL + "topic/" + id + "/";
    }

    // 搜索页 (the web site's search page, opened when a web page closes itself to search)
    public static String getSearchUrl() {
        return MAIN_BASE_URL + "search/";
    }

    // 资讯详情页 / 视频详情页: the WebUrls builders
    public static String getZixunDetailUrl(String id) {
        // This and the two builders below delegate to WebUrls, so their host and path come from
        // there rather than from the fields above.
        return WebUrls.zixunDetailUrl(id);
    }

    public static String getVideoDetailUrl(String id) {
        return WebUrls.videoDetailUrl(id);
    }

    public static String getVideoDetailH5Url(String id) {
        return WebUrls.videoDetailH5Url(id);
    }

    public static String getVideoPlayH5Detail(String videoId) {
        return MAIN_BASE_URL + "video/h5/detail-" + videoId + ".html";
    }

    public static String getVideoPlayDetail(String id) {
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (isLogin) {
            // The token parameter is only added when logged in; when logged out, the URL ends at
            // the id.
            return H5_BASE_URL + "video/detail?id=" + id + "&token=" + UserSession.getInstance().getLoginInfo();
        }
        return H5_BASE_URL + "video/detail?id=" + id;
    }

    public static String getAgreementUrl() {
        return H5_BASE_URL + "servicehtml/agreementframe";
    }

    public static String getPrivacyCollectUrl() {
        return H5_BASE_URL + "privacy_collect.html";
    }

    public static String getIndustryReportUrl(String id) {
        // Here and in getMemberOrderListUrl the token is read without checking isLoggedIn(), so
        // whatever getLoginInfo() returns is appended as is.
        String token = UserSession.getInstance().getLoginInfo();
        return H5_BASE_URL + "member/industryReport/detail/" + id + "?native=true&token=" + token;
    }

    public static String getMemberOrderListUrl() {
        String token = UserSession.getInstance().getLoginInfo();
        return H5_BASE_URL + "member/order/list?token=" + token + "&native=true";
    }
}

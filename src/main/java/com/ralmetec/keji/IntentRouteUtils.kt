/*
 * Sends a route string, usually an H5 link whose query carries a pagename value, to a native
 * screen through ARouter, to a web view through AppRouter, to another app, to a WeChat mini
 * program or to the customer-service chat. intentToRoute parses the query once into a parameter
 * map. It then applies the optional login, real-name and token gates in that order, adds a version
 * parameter for the two NFT hosts, and switches on pagename. notificationIntentTo decodes push
 * extras, builds a route string for three push types, hands it to intentToRoute and records the
 * click with StatisticsClient. The class keeps no state of its own; login and user data come from
 * UserSession.
 */
package com.ralmetec.keji

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.google.gson.GsonBuilder
import com.hyphenate.helpdesk.coustom.EaseUiClient
import com.lib.base.common.MessageUtils
import com.lib.base.util.LogUtil
import com.lib.share.wechat.MiniProgramLauncher
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.lib_push.NotificationExtras

/**
 * intent跳转类
 */
class IntentRouteUtils {

    companion object {

        //路由键
        const val KEY = "pagename"

        /**
         * The public constants can be used by other code to build or read route strings; the
         * private ones are matched only inside this class.
         */
        const val USER_HOME = "userhome" //公共主页
        private const val NEWS_DETAIL = "kuaixun" //快讯详情
        private const val VIDEO_DETAIL = "video_detail" //视频详情
        private const val SUBJECT_DETAIL = "zhuanti" //专题详情
        private const val INFO = "zixun" //资讯详情
        private const val QUESTION_DETAIL = "QAdetail" //问题详情
        private const val TOPIC_DETAIL = "topic" //话题详情
        private const val MY_MESSAGE = "messagecenter" //消息中心
        private const val MY_TLBC = "tlbc"//我的TLBC
        private const val MY_CANDY = "candy"//我的"糖果"
        private const val MY_POWER = "power" //我的"能量"
        const val DAILY_QA_RANKING = "datiRank"//每日答题排行
        private const val WUFU = "wufu"
        private const val RANK_POWER = "rankpower" //能量排行榜
        private const val TLBC_GUESSING = "jingcai"
        private const val INFO_LABEL_LIST = "labellist" //资讯标签列表
        private const val PUSH_MANAGER = "native_pushManager" //推送消息设置
        /**
         * OPEN_IN_APP and OPEN_OTHER_APP share one branch, where the scheme of the decoded url,
         * not the pagename value, decides between a web view and another app.
         */
        private const val OPEN_IN_APP = "openInAPP" //应用内打开界面
        private const val OPEN_OTHER_APP = "openOtherAPP" //其它应用打开界面
        private const val MEMBER_PACKAGE = "member_package" //线上会员权益
        private const val COPILOT = "copilot" //Copilot
        private const val WIKI_DETAIL = "wiki_detail" //百科详情
        private const val WIKI_LIST = "wiki_moreList" //百科列表
        private const val INVITE_FRIEND = "invite"  //邀请好友
        private const val WALLET = "native_wallet" //钱包
        const val ACTION_JS_REFRESH = "tl_needRerequest"  //刷新页面
        /**
         * The three gate keys below are tested only for presence in the query; their values are
         * never read.
         */
        const val ACTION_LOGIN_KEY = "tl_verifyLogin"  //是否需要登录
        const val ACTION_REAL_NAME_KEY = "tl_verifyTureName"  //是否先验证真实姓名
        const val ACTION_TOKEN_KEY = "tl_needToken"  //是否需要token

        private const val GUESS_BTC = "guess_BTC" //BTC竞猜页面
        private const val MEDAL_DETAIL = "medal_detail" //勋章详情
        private const val TASK_POWER = "addpower"//任务中心
        /**
         * Both NFT hosts are matched as substrings anywhere in the resource, so such a link gets
         * versionSeq appended and is opened full screen.
         */
        private const val NFT_CENTER = "test-nft-app.ralmetec.cn"
        private const val NFT_CENTER1 = "nft-h5.ralmetec.net"
        private const val RESEARCH_DETAIL = "research_detail"
        const val DAILY = "daily" //主页daily标签
        private const val NOTHING = "nothing" //不跳转
        private const val GET_TOKEN = "copy_userToken" //复制userToken
        private const val QUESTION_EDIT = "QAtiwen" //提问编辑
        private const val CIRCLE_DETAIL = "yuanzhuo" //元桌详情
        private const val CUSTOMER_CENTER = "native_kefu" //客服中心
        private const val FULL_SCREEN_WEBVIEW = "tl_full_screen" //全屏h5


        /**
         * For this route the url parameter is a mini program path, passed on with the username
         * parameter.
         */
        private const val WX_SMALL_APP = "xiaochengxu" //微信小程序


        /**
         * 路由跳转统一处理逻辑
         *
         * @param context  上下文
         * @param resource 路由地址
         * @param url      无法路由时打开的网页地址
         */
        @JvmStatic
        fun intentToRoute(context: Context?, resource: String?, url: String?) {
            // With no context or no route there is nothing to parse or start, so the fallback url,
            // if any, is opened as a web page instead.
            if (context == null || resource.isNullOrEmpty()) {
                if (url.isNullOrEmpty()) {
                    return
                } else {
                    AppRouter.openWebUrl(url)
                    return
                }
            }
            // Any exception thrown while routing is caught and printed at the end, so a malformed
            // route ends quietly instead of reaching the caller.
            try {
                LogUtil.log("test", "source：$resource")
                // Every branch reads its values from this map; a missing key yields null, which is
                // then put into the Bundle as-is.
                val paramMap = AppRouter.parseQueryParams(resource)
                LogUtil.log("test", "路由参数：$paramMap")
                //判断是否需要先验证登录
                if (paramMap.containsKey(ACTION_LOGIN_KEY)) {
                    // runIfLoggedIn gets an empty block and is used only for its Boolean result;
                    // false stops routing before anything opens, e.g.
                    // "?pagename=tlbc&tl_verifyLogin=1" while logged out.
                    val present = UserSession.getInstance().runIfLoggedIn { }
                    if (!present) {
                        return
                    }
                }
                //判断是否需要先验证真实姓名
                if (paramMap.containsKey(ACTION_REAL_NAME_KEY)) {
                    // The real-name gate checks login first and then runIfVerified with the
                    // context; either false result ends routing.
                    val present = UserSession.getInstance().runIfLoggedIn { }
                    if (!present) {
                        return
                    }
                    val present1 = UserSession.getInstance().runIfVerified(context) { }
                    if (!present1) {
                        return
                    }
                }
                //判断链接是否需要携带token
                var baseUrl = resource
                if (paramMap.containsKey(ACTION_TOKEN_KEY)) {
                    val present = UserSession.getInstance().runIfLoggedIn { }
                    if (!present) {
                        return
                    }
                    val token = UserSession.getInstance().loginInfo
                    // The token is joined with "&" without a "?" check, e.g.
                    // "h5?pagename=x&tl_needToken=1" gains "&token=" followed by loginInfo.
                    baseUrl = "$resource&token=$token"
                }
                if (resource.contains(NFT_CENTER) || resource.contains(NFT_CENTER1)) {
                    //NFT中心需要传入版本号
                    val versionName = AppUtils.getAppVersionCode()
                    val versionSign = if (baseUrl.contains("?")) "&" else "?"
                    baseUrl = "$baseUrl${versionSign}versionSeq=$versionName"
                }
                if (paramMap.containsKey(KEY)) {
                    // The common item id arrives as s_id and is copied into a differently named
                    // Bundle key for each target screen, so the key must match what that screen
                    // reads.
                    when (paramMap[KEY]) {
                        OPEN_IN_APP, OPEN_OTHER_APP -> {
                            var url = paramMap["url"]
                            if (url.isNullOrEmpty()) {
                                return
                            }
                            url = url.replace("tl33", "?")
                                .replace("tl44", "=")
                                .replace("tl55", "&")
                                .replace("tl66", "#")
                            // The NFT test below looks at the outer resource, not at the decoded
                            // url, to choose the full-screen web view.
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                if (resource.contains(NFT_CENTER) || resource.contains(NFT_CENTER1)) {
                                    //应用内webView打开NFT中心
                                    AppRouter.openFullScreenWeb(url, "0")
                                } else {
                                    AppRouter.openWebUrl(url)
                                }
                            } else {
                                //交给其它应用打开
                                try {
                                    // queryIntentActivities is checked first so that startActivity
                                    // is called only when some app can handle the scheme;
                                    // otherwise a toast is shown, and exceptions from parsing or
                                    // starting are dropped.
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    if (context.packageManager
                                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0
                                    ) context.startActivity(intent) else MessageUtils.showToast("应用未安装")
                                } catch (e: Exception) {
                                }
                            }
                            // This return ends routing right after the link is handled.
                            return
                        }
                        DAILY -> {
                            val bundle = Bundle()
                            bundle.putString("openMainTab", "daily")
                            val intent = Intent()
                            // MainActivity is started by class name instead of an ARouter path,
                            // with an extra asking it to show the daily tab.
                            intent.setClassName(context, "com.ralmetec.keji.ui.MainActivity")
                            intent.putExtras(bundle)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given
                            // context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                context.startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }
                        USER_HOME,//用户公共主页
                        -> {
                            val bundle = Bundle()
                            // The user home screen receives the s_id value under the key "id".
                            bundle.putString("id", paramMap["s_id"])
                            ARouter.getInstance().build("/author/PersonalActivity")
                                .with(bundle)
                                .navigation()
                        }
                        NEWS_DETAIL,//快讯详情
                        -> {
                            val bundle = Bundle()
                            bundle.putString("s_id", paramMap["s_id"])
                            ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity").with(bundle).navigation()
                        }
                        VIDEO_DETAIL,//视频详情
                        -> {
                            // Video and info details are web pages whose address WebUrls builds
                            // from s_id, not native screens.
                            val videoDetailUrl = WebUrls.videoDetailUrl(paramMap["s_id"])
                            AppRouter.openWebUrl(videoDetailUrl)
                        }
                        SUBJECT_DETAIL,//专题详情
                        -> {
                            val bundle = Bundle()
                            bundle.putString("subject_id", paramMap["s_id"])
                            ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
                        }
                        INFO,//资讯详情
                        -> {
                            val infoDetailUrl = WebUrls.zixunDetailUrl(paramMap["s_id"])
                            AppRouter.openWebUrl(infoDetailUrl)
                        }
                        RANK_POWER, //能量排行榜
                        -> {
                            ARouter.getInstance().build("/user/RankingActivity").navigation()
                        }
                        TLBC_GUESSING,//TLBC竞猜
                        -> {
                            // The checks are nested, so verification runs only after login
                            // succeeds, and the screen opens only after both pass.
                            UserSession.getInstance().runIfLoggedIn {
                                UserSession.getInstance().runIfVerified(context) {
                                    ARouter.getInstance().build("/my/TLBCGuessingActivity").navigation()
                                }
                            }
                        }
                        MY_CANDY,//我的糖果
                        -> {
                            //只校验登录和实名
                            UserSession.getInstance().runIfLoggedIn {
                                UserSession.getInstance().runIfVerified(context) { }
                            }
                        }
                        MY_MESSAGE  //消息中心
                        -> {
                            UserSession.getInstance().runIfLoggedIn {
                                UserSession.getInstance().runIfVerified(context) {
                                    ARouter.getInstance().build("/my/MessageCenterActivity").navigation()
                                }
                            }
                        }
                        MY_POWER//我的能量
                        -> {
                            UserSession.getInstance().runIfLoggedIn {
                                UserSession.getInstance().runIfVerified(context) {
                                    // Any pay_pwd other than 1, including 0, leads to
                                    // PayPasswordActivity; only 1 leads to VerPayPasswordActivity.
                                    if (UserSession.getInstance().userInfo.pay_pwd != 1) {
                                        ARouter.getInstance().build("/user/PayPasswordActivity").navigation()
                                    } else {
                                        ARouter.getInstance().build("/user/VerPayPasswordActivity").navigation()
                                    }
                                }
                            }
                        }
                        DAILY_QA_RANKING//每日答题----排行
                        -> {
                            ARouter.getInstance().build("/info/DailyQaRankingActivity").navigation()
                        }
                        MY_TLBC,//我的TLBC
                        -> {
                            UserSession.getInstance().runIfLoggedIn {
                                UserSession.getInstance().runIfVerified(context) {
                                    ARouter.getInstance().build("/my/MyTLBCActivity").navigation()
                                }
                            }
                        }
                        TASK_POWER,//任务中心
                        -> {
                            ARouter.getInstance().build("/my/TaskCenterActivity").navigation()
                        }
                        QUESTION_DETAIL,//问答详情
                        -> {
                            val bundle = Bundle()
                            bundle.putString("_id", paramMap["s_id"])
                            ARouter.getInstance().build("/question/QsDetailActivity")
                                .with(bundle)
                                .navigation()
                        }
                        TOPIC_DETAIL,//话题详情
                        -> {
                            val bundle = Bundle()
                            bundle.putString("topic_id", paramMap["s_id"])
                            ARouter.getInstance().build("/topic/TopicDetailActivity")
                                .with(bundle)
                                .navigation()
                        }
                        INFO_LABEL_LIST,//资讯标签列表
                        -> {
                            val bundle = Bundle()
                            bundle.putString("label_id", paramMap["label_id"])
                            bundle.putString("name", paramMap["label_name"])
                            ARouter.getInstance().build("/info/LabelListActivity").with(bundle)
                                .navigation()
                        }
                        PUSH_MANAGER//推送消息设置
                        -> {
                            ARouter.getInstance().build("/my/PushSettingActivity").navigation()
                        }
                        WALLET -> {
                            AppRouter.openFullScreenWeb(WebUrls.walletUrl(), "1")
                        }
                        MEMBER_PACKAGE -> {
                            // Unlike most branches, this one reads isLoggedIn directly, so a
                            // logged-out user gets no call to runIfLoggedIn here.
                            if (UserSession.getInstance().isLoggedIn) {
                                UserSession.getInstance().runIfVerified(context) {
                                    AppRouter.openFullScreenWeb(
                                        WebUrls.vipPackageUrl(),
                                        "1"
                                    )
                                }
                            }

                        }
                        RESEARCH_DETAIL -> {
                            if (UserSession.getInstance().isLoggedIn) {
                                // When logged in, the report page opens at once.
                                val materialUrl = WebUrls.industryReportUrl(paramMap["s_id"])
                                AppRouter.openFullScreenWeb(materialUrl, "1")
                            } else {
                                // Otherwise the same page is passed to runIfLoggedIn, and the s_id
                                // is also saved under the "pushEvent" key in AppCacheManager.
                                UserSession.getInstance().runIfLoggedIn {
                                    val materialUrl = WebUrls.industryReportUrl(paramMap["s_id"])
                                    AppRouter.openFullScreenWeb(materialUrl, "1")
                                }
                                AppCacheManager.getInstance().saveString("pushEvent", paramMap["s_id"])
                            }
                        }
                        QUESTION_EDIT -> {
                            UserSession.getInstance().runIfLoggedIn {
                                UserSession.getInstance().runIfVerified(context) {
                                    val bundle = Bundle()
                                    // The KOL_* and yuanzhuo_* query parameters are renamed to the
                                    // editor's Bundle keys; absent ones are stored as null.
                                    bundle.putString("topic_id", paramMap["topic_id"])
                                    bundle.putString("topic_name", paramMap["topic_name"])
                                    bundle.putString("tl_id", paramMap["KOL_tl_id"])
                                    bundle.putString("avatar", paramMap["KOL_avatar"])
                                    bundle.putString("user_name", paramMap["KOL_name"])
                                    bundle.putString("circle_id", paramMap["yuanzhuo_id"])
                                    bundle.putString("circle_thumbnail", paramMap["yuanzhuo_thumbnail"])
                                    ARouter.getInstance().build("/question/QsEditActivity").with(bundle)
                                        .navigation()
                                }
                            }
                        }
                        CIRCLE_DETAIL -> {
                            val bundle = Bundle()
                            bundle.putString("circle_id", paramMap["s_id"])
                            ARouter.getInstance().build("/question/CircleDetailActivity").with(bundle)
                                .navigation()
                        }
                        COPILOT -> {
                            AppRouter.openFullScreenWeb(WebUrls.copilotUrl(), "0")
                        }
                        WIKI_DETAIL -> {
                            // bundleOf accepts the nullable s_id value, so a route without s_id
                            // still opens the screen with a null wiki_id.
                            ARouter.getInstance()
                                .build("/wiki/WikiDetailActivity")
                                .with(bundleOf("wiki_id" to paramMap["s_id"]))
                                .navigation()
                        }
                        WIKI_LIST -> {
                            // All four wiki list parameters are optional in the query and are
                            // passed on whether they are present or not.
                            ARouter.getInstance()
                                .build("/wiki/WikiListActivity")
                                .with(
                                    bundleOf(
                                        "class_id" to paramMap["wiki_classID"],
                                        "class_name" to paramMap["wiki_className"],
                                        "label_id" to paramMap["wiki_labelID"],
                                        "label_name" to paramMap["wiki_labelName"]
                                    )
                                )
                                .navigation()
                        }
                        INVITE_FRIEND -> {
                            UserSession.getInstance().runIfLoggedIn {
                                UserSession.getInstance().runIfVerified(context) {
                                    ARouter.getInstance().build("/my/TaskInviteFriendActivity").navigation()
                                }
                            }
                        }
                        //登录后带token打开链接
                        WUFU -> {
                            // WUFU decodes the url the same way as the in-app branch and then
                            // chooses "&" or "?" depending on whether a query is already there.
                            var url = paramMap["url"]
                            if (url.isNullOrEmpty()) {
                                return
                            }
                            url = url.replace("tl33", "?")
                                .replace("tl44", "=")
                                .replace("tl55", "&")
                                .replace("tl66", "#")
                            val charSign = if (url.contains("?")) {
                                "&"
                            } else {
                                "?"
                            }
                            val appId = paramMap["appId"]
                            var appIdAppend = ""
                            if (!appId.isNullOrEmpty()) {
                                appIdAppend = "&appId=$appId"
                            }
                            // A url on another host is opened unchanged after login, without the
                            // token or the appId.
                            UserSession.getInstance().runIfLoggedIn {
                                // The token goes only to a page on the app's own hosts.
                                AppRouter.openWebUrl(
                                    if (!WebUrls.isOwnHost(url)) url else
                                    url + charSign + "token=" + UserSession.getInstance().loginInfo + appIdAppend
                                )
                            }
                        }
                        GUESS_BTC -> {
                            UserSession.getInstance().runIfLoggedIn {
                                ARouter.getInstance().build("/my/BTCGuessingActivity")
                                    .navigation()
                            }
                        }
                        FULL_SCREEN_WEBVIEW -> {
                            // This branch opens baseUrl itself, including any token or version
                            // suffix, with statusLight passed as given, which may be null.
                            AppRouter.openFullScreenWeb(baseUrl, paramMap["statusLight"])
                        }
                        MEDAL_DETAIL -> {
                            AppRouter.openWebUrl(WebUrls.medalListUrl())
                        }
                        NOTHING -> {
                            //不做任何处理

                        }
                        WX_SMALL_APP -> {
                            var url = paramMap["url"]
                            // url is a nullable String here, so TextUtils.isEmpty guards the empty
                            // case and the replace chain uses safe calls.
                            if (TextUtils.isEmpty(url)) {
                                return
                            }
                            url = url?.replace("tl33", "?")
                                ?.replace("tl44", "=")
                                ?.replace("tl55", "&")
                                ?.replace("tl66", "#")
                            LogUtil.log("test", "path:$url")
                            // The decoded path and the username parameter go to
                            // MiniProgramLauncher together with the context.
                            MiniProgramLauncher.openMiniProgram(
                                context, url,
                                paramMap["username"]
                            )
                        }
                        CUSTOMER_CENTER -> {
                            // The chat is started with the nickname taken from the current
                            // userInfo.
                            EaseUiClient.launcherEaseKeFu(
                                context,
                                UserSession.getInstance().userInfo.nickname
                            )
                        }
                        GET_TOKEN -> {
                            // This route returns straight away and opens nothing.
                            return
                        }

                        else -> {
                            // An unknown pagename falls back to opening the adjusted baseUrl in
                            // the normal web view.
                            AppRouter.openWebUrl(baseUrl)
                        }
                    }
                } else {
                    // With no pagename, an NFT link opens full screen with "0" and any other link
                    // opens in the normal web view, both using baseUrl.
                    if (resource.contains(NFT_CENTER) || resource.contains(NFT_CENTER1)) {
                        AppRouter.openFullScreenWeb(
                            baseUrl,
                            "0"
                        )
                    } else {
                        AppRouter.openWebUrl(baseUrl)
                    }
                }
            } catch (e: Exception) {
                // The stack trace is only printed; the caller gets no result or signal that
                // routing failed.
                e.printStackTrace()
            }
        }

        /**
         * 通知跳转组装
         *
         * @param context 上下文
         * @param title   页面标题
         * @param extras  推送附带的json
         */
        @JvmStatic
        fun notificationIntentTo(context: Context?, title: String, extras: String) {
            if (context == null) {
                return
            }
            // Gson parsing runs outside intentToRoute's try block, so a parse error in extras
            // propagates to the caller of this method.
            val gson = GsonBuilder().create()
            val notificationExtras = gson.fromJson(extras, NotificationExtras::class.java)
            // Types 1, 3 and 4 become kuaixun, zixun and zhuanti routes; the statistics code
            // differs from the type for 3 and 4, so type 3 is recorded as 2 and type 4 as 3.
            when (notificationExtras.type) {
                1 -> {
                    // The route is built on WebUrls.h5Host, and the same string is passed as both
                    // resource and fallback url, so a failed native route can still open it as a
                    // page.
                    val kuaiXunUrl = WebUrls.h5Host +
                            "?pagename=kuaixun&s_id=${notificationExtras.id}"
                    intentToRoute(context, kuaiXunUrl, kuaiXunUrl)
                    StatisticsClient.getInstance()
                        .recordPushClick(notificationExtras.id, 1)
                }
                3 -> {
                    val zixunUrl = WebUrls.h5Host +
                            "?pagename=zixun&s_id=${notificationExtras.id}&article_title=$title"
                    intentToRoute(context, zixunUrl, zixunUrl)
                    StatisticsClient.getInstance()
                        .recordPushClick(notificationExtras.id, 2)
                }
                4 -> {
                    val zhuanTiUrl = WebUrls.h5Host + "?pagename=zhuanti&s_id=${notificationExtras.id}"
                    intentToRoute(context, zhuanTiUrl, zhuanTiUrl)
                    StatisticsClient.getInstance()
                        .recordPushClick(notificationExtras.id, 3)
                }
                else -> {
                    // Other types route the url from the extras directly and record the click with
                    // the push's own type.
                    intentToRoute(context, notificationExtras.url, notificationExtras.url)
                    StatisticsClient.getInstance()
                        .recordPushClick(notificationExtras.id, notificationExtras.type)
                }
            }
        }

    }

}

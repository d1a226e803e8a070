/*
 * IntentService that refreshes cached global data on its worker thread. The intent's "action"
 * string extra picks the work: launcher config, user info, both, or push settings. Each request
 * builds a fresh repository and unsubscribes it in both the success and the error callback. A
 * successful fetch is written to AppCacheManager or UserSession before an EventBus event is
 * posted, so subscribers that read the cache on that event see the new values. User and push
 * requests are skipped when no user is logged in.
 */
package com.ralmetec.keji

import android.app.IntentService
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.LogUtil
import com.dorvirex.api.launcher.LauncherRepository
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.cache.entity.LauncherConfigEntity
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.event.LauncherConfigUpdatedEvent
import com.dorvirex.data.event.UserInfoUpdatedEvent
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import org.greenrobot.eventbus.EventBus

/**
 * 刷新全局数据
 */
class RefreshGlobalDataService:IntentService("refreshGlobal") {

    private fun getConfig() {
        LogUtil.debug("test","获取配置开始")
        val launcherRepository=LauncherRepository()
        // Sends the screen width and height, the app version name and the fixed channel string. On
        // error nothing is cached and no event is posted.
        launcherRepository.fetchLauncherConfig(DensityUtils.getScreenWidth(this),DensityUtils.getScreenHeight(this),
            AppUtils.getAppVersionName(),"tlkj_offical",object :ResponseObserver<LauncherConfigEntity>() {
                override fun success(data: LauncherConfigEntity) {
                    AppCacheManager.getInstance().saveLauncherConfig(data)
                    EventBus.getDefault().post(LauncherConfigUpdatedEvent())
                    launcherRepository.unSubscribe()
                }

                override fun error(code: Int, msg: String) {
                    launcherRepository.unSubscribe()
                }

            })
    }

    private fun getUserInfo() {
        if (!UserSession.getInstance().isLoggedIn) {
            return
        }
        LogUtil.debug("test","获取用户信息开始")
        val userRepositoryV2=UserRepositoryV2()
        userRepositoryV2.fetchUserInfo(object: ResponseObserver<WrapResponse<UserInfoEntity>>() {
            override fun success(data: WrapResponse<UserInfoEntity>) {
                // Only a body code of 200 replaces the session's user info. Any other code leaves
                // the cached user unchanged and posts no event.
                if(data.code==200) {
                    UserSession.getInstance().saveUserInfo(data.data)
                    EventBus.getDefault().post(UserInfoUpdatedEvent())
                }
                userRepositoryV2.unSubscribe()
            }

            override fun error(code: Int, msg: String) {
                userRepositoryV2.unSubscribe()
            }
        })
    }

    private fun updatePushStatus(isStarPush: Boolean,
                                 open_zixun: Boolean,
                                 open_kuaixun: Boolean,
                                 open_zhuanti: Boolean,
                                 open_yuanzhuo: Boolean,
                                 open_quality_question: Boolean,
                                 open_newsComment_star:Boolean) {
        if (!UserSession.getInstance().isLoggedIn) {
            return
        }
        LogUtil.debug("test","更新推送状态")
        val myRepositoryV2 = MyRepositoryV2()
        // The seven flags are passed in this order. The returned string is ignored, and both
        // callbacks only unsubscribe.
        myRepositoryV2.pushStatus(isStarPush, open_zixun, open_kuaixun, open_zhuanti, open_yuanzhuo, open_quality_question, open_newsComment_star, object: ResponseObserver<String>() {
            override fun success(data: String) {
                myRepositoryV2.unSubscribe()
            }

            override fun error(code: Int, msg: String) {
                myRepositoryV2.unSubscribe()
            }
        })
    }

    override fun onHandleIntent(intent: Intent?) {
        // Any exception thrown while dispatching on this thread is caught and dropped, so one bad
        // intent does not crash the service.
        try {
            // A null intent, or a missing or unknown action, matches no branch and does nothing.
            when(intent?.getStringExtra("action")) {
                "config"->{
                    getConfig()
                }
                "user"->{
                    getUserInfo()
                }
                "launcher"->{
                    LogUtil.debug("test","配置缓存:${AppCacheManager.getInstance().launcherConfig}")
                    LogUtil.debug("test","用户信息缓存:${UserSession.getInstance().userInfo}")
                    getConfig()
                    getUserInfo()
                }
                "push_status"-> {
                    // intent cannot be null here, because a null intent yields a null action,
                    // which matches no branch. Every missing extra defaults to true, so an intent
                    // carrying only zixun=false sends false for that flag and true for the other
                    // six.
                    updatePushStatus(intent!!.getBooleanExtra("total",true),
                        intent.getBooleanExtra("zixun",true),
                        intent.getBooleanExtra("kuaixun",true),
                        intent.getBooleanExtra("zhuanti",true),
                        intent.getBooleanExtra("yuanzhuo",true),
                        intent.getBooleanExtra("quality_question",true),
                        intent.getBooleanExtra("news_comment_star",true))
                }
            }
        }
        catch (e:Exception) {

        }
    }
}

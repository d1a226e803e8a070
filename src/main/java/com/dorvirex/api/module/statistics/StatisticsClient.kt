/*
 * Forwards usage events such as shares, clicks, article browses and device details to one
 * StatisticsRepositoryV2 held in the companion object. Each record method hands the repository an
 * observer with empty callbacks and wraps the call in a try/catch that discards exceptions, so
 * callers never learn whether a report succeeded. The class is a singleton reached through
 * instance or getInstance(). queryVideoInfo and queryRecords instead pass the caller's own
 * observer through, so only they deliver a response back. recordShare and reportClick simply
 * delegate to two of the record methods.
 */
package com.dorvirex.api.module.statistics

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dorvirex.api.device.DeviceInfo
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.cache.entity.ArticleBrowseEntity

/**
 * The private constructor leaves creation to SingletonHolder, so instance is the only client.
 */
class StatisticsClient private constructor() {

    companion object {
        /**
         * Every call on the client shares this repository, which is created when the companion
         * initializes.
         */
        private val repository=StatisticsRepositoryV2()
        /**
         * Reading HOLDER triggers SingletonHolder's companion initialization, which constructs the
         * single client. JvmField and JvmStatic expose that same object to Java as a static field
         * and a static getter.
         */
        @JvmField
        val instance = SingletonHolder.HOLDER.instance

        @JvmStatic
        fun getInstance(): StatisticsClient = instance
    }

    /**
     * The client itself lives in this class's companion. The nested class's instance getter reads
     * that companion value, so HOLDER.instance and SingletonHolder.instance are the same object,
     * created once.
     */
    private class SingletonHolder private constructor() {
        val instance: StatisticsClient
            get() = SingletonHolder.instance

        companion object {
            val HOLDER = SingletonHolder()

            val instance = StatisticsClient()
        }

    }

    /**
     * Each record method follows this fire-and-forget pattern. The observer's callbacks are empty,
     * and the catch drops any exception thrown while the call is made, so a failed report is
     * neither retried nor surfaced.
     */
    fun recordArticleShare(_id: String, platform: String, mode:String){
        try {
            repository.articleShare(_id, platform,mode,object:ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun  recordBlockChainCaseClick(_id: String) {
        try {
            repository.blockChainCaseClick(_id,object:ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    /**
     * id may be null and is passed to the repository unchanged, with no check here.
     */
    fun  recordAdvClick(id: String?) {
        try {
            repository.advClick(id,object:ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun  recordAnnouncementClick(id: String?,type :Int) {
        try {
            repository.announcementClick(id,type,object:ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    /**
     * The list goes to the repository as given, with no filtering, and an empty list is still
     * forwarded.
     */
    fun  recordArticleBrowse(data_list:List<ArticleBrowseEntity>) {
        try {
            repository.articleBrowse(data_list,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun  recordArticleColumnClick(columnId:Int) {
        try {
            repository.articleColumnClick(columnId,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun recordCircleShare(_id: String) {
        try {
            repository.circleShare(_id,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun  recordNewsColumnClick(class_id: String) {
        try {
            repository.newsColumnClick(class_id,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun recordNewsShare(_id: String, platform: String, mode:String){
        try {
            repository.newsShare(_id, platform,mode,object:ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun  recordPushClick(_id: String, type :Int) {
        try {
            repository.pushClick(_id,type,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }


    fun  recordQuestionExpandClick(_id: String) {
        try {
            repository.questionExpandClick(_id,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    fun  recordQuestionShare(_id: String) {
        try {
            repository.questionShare(_id,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    /**
     * As in recordAdvClick, a null id is forwarded untouched along with type.
     */
    fun  recordSplashClick(id: String?,type :Int) {
        try {
            repository.splashClick(id,type,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }

    }

    fun  recordSubjectClick(subject_id: String) {
        try {
            repository.subjectClick(subject_id,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }

    }

    fun  recordSubjectShare(subject_id: String) {
        try {
            repository.subjectShare(subject_id,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }

    }

    fun recordTopicDetailClick(_id: String) {
        try {
            repository.topicDetailClick(_id,object :ResponseObserver<String>(){
                override fun success(data: String) {

                }
                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }

    /**
     * 上报用户的手机设备信息
     */
    fun reportUserDevices(tt: String, uu: String, type: Int, flag: Int) {
        // If any device lookup below throws, the catch skips the repository call entirely, so no
        // partial report is sent.
        try {
            val model = DeviceInfo.getDeviceModel()
            val versionName=AppUtils.getAppVersionName()
            val os_version= Build.VERSION.RELEASE
            // 分辨率，宽*高
            val screen = ScreenUtils.getScreenWidth().toString() + "*" + ScreenUtils.getScreenHeight()
            val imei=DeviceInfo.getDeviceId()
            // tt, uu, type and flag come straight from the caller, and the other values are
            // gathered above.
            repository.userDevicesReport(tt, uu, type,
                    model, versionName,
                    os_version, screen,
                    imei, flag,
                    object :ResponseObserver<String>(){
                        override fun success(data: String) {

                        }

                        override fun error(code: Int, msg: String) {
                        }
                    })
        }catch (e:Exception){

        }
    }

    fun recordVideoShare(s_id: String) {
        try {
            repository.videoShare(s_id,object: ResponseObserver<String>() {
                override fun success(data: String) {

                }

                override fun error(code: Int, msg: String) {

                }
            })
        }catch (e:Exception){

        }
    }



    /**
     * Calls the repository's videoVote with the caller's observer, so the response reaches that
     * observer. If the call itself throws, the exception is swallowed and this method does not
     * notify the observer.
     */
    fun queryVideoInfo(s_id: String,observer:ResponseObserver<String>) {
        try {
            repository.videoVote(s_id,observer)
        }catch (e:Exception){

        }
    }

    /**
     * Calls wufuTaskReport with the caller's observer, and a null taskId is passed through as is.
     * As with queryVideoInfo, a thrown exception is swallowed without telling the observer.
     */
    fun queryRecords(taskType: Int, taskId: String?,observer:ResponseObserver<String>) {
        try {
            repository.wufuTaskReport(taskType,taskId,observer)
        }catch (e:Exception){

        }
    }

    /** The names some screens call: recordArticleShare and recordBlockChainCaseClick. */
    fun recordShare(_id: String, platform: String, mode: String) {
        recordArticleShare(_id, platform, mode)
    }

    /**
     * Because this delegates to recordBlockChainCaseClick, it swallows errors in the same way.
     */
    fun reportClick(_id: String) {
        recordBlockChainCaseClick(_id)
    }
}

package com.dorvirex.data.cache.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//启动配置
data class LauncherConfigEntity(
    val code: Int,
    val data: Data,//启动页广告
    val article_class_list: List<ArticleClassList>?,//文章列表类型
    val kuaixun_class_list: List<KuaixunClassList>?,//快讯分类
    val new_kuaixun_class_list: List<KuaixunClassList>?,//新够快讯列表 （侧滑）
    val domain_list: List<DomainList>?,//侧滑题目类型
    val advertising_data: AdvertisingData?,//侧滑广告
    val article_pop_data: ArticlePopData?,//文章列表弹窗广告
    val ios_status: String,//是否使用ios
    val a_v: String?,//apk更新数据
    val flash_status: Int,//插屏广告开关
    val newyear_kuaixun_status: Int,//牛年拜年弹窗
    var market_status: Int,//应用宝跳转开关
    val cache_list: List<String>,//缓存顺序  1启动页
    val exam_share_bd_url: String?,//考试分享百度链接地址
    val nhml_hh: Int,//牛会买羊会卖快讯弹窗
    val third_ad_show: List<String>?,//第三方广告展示 ['开屏','插屏']
    val big_status: Int,//大广告位 0不显示  1显示
    var problem_status: Int,//考试题目广告是否展示 0不显示  1显示
    val kuaixun_comment_status: Int,//快讯评论显示状态 1显示  0不显示
    val theme_color: Int,//theme color 0 亮色 1暗色
    val theme_img_url: String?,//主题图片
    val server_version: Int,//访问服务器地址
    val privacy_version: Int,//隐私权限列表
    val plate_list: List<HomeItemList>,//1问题库 2书籍 3题目 11深度讲解
    val android_app_version: String,
    val android_status: Int//android手机强制升级 2提示升级 1强制升级  0提醒升级
) {
    data class Data(
        val _id: String,
        val img: String,
        val url: String,
        val close_time: Int
    )


    /**
     * Not Parcelable itself; only its sub_list entries can be put into a Bundle.
     */
    data class ArticleClassList(
        val column_id: Int,
        val name: String?,//消息/新闻
        val corner_mark: String?,//推荐标识：文章、视频、直播
        val sub_list: List<ArticleSubist>?//期货推荐、贵金属推荐、。。。文章才有
    )


    /**
     * Parcelize generates the Parcelable code from the primary-constructor properties only, so a
     * new field must go there and be parcelable itself. This lets a sub-list entry travel in an
     * Intent or Bundle.
     */
    @Parcelize
    data class ArticleSubist(
        val sub_name: String?,//期货推荐、贵金属推荐、。。。
        val sub_id: Int?//28  26
    ) : Parcelable


    /**
     * Shared by both kuaixun_class_list and new_kuaixun_class_list.
     */
    data class KuaixunClassList(
        val name: String?,
        val markedred:Int,//是否显示小红点
        val class_id:String?,
        val index:Int,
    )

    data class DomainList(
        val domain_id: String,
        val domain_name: String?
    )

    data class ArticlePopData(
        val _id: String,
        val icon: String?,
        val jump_url: String?,
        val title: String
    )

    data class HomeItemList(
        val plate_num: Int,
        val plate_name: String,
        val category_list: List<HomeItemCategoryList>
    ) {
        /**
         * Parcelable like ArticleSubist, so a single category can be passed through a Bundle while
         * its HomeItemList cannot.
         */
        @Parcelize
        data class HomeItemCategoryList(
            val category_id: Int,
            val category_name: String
        ) : Parcelable
    }
}

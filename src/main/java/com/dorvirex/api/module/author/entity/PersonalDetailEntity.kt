package com.dorvirex.api.module.author.entity

//个人主页详情
data class PersonalDetailEntity(
        var attention_status: Int , // 有1 没有2
        val avatar: String , //头像
        var fan_num: Int , //粉丝数量
        val author_id: String , //作者id
        val level: Int , //等级
        val user_name: String , //用户名
        val is_vip: Int , //是否是会员（0否，1是)
        val tl_id: String , //友链Id
        val ip_area: String , //省份名字
        val is_kol: Int , //是否是kol(0否，1是)
        val medal_img: String? , //勋章图片
        val article_num: Int , //文章数量
        val article_scan_num: String , //文章浏览量
        val author_level: Int , //作者等级
        val intro: String , //描述内容
        val total_author: Int , //总作者数量
        val vitality_author: Int , //活力作者数量
        val popularity_author: Int , //人气作者数量
        val column_type: Int , //栏目
        val org_abbr: String , //组织简称
        val video_num: Int , //作者视频数量
        val project_name: String , //项目名称
        val project_read_num: Long , //项目阅读数
        val project_logo: String , //项目的logo
        val project_id: String , //项目id
        var project_attention_num: Long , //项目粉丝数
)

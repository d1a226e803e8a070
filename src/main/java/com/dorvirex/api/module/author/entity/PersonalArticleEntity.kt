package com.dorvirex.api.module.author.entity

//我的文章
data class PersonalArticleEntity(
        val audit_time: String , //审核时间
        val audit_time_sort: String , //审核时间排序用的
        val author_id: String , //作者id
        val avatar: String , //头像
        val created_time: String , //创建时间
        val edit_name: String , //编辑的用户名
        val id: String , //文章的id
        val is_top: Int , //是否推荐
        val read_num: Long , //阅读数量
        val summary: String , //摘要
        val thumbnail: String , //缩略图
        val timeStamp: Long , //时间戳
        val title: String , //标题
        val synchronous: Int , //是否开启同步（0否，1是)
        val source: String , //文章来源
)

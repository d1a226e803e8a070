/*
 * Models the search endpoint's reply, with a status code and message alongside search_data, which
 * groups the results by content category. Every category except the encyclopedia entry arrives as
 * its own WrapPageData page of a category-specific entity type. Callers can therefore read and
 * page each section independently of the others.
 */
package com.dorvirex.api.module.search.entity

import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.information.entity.SearchVideoListEntity
import com.dorvirex.api.module.information.entity.SubjectListEntity
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.response.WrapPageData

/**
 * 搜索模块接口返回模型
 */
data class SearchResultResponse(
    val search_data: DataDict,
    val code: Int,
    val msg: String
) {

    /**
     * Ten category fields. entry_data is a single BaikeDetailResponse rather than a page.
     * recommend_article_data and article_data both carry ArticleListEntity, so only the field name
     * tells those two article lists apart.
     */
    data class DataDict(
        /**
         * 百科
         */
        val entry_data:BaikeDetailResponse,

        /**
         * 专题
         */
        val topic_data: WrapPageData<TopicListEntity>,
        /**
         * 深度
         */
        val recommend_article_data:WrapPageData<ArticleListEntity>,
        /**
         * 推荐
         */
        val article_data:WrapPageData<ArticleListEntity>,
        /**
         * 快讯
         */
        val kuaixun_data:WrapPageData<NewsEntity>,
        /**
         * 问题
         */
        val problem_data:WrapPageData<QuestionListWrapEntity.QuestionListEntity>,
        /**
         * 作者
         */
        val author_data:WrapPageData<Author>,
        /**
         * 名词
         */
        val wiki_data:WrapPageData<WikiEntity>,
        /**
         * 视频
         */
        val video_data:WrapPageData<SearchVideoListEntity>,
        /**
         * 专辑
         */
        val subject_data:WrapPageData<SubjectListEntity>
    )
}

/*
 * Times how long an article is viewed, in whole seconds, and batches the results in
 * AppCacheManager. start must run before submitBrowse. Each submit stores one record, and once the
 * cache holds at least three records they go to StatisticsClient together and the cache is
 * cleared.
 */
package com.dorvirex.information

import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.cache.entity.ArticleBrowseEntity
import com.dorvirex.data.store.AppCacheManager

class ArticleBrowseTracker(private val article_id: String) {

    private var startTime: Long = 0L
    private var browseSeconds: Long = 0L

    fun submitBrowse() {
        // If start was never called, startTime is still 0, so this gives the current epoch
        // seconds.
        browseSeconds = System.currentTimeMillis() / 1000 - startTime
        AppCacheManager.getInstance().addArticleBrowse(
            ArticleBrowseEntity(
                article_id, startTime, browseSeconds
            )
        )
        val list = AppCacheManager.getInstance().getArticleBrowses()
        // For example, the third submit finds three cached records, sends all of them in one call
        // and then empties the cache.
        if (list.size >= 3) {
            StatisticsClient.getInstance().recordArticleBrowse(list)
            AppCacheManager.getInstance().clearArticleBrowses()
        }
    }

    fun start() {
        startTime = System.currentTimeMillis() / 1000
    }
}

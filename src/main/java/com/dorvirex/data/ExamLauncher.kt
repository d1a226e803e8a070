package com.dorvirex.data

import android.content.Context

/**
 * Opens the answer (exam) page in the web container, full screen. [examId] and [from], when not
 * empty, are added to the page address as `exam_id` and `from` (after the page's `#/` route, where
 * the web pages read them).
 */
object ExamLauncher {
    @JvmStatic
    fun launch(context: Context?, examId: String?, from: String?) {
        if (context == null) return
        val params = mutableListOf<String>()
        if (!examId.isNullOrEmpty()) params.add("exam_id=$examId")
        if (!from.isNullOrEmpty()) params.add("from=$from")
        val url = if (params.isEmpty()) WebUrls.EXAM_URL else WebUrls.EXAM_URL + "?" + params.joinToString("&")
        AppRouter.openFullScreenWeb(url, "0")
    }
}

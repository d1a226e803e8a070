package com.dorvirex.wiki.ui.detail

import com.lib.base.base.mvp.MvpView
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity

/**
 * View of the wiki entry detail. The presenter reads getSId and calls setFollowed, which the
 * screen provides as wikiId and updateAttentionButton.
 */
interface WikiDetailView : MvpView {
    val wikiId: String

    fun showDetail(entity: WikiDetailEntity)

    fun updateAttentionButton(attention: Boolean)

    fun getSId(): String = wikiId

    fun setFollowed(followed: Boolean) = updateAttentionButton(followed)
}

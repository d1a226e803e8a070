/*
 * Abstract presenter for AuthAttentionView that pages through an article list and also keeps a
 * list of authors. refreshList and loadNextPage take no arguments, while refreshPage and loadPage
 * take an ameCode and an authorId. getArticles and getAuthors expose the presenter's current lists
 * to the view.
 */
package com.dorvirex.information.ui.attention.auth;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.author.entity.Author;
import com.dorvirex.api.module.information.entity.ArticleListEntity;

import java.util.List;

public abstract class AuthAttentionPresenter extends BasePresenter<AuthAttentionView> {

    public abstract void refreshList();

    public abstract void loadNextPage();

    /**
     * The same ameCode and authorId pair is expected again by loadPage when fetching the following
     * page.
     */
    public abstract void refreshPage(String ameCode, int authorId);

    public abstract void loadPage(String ameCode, int authorId);

    public abstract List<ArticleListEntity> getArticles();

    public abstract List<Author> getAuthors();
}

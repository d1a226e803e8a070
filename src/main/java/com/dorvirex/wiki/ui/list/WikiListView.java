/*
 * Defines what the wiki catalogue screen supplies and accepts: the ids and names it was opened
 * with, the current filter, and callbacks for empty, error, refresh, paging, item and selection
 * updates. The presenter calls the default methods, and each one forwards its arguments unchanged
 * to one abstract method, so a screen implements only the abstract ones.
 */
package com.dorvirex.wiki.ui.list;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.wiki.entity.WikiClassEntity;
import com.dorvirex.api.module.wiki.entity.WikiEntity;

import java.util.List;

/**
 * View of the wiki catalogue. getClassId/getLabelId/getClassName/getLabelName are the ids and
 * names the screen was opened with; getClassIds/getLabelIds are the current filter. The
 * presenter's other calls reach the screen's methods through the defaults below.
 */
public interface WikiListView extends MvpView {
    String getClassId();

    String getLabelId();

    String getClassName();

    String getLabelName();

    String getClassIds();

    String getLabelIds();

    void showEmptyView(String hintText);

    void showErrorMessage(String errorMessage);

    void loadError(String errorMessage);

    void showEmptyRefresh();

    void appendData(boolean hasMore, List<WikiEntity> items);

    void onItemChanged(int index);

    void updateSelection(List<WikiClassEntity.Label> selectedClassItems, List<WikiClassEntity.Label> selectedLabelItems);

    /**
     * The selected getters return the ids and name the screen was opened with, not the current
     * filter from getClassIds or getLabelIds.
     */
    default String getSelectedClassId() {
        return getClassId();
    }

    default String getSelectedLabelId() {
        return getLabelId();
    }

    default String getSelectedLabelName() {
        return getLabelName();
    }

    default void showEmpty(String hint) {
        showEmptyView(hint);
    }

    default void showError(String msg) {
        showErrorMessage(msg);
    }

    default void refreshList() {
        showEmptyRefresh();
    }

    /**
     * hasMore is passed on as given, not inverted as ArticleView.appendArticles does.
     */
    default void showMore(boolean hasMore, List<WikiEntity> items) {
        appendData(hasMore, items);
    }

    default void notifyItemChanged(int position) {
        onItemChanged(position);
    }

    default void showLabels(List<WikiClassEntity.Label> classes, List<WikiClassEntity.Label> labels) {
        updateSelection(classes, labels);
    }
}

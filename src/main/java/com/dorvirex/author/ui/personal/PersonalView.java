/*
 * View contract for a personal page: supplies the author id, shows the detail entity and is told
 * when attention changes.
 */
package com.dorvirex.author.ui.personal;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.PersonalDetailEntity;

public interface PersonalView extends MvpView {
    @Override
    FragmentActivity getActivity();

    String getAuthorId();

    void showPersonalDetail(PersonalDetailEntity entity);
    void onAttentionChanged();
    /**
     * Defaults to onAttentionChanged, so an implementer that overrides only that one method
     * handles both calls.
     */
    default void refreshAttentionState() { onAttentionChanged(); }
}

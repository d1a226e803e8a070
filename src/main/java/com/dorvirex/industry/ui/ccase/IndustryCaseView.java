/*
 * Lists the hooks a case-list presenter calls on its view: a list of IndustryCaseEntity with a
 * flag, an empty state, and message and error displays.
 */
package com.dorvirex.industry.ui.ccase;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.industry.entity.IndustryCaseEntity;

import java.util.List;

public interface IndustryCaseView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void showMessage(final String message);
    void showRefreshError(final String message);
    void showEmpty();

    void showCases(final boolean refresh, final List<IndustryCaseEntity> listEntityList);

    void loadError(final String message);

    void showError(final String message);

    /**
     * An implementer that does not override this sends refresh failures to showError.
     */
    default void refreshFailed(final String message) { showError(message); }
}

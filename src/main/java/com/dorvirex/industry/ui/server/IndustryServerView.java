/*
 * Defines the view contract for the industry server screen: it supplies the industry id and name,
 * and receives toasts, loading and error states, class lists, and industry lists with a more-pages
 * flag.
 */
package com.dorvirex.industry.ui.server;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.industry.entity.IndustryClassEntity;
import com.dorvirex.api.module.industry.entity.IndustryEntity;

import java.util.List;

public interface IndustryServerView extends MvpView {
    void showToast(String msg);

    String getIndustryId();

    String getIndustryName();

    void showIndustryName(String industryName);

    void hideLoading();

    void loadError(String errorMsg);

    void showIndustryClasses(List<IndustryClassEntity> list);

    void showIndustries(boolean hasMore, List<IndustryEntity> list);

    @Override
    FragmentActivity getActivity();
}

package com.dorvirex.author.ui.column;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.author.entity.Author;

import java.util.List;

public interface ColumnView extends MvpView {

    /**
     * Redeclared so callers through this interface get a FragmentActivity without a cast.
     */
    @Override
    FragmentActivity getActivity();

    int getType();

    void showMessage2(String str);

    /**
     * The hasMore flag travels with each batch and tells whether another page may follow.
     */
    void showAuthors(boolean hasMore, List<Author> listData);

    void showEmpty();

    void loadError(String msg);

    void setType(int userType);

    void showNotice(String message);
}

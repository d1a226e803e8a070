/*
 * Abstract presenter for a paged mark list. getMarkList exposes the loaded entries, and refresh
 * and loadMore fill them.
 */
package com.dorvirex.my.ui.mark;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.my.entity.MyMarkEntity;

import java.util.List;

/**
 * 我的标记列表presenter。
 */
public abstract class MarkPresenter extends BasePresenter<MarkView> {

    public abstract List<MyMarkEntity> getMarkList();


    public abstract void refresh();

    public abstract void loadMore();
}

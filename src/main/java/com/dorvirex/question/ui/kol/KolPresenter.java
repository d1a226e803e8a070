/*
 * Abstract presenter bound to KolView. It holds a KolListEntity list and loads it with an
 * isRefresh flag, or reloads it through refresh.
 */
package com.dorvirex.question.ui.kol;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.question.entity.KolListEntity;

import java.util.List;

public abstract class KolPresenter extends BasePresenter<KolView> {
    public abstract List<KolListEntity> getKolList();
    public abstract void loadKols(boolean isRefresh);
    public abstract void refresh();
}

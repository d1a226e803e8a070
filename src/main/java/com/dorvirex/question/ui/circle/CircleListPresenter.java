/*
 * Abstract presenter bound to CircleListView: subclasses keep the loaded circles, returned by
 * getCircles, and supply the first-load and refresh calls.
 */
package com.dorvirex.question.ui.circle;

import com.lib.base.base.mvp.BasePresenter;
import com.dorvirex.api.module.question.entity.QuestionCircleEntity;

import java.util.List;

public abstract class CircleListPresenter extends BasePresenter<CircleListView> {
    public abstract List<QuestionCircleEntity> getCircles();
    public abstract void loadCircles();
    public abstract void refreshCircles();
}

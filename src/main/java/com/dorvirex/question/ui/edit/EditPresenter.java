/*
 * Abstract presenter for a question editor, bound to EditView. It loads options, submits, and
 * saves a question built from title, desc, category, circle, tags and imgs strings plus a public
 * flag.
 */
package com.dorvirex.question.ui.edit;

import com.lib.base.base.mvp.BasePresenter;

public abstract class EditPresenter extends BasePresenter<EditView> {
    public abstract void loadOptions();
    public abstract void submit();
    public abstract void saveQuestion(String title, String desc, String categoryId,
                                      String circleId, String tags, String imgs, boolean isPublic);
}

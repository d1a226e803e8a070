/*
 * Presenter contract for an answer screen, bound to AnswerView, with one abstract call that
 * submits content for a question id.
 */
package com.dorvirex.question.ui.answer;

import com.lib.base.base.mvp.BasePresenter;

public abstract class AnswerPresenter extends BasePresenter<AnswerView> {
    public abstract void submitAnswer(String questionId, String content);
}

/*
 * Edits an answer to one question. The question text and problem id come from the launching
 * intent. The toolbar's submit button unlocks once the typed answer reaches 10 characters, and the
 * answer is then sent through the presenter. A draft cached in AppCacheManager is restored when it
 * belongs to the same problem id. Leaving with text that differs from that draft asks whether to
 * save it or keep editing, and both the toolbar back and the system back key follow this
 * compare-then-prompt path.
 */
package com.dorvirex.question.ui.answer

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.dorvirex.data.cache.entity.EditAnswerCacheEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.question.R
import com.dorvirex.question.presenter.QsAnswerPresenter

/**
 * Description: 我的回答页面
 */
@Route(path = "/question/QsAnswerActivity")
class QsAnswerActivity : ToolbarMvpActivity<AnswerView, AnswerPresenter>(), AnswerView {
    private lateinit var questionTv: AppCompatTextView
    private lateinit var answerEdit: AppCompatEditText

    private var dialog: NormalDialog? = null

    private lateinit var submitBtn: AppCompatTextView

    /**
     * Read from the intent extras on each access. A missing intent, extras bundle or key gives an
     * empty string, and that value is what gets compared with the cached draft and sent on submit.
     */
    private val problemId: String
        get() = if (null != intent && null != intent.extras) {
            intent.extras?.getString("problem_id") ?: ""
        } else ""

    private val question: String
        get() = if (null != intent && null != intent.extras) {
            intent.extras?.getString("question") ?: ""
        } else ""

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_question_answer)
        questionTv = findViewById(R.id.question_tv)
        answerEdit = findViewById(R.id.answer_edit)

        questionTv.text = question

        // Keeps submitBtn's selected state in step with the text length, and the submit click
        // checks that state. Example: at 9 characters the button stays unselected with the hint
        // colour; typing a tenth selects it and switches colour, and deleting back to 9 reverses
        // it.
        answerEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (null != s) {
                    if (s.toString().length >= 10) {
                        if (!submitBtn.isSelected) {
                            submitBtn.isSelected = true
                            submitBtn.setTextColor(resources.getColor(R.color.lib_base_app_002FA1))
                        }
                    } else {
                        if (submitBtn.isSelected) {
                            submitBtn.isSelected = false
                            submitBtn.setTextColor(resources.getColor(R.color.lib_base_hint))
                        }
                    }
                }
            }
        })
        // A cached draft is restored only when it is non-empty and was saved for this same problem
        // id, with the cursor at its end, so a 25-character draft leaves the selection at 25.
        // setText fires the watcher above, so the lateinit submitBtn from initToolbar must exist
        // by then.
        val content = AppCacheManager.getInstance().editAnswer
        if (!TextUtils.isEmpty(content.content) && problemId == content.problem_id) {
            answerEdit.setText(content.content)
            answerEdit.setSelection(content.content.length)
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        // Built in code and starts unselected with the hint colour, matching a text shorter than
        // 10 characters.
        submitBtn = AppCompatTextView(this)
        submitBtn.text = resources.getString(R.string.submit)
        submitBtn.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_hint))
        submitBtn.isSelected = false

        // Submits only when the watcher has selected the button; otherwise a toast about the
        // 10-character minimum is shown.
        submitBtn.setOnClickListener {
            if (submitBtn.isSelected) {
                presenter.submitAnswer(answerEdit.text.toString(), problemId)
            } else {
                MessageUtils.showToast("回答不能少于10个字符")
            }
        }

        toolbarHelper.setTitle(resources.getString(R.string.module_question_answer))
        toolbarHelper.addRightText(submitBtn)
        // Leaves at once when the field is empty or still equals the cached draft for this problem
        // id, and asks through showExitDialog otherwise. Any exception while checking falls back
        // to closing the screen.
        toolbarHelper.setBackClickListener {
            try {
                if (TextUtils.isEmpty(answerEdit.text)) {
                    finish()
                } else {
                    val lastAnswerContent = AppCacheManager.getInstance().editAnswer
                    if (lastAnswerContent.content == answerEdit.text.toString() && lastAnswerContent.problem_id == problemId) {
                        finish()
                    } else showExitDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    override fun createPresenter(): AnswerPresenter {
        return QsAnswerPresenter()
    }

    private fun showExitDialog() {
        // Any earlier dialog is dismissed and dropped first, so repeated back presses do not stack
        // prompts.
        if (null != dialog) {
            DialogUtils.dismissSafely(dialog)
            dialog = null
        }
        val dialogContent = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = dialogContent.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = dialogContent.findViewById<AppCompatTextView>(R.id.content_tv)
        val cancelTv = dialogContent.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val sureTv = dialogContent.findViewById<AppCompatTextView>(R.id.sure_tv)

        titleTv.text = resources.getString(R.string.hint)
        contentTv.text = resources.getString(R.string.module_question_edit_answer_exit_hint)
        cancelTv.text = resources.getString(R.string.module_question_edit_answer_save_exit)
        sureTv.text = resources.getString(R.string.module_question_edit_answer_again_edit)

        // Save-and-exit stores the current text under this problem id, which the restore step and
        // the back checks later compare against, then closes the screen.
        cancelTv.setOnClickListener {
            AppCacheManager.getInstance().saveEditAnswer(EditAnswerCacheEntity(answerEdit.text.toString(), problemId))
            MessageUtils.showToast("保存成功")
            DialogUtils.dismissSafely(dialog)
            finish()
        }

        // Keep-editing only closes the dialog and leaves the text as it is.
        sureTv.setOnClickListener { DialogUtils.dismissSafely(dialog) }

        dialog = DialogUtils.createNormalDialogNotTouchable(this, dialogContent, true)

        DialogUtils.showSafely(this, dialog)
    }

    override fun onBackPressed() {
        try {
            // Unlike the toolbar back handler, an empty field here also clears the cached draft
            // before going back.
            if (TextUtils.isEmpty(answerEdit.text)) {
                AppCacheManager.getInstance().clearEditAnswer()
                super.onBackPressed()
            } else {
                val lastAnswerContent = AppCacheManager.getInstance().editAnswer
                if (lastAnswerContent.content == answerEdit.text.toString() && lastAnswerContent.problem_id == problemId) {
                    super.onBackPressed()
                } else {
                    showExitDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }

    }
}

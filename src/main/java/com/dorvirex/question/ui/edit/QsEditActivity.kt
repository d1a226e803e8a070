/*
 * Screen for writing a question: it collects the question text, a reward chosen from preset chips
 * or typed in, and an onlooker fee, plus avatar, name, circle and topic values carried in the
 * intent extras, then hands them to the presenter. The intent extras are where those context
 * values live. initData fills any empty extra from the cached draft in AppCacheManager and
 * restores empty input fields from it, and onNewIntent merges new extras and runs that step again.
 * Two text watchers keep the submit state, the character counter and the highlighted fee chip in
 * step with the fields. On back, the current values are rebuilt into an EditQuestionCacheEntity
 * and compared by toString with the cached draft to decide between leaving directly and asking to
 * save.
 */
package com.dorvirex.question.ui.edit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.view.CircleImageView
import com.dorvirex.data.cache.entity.EditQuestionCacheEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.question.R
import com.dorvirex.question.presenter.QsEditPresenter
import com.dorvirex.question.ui.kol.kolsearch.KolSearchActivity

/**
 * Activity reachable through ARouter at this path. It is both the view the presenter drives and
 * the shared click listener for the topic, kol, fee chip and rule views.
 */
@Route(path = "/question/QsEditActivity")
class QsEditActivity : ToolbarMvpActivity<EditView, EditPresenter>(),
    EditView, View.OnClickListener {
    /**
     * Toolbar text view created in initToolbar. Its isSelected flag doubles as the "question long
     * enough" state that the submit click checks.
     */
    private lateinit var submitBtn: AppCompatTextView
    private lateinit var avatarIv: CircleImageView
    private lateinit var nikeTv: AppCompatTextView

    private lateinit var qsEdit: AppCompatEditText
    private lateinit var topicSelectTv: AppCompatTextView
    private lateinit var topicLayout: View
    private lateinit var topicTv: AppCompatTextView
    private lateinit var qsInputNumTv: AppCompatTextView

    private lateinit var qsFeeEdit: AppCompatEditText
    private lateinit var qsFeeFreeTv: AppCompatTextView
    private lateinit var qsFee10Tv: AppCompatTextView
    private lateinit var qsFee50Tv: AppCompatTextView
    private lateinit var qsFee100Tv: AppCompatTextView
    private lateinit var qsFee200Tv: AppCompatTextView

    private lateinit var lookerFeeEdit: AppCompatEditText
    private lateinit var qsRuleTv: AppCompatTextView

    /**
     * Only the exit-confirm dialog is kept here, so a repeated showExitConfirm can dismiss the
     * previous one first; the rule dialog in showMessage30 is a local.
     */
    private var dialog: NormalDialog? = null
    /**
     * Each read helper returns "" when the intent, its extras or the key is absent. Callers
     * therefore test for emptiness instead of null, and initData treats "" as missing.
     */
    private fun readTopicId(): String {
        return intent?.extras?.getString("topic_id") ?: ""
    }

    private fun readTlId(): String {
        return intent?.extras?.getString("tl_id") ?: ""
    }

    private fun readAvatar(): String {
        return intent?.extras?.getString("avatar") ?: ""
    }

    private fun readCircleThumbnail(): String {
        return intent?.extras?.getString("circle_thumbnail") ?: ""
    }

    private fun readCircleId(): String {
        return intent?.extras?.getString("circle_id") ?: ""
    }

    private fun readNike(): String {
        return intent?.extras?.getString("user_name") ?: ""
    }

    private fun readTopicName(): String {
        return intent?.extras?.getString("topic_name") ?: ""
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_question_edit)
        avatarIv = findViewById<CircleImageView>(R.id.avatar_iv)
        nikeTv = findViewById<AppCompatTextView>(R.id.nike_tv)
        findViewById<View>(R.id.answer_kol_layout).setOnClickListener(this)
        qsEdit = findViewById<AppCompatEditText>(R.id.qs_edit)
        topicSelectTv = findViewById<AppCompatTextView>(R.id.topic_select_tv)
        topicLayout = findViewById<View>(R.id.topic_layout)
        topicTv = findViewById<AppCompatTextView>(R.id.topic_tv)
        qsInputNumTv = findViewById<AppCompatTextView>(R.id.qs_input_num_tv)

        qsFeeEdit = findViewById<AppCompatEditText>(R.id.qs_fee_edit)
        qsFeeFreeTv = findViewById<AppCompatTextView>(R.id.qs_fee_free_tv)
        qsFee10Tv = findViewById<AppCompatTextView>(R.id.qs_fee_10_tv)
        qsFee50Tv = findViewById<AppCompatTextView>(R.id.qs_fee_50_tv)
        qsFee100Tv = findViewById<AppCompatTextView>(R.id.qs_fee_100_tv)
        qsFee200Tv = findViewById<AppCompatTextView>(R.id.qs_fee_200_tv)

        lookerFeeEdit = findViewById<AppCompatEditText>(R.id.looker_fee_edit)
        qsRuleTv = findViewById<AppCompatTextView>(R.id.qs_rule_tv)
        // The watchers are attached before initData runs, so text restored from the draft also
        // updates the button, counter and fee chips. This one reads submitBtn, which is assigned
        // only in initToolbar; if that has not run before a text change, the lateinit access
        // throws.
        qsEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The submit button is enabled once the question has at least 10 characters
                    if (it.toString().length >= 10) {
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
                    // The counter shows the current length against 200, e.g. 37 characters gives
                    // "37/200"; the limit itself is not applied here.
                    qsInputNumTv.text = "${it.length}/200"
                }
            }
        })
        qsFeeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes the string "null", which fails toIntOrNull and lands in
                // the custom case.
                val str = s.toString()
                if (!TextUtils.isEmpty(str)) {
                    // Matching is by numeric value, so "050" still highlights the 50 chip, while
                    // "5" or non-numeric text deselects every chip through -1.
                    when (str.toIntOrNull()) {
                        0 -> {
                            updateFeeViews(0)
                        }

                        10 -> {
                            updateFeeViews(1)
                        }

                        50 -> {
                            updateFeeViews(2)
                        }

                        100 -> {
                            updateFeeViews(3)
                        }

                        200 -> {
                            updateFeeViews(4)
                        }

                        else -> {
                            updateFeeViews(-1)
                        }
                    }
                } else {
                    updateFeeViews(-1)
                }
            }
        })
        topicSelectTv.setOnClickListener(this)
        topicLayout.setOnClickListener(this)
        qsFeeFreeTv.setOnClickListener(this)
        qsFee10Tv.setOnClickListener(this)
        qsFee50Tv.setOnClickListener(this)
        qsFee100Tv.setOnClickListener(this)
        qsFee200Tv.setOnClickListener(this)
        qsRuleTv.setOnClickListener(this)
        // The span covers the whole rule string and only underlines it; taps are handled by the
        // text view's own click listener.
        val ruleContentStr = resources.getString(R.string.module_question_edit_reward_rule)
        val ruleSp = SpannableStringBuilder(ruleContentStr)
        ruleSp.setSpan(RuleSpan(), 0, ruleContentStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        qsRuleTv.text = ruleSp
        initData()
        mPresenter.loadOptions()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        submitBtn = AppCompatTextView(this)
        submitBtn.text = resources.getString(R.string.submit)
        submitBtn.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_hint))
        submitBtn.isSelected = false
        submitBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends the raw field text. The last argument is true only while the free chip is
                // visible, which setSubmitEnabled controls.
                if (submitBtn.isSelected) {
                    mPresenter.saveQuestion(
                        qsEdit.text.toString(),
                        readTlId(),
                        qsFeeEdit.text.toString(),
                        lookerFeeEdit.text.toString(),
                        readCircleId(),
                        readTopicId(),
                        qsFeeFreeTv.visibility == View.VISIBLE
                    )
                } else {
                    // Reached while isSelected is false, i.e. the question has fewer than 10
                    // characters.
                    MessageUtils.showToast("问题不能少于10个字符")
                }
            }
        })
        toolbarHelper.title = resources.getString(R.string.module_question_edit)
        toolbarHelper.addRightText(submitBtn)
        // Mirrors onBackPressed, but calls finish directly instead of super.onBackPressed.
        toolbarHelper.setBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // An empty question discards the cached draft and leaves without asking.
                    if (TextUtils.isEmpty(qsEdit.text)) {
                        AppCacheManager.getInstance().clearEditQuestion()
                        finish()
                    } else {
                        val nowEntity = EditQuestionCacheEntity(
                            readAvatar(),
                            readNike(),
                            qsEdit.text.toString(),
                            readTlId(),
                            qsFeeEdit.text.toString(),
                            lookerFeeEdit.text.toString(),
                            readCircleId(),
                            readCircleThumbnail(),
                            readTopicId(),
                            readTopicName()
                        )
                        // The comparison relies on the entity's toString. Equal strings mean
                        // nothing changed since the draft was saved, so no prompt appears.
                        if (nowEntity.toString() == AppCacheManager.getInstance().editQuestion.toString()) {
                            finish()
                        } else {
                            showExitConfirm()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }
        })
    }

    // Fills missing intent extras from the cached draft, then restores the views from it
    private fun initData() {
        val avatarStr = readAvatar()
        val nikeStr = readNike()
        val tlId = readTlId()
        val circleId = readCircleId()
        val circleThumbnail = readCircleThumbnail()
        val topicId = readTopicId()
        val topicName = readTopicName()
        val cacheEntity = AppCacheManager.getInstance().editQuestion
        // Per-key rule: a non-empty extra wins, otherwise the cached draft value is used. For
        // example, opening with only topic_id set keeps that topic and takes avatar, name, tl_id
        // and circle from the draft. putExtras merges, so unrelated extras survive.
        val bundle = Bundle()
        bundle.putString(
            "avatar", if (TextUtils.isEmpty(avatarStr)) {
                cacheEntity.avatar
            } else {
                avatarStr
            }
        )
        bundle.putString(
            "user_name", if (TextUtils.isEmpty(nikeStr)) {
                cacheEntity.nike
            } else {
                nikeStr
            }
        )
        bundle.putString(
            "tl_id", if (TextUtils.isEmpty(tlId)) {
                cacheEntity.answer_tl_id
            } else {
                tlId
            }
        )
        bundle.putString(
            "circle_id", if (TextUtils.isEmpty(circleId)) {
                cacheEntity.problem_subject_id
            } else {
                circleId
            }
        )
        bundle.putString(
            "circle_thumbnail", if (TextUtils.isEmpty(circleThumbnail)) {
                cacheEntity.circle_thumbnail
            } else {
                circleThumbnail
            }
        )
        bundle.putString(
            "topic_id", if (TextUtils.isEmpty(topicId)) {
                cacheEntity.topic_id
            } else {
                topicId
            }
        )
        bundle.putString(
            "topic_name", if (TextUtils.isEmpty(topicName)) {
                cacheEntity.topic_name
            } else {
                topicName
            }
        )
        // From here the read helpers return the merged values, which is why the code below calls
        // them again instead of using the locals above.
        intent.putExtras(bundle)
        ImageLoader.loadAvatar(this, readAvatar(), avatarIv)
        if (!TextUtils.isEmpty(readNike())) {
            nikeTv.setText(readNike())
        }
        if (!TextUtils.isEmpty(readCircleThumbnail())) {
            ImageLoader.load(this, readCircleThumbnail(), findViewById<ImageView>(R.id.circle_thumbnail_iv))
        }
        // A field is filled only while it is still empty, so a second call from onNewIntent keeps
        // what the user has typed. setSelection moves the cursor to the end of the restored text.
        val cacheQuestion = if ((qsEdit.text == null)) {
            ""
        } else {
            qsEdit.text.toString()
        }
        if (TextUtils.isEmpty(cacheQuestion)) {
            val cacheQuestion = cacheEntity.title
            if (!TextUtils.isEmpty(cacheQuestion)) {
                qsEdit.setText(cacheQuestion)
                qsEdit.setSelection(cacheQuestion.length)
            }
        }
        val cacheFee = if ((qsFeeEdit.text == null)) {
            ""
        } else {
            qsFeeEdit.text.toString()
        }
        if (TextUtils.isEmpty(cacheFee)) {
            val cacheFeeTemp = cacheEntity.reward_tlbc
            if (!TextUtils.isEmpty(cacheFeeTemp)) {
                qsFeeEdit.setText(cacheFeeTemp)
                qsFeeEdit.setSelection(cacheFeeTemp.length)
            }
        }
        val cacheLookerFee = if ((lookerFeeEdit.text == null)) {
            ""
        } else {
            lookerFeeEdit.text.toString()
        }
        if (TextUtils.isEmpty(cacheLookerFee)) {
            val cacheLookerFeeTemp = cacheEntity.onlooker_tlbc
            if (!TextUtils.isEmpty(cacheLookerFeeTemp)) {
                lookerFeeEdit.setText(cacheLookerFeeTemp)
                lookerFeeEdit.setSelection(cacheLookerFeeTemp.length)
            }
        }
        // The topic row is shown only when a topic id exists; the id is also kept in topicTv's
        // tag.
        if (!TextUtils.isEmpty(readTopicId())) {
            topicLayout.visibility = View.VISIBLE
            topicTv.text = readTopicName()
            topicTv.tag = readTopicId()
        }
    }

    /**
     * Renders the rule text as HTML in a dialog built with the not-touchable helper; the close
     * icon dismisses it.
     */
    override fun showMessage30(rule: String) {
        val dialogView = layoutInflater.inflate(R.layout.module_question_rule_dialog, null)
        val closeIv = dialogView.findViewById<AppCompatImageView>(R.id.close_iv)
        HtmlUtils.showHtml(dialogView.findViewById<AppCompatTextView>(R.id.rule_tv), rule)
        val dialog = DialogUtils.createNormalDialogNotTouchable(this, dialogView, true)
        closeIv.setOnClickListener(DismissOnClickListener(dialog))
        DialogUtils.showSafely(this, dialog)
    }

    /**
     * Toggles the free and 200 chips in opposite ways: true shows free and hides 200, false does
     * the reverse. The free chip's visibility later becomes the flag passed to saveQuestion.
     */
    override fun setSubmitEnabled(show: Boolean) {
        qsFeeFreeTv.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        qsFee200Tv.visibility = if (show) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Holds the dialog so the close icon dismisses exactly the one it was built with.
     */
    private class DismissOnClickListener(
        private val dialog: NormalDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            DialogUtils.dismissSafely(dialog)
        }
    }

    // index: 0 = free, 1 = 10, 2 = 50, 3 = 100, 4 = 200, -1 = custom amount
    private fun updateFeeViews(index: Int) {
        // Free hides the onlooker fee input and both hints. Any other index, including -1, shows
        // them.
        if (index == 0) {
            lookerFeeEdit.visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.looker_fee_hint_tv).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.qs_hint_tv).visibility = View.GONE
        } else {
            lookerFeeEdit.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.looker_fee_hint_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.qs_hint_tv).visibility = View.VISIBLE
        }
        // Each chip compares against a different index, so at most one is selected and -1 selects
        // none.
        qsFeeFreeTv.isSelected = (index == 0)
        qsFee10Tv.isSelected = (index == 1)
        qsFee50Tv.isSelected = (index == 2)
        qsFee100Tv.isSelected = (index == 3)
        qsFee200Tv.isSelected = (index == 4)
    }

    private fun showExitConfirm() {
        // Dismissing the earlier dialog first keeps repeated back presses from stacking dialogs.
        if (dialog != null) {
            DialogUtils.dismissSafely(dialog)
            dialog = null
        }
        val dialogView = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = dialogView.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = dialogView.findViewById<AppCompatTextView>(R.id.content_tv)
        val noBtn = dialogView.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val yesBtn = dialogView.findViewById<AppCompatTextView>(R.id.sure_tv)
        titleTv.text = resources.getString(R.string.hint)
        contentTv.text = resources.getString(R.string.module_question_edit_answer_exit_hint)
        noBtn.text = resources.getString(R.string.module_question_edit_answer_save_exit)
        yesBtn.text = resources.getString(R.string.module_question_edit_answer_again_edit)
        // Saves the current values as the new draft, then exits. A later open restores them
        // through initData.
        noBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val newCacheEntity = EditQuestionCacheEntity(
                    readAvatar(),
                    readNike(),
                    qsEdit.text.toString(),
                    readTlId(),
                    qsFeeEdit.text.toString(),
                    lookerFeeEdit.text.toString(),
                    readCircleId(),
                    readCircleThumbnail(),
                    readTopicId(),
                    readTopicName()
                )
                AppCacheManager.getInstance().saveEditQuestion(newCacheEntity)
                MessageUtils.showToast("保存成功")
                DialogUtils.dismissSafely(dialog)
                finish()
            }
        })
        // Only closes the dialog, so editing continues with nothing saved.
        yesBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogUtils.dismissSafely(dialog)
            }
        })
        dialog = DialogUtils.createNormalDialogNotTouchable(this, dialogView, true)
        DialogUtils.showSafely(this, dialog)
    }

    override fun createPresenter(): EditPresenter {
        return QsEditPresenter()
    }

    /**
     * Three outcomes: an empty question clears the draft and exits, a question unchanged from the
     * draft exits, anything else asks for confirmation.
     */
    override fun onBackPressed() {
        try {
            if (TextUtils.isEmpty(qsEdit.text)) {
                AppCacheManager.getInstance().clearEditQuestion()
                super.onBackPressed()
                return
            }
            val nowCacheEntity = EditQuestionCacheEntity(
                readAvatar(),
                readNike(),
                qsEdit.text.toString(),
                readTlId(),
                qsFeeEdit.text.toString(),
                lookerFeeEdit.text.toString(),
                readCircleId(),
                readCircleThumbnail(),
                readTopicId(),
                readTopicName()
            )
            if (nowCacheEntity.toString() == AppCacheManager.getInstance().editQuestion.toString()) {
                super.onBackPressed()
                return
            }
            showExitConfirm()
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.topic_select_tv -> {
                val bundle = Bundle()
                bundle.putInt("searchType", 1)
                ARouter.getInstance().build("/search/SearchActivity")
                    .with(bundle)
                    .navigation()
            }

            // Tapping the topic row removes the topic. It hides the row and writes empty strings
            // into the extras, so submit and later draft saves carry no topic. Because initData
            // treats empty as missing, a later onNewIntent refills the topic from the cached draft
            // if the draft holds one.
            R.id.topic_layout -> {
                topicLayout.visibility = View.GONE
                topicTv.text = ""
                topicTv.tag = ""
                val bundle = Bundle(intent.extras).apply {
                    putString("topic_id", "")
                    putString("topic_name", "")
                }
                intent.putExtras(bundle)
            }

            R.id.answer_kol_layout -> {
                navigateTo(KolSearchActivity::class.java)
            }

            // The chips only set the fee text; the fee watcher then highlights the chip and
            // toggles the onlooker field. Each selection index equals the text length, placing the
            // cursor at the end.
            R.id.qs_fee_free_tv -> {
                qsFeeEdit.setText("0")
                qsFeeEdit.setSelection(1)
            }

            R.id.qs_fee_10_tv -> {
                qsFeeEdit.setText("10")
                qsFeeEdit.setSelection(2)
            }

            R.id.qs_fee_50_tv -> {
                qsFeeEdit.setText("50")
                qsFeeEdit.setSelection(2)
            }

            R.id.qs_fee_100_tv -> {
                qsFeeEdit.setText("100")
                qsFeeEdit.setSelection(3)
            }

            R.id.qs_fee_200_tv -> {
                qsFeeEdit.setText("200")
                qsFeeEdit.setSelection(3)
            }

            // Tapping the rule text calls the presenter's submit; the span's own onClick does
            // nothing.
            R.id.qs_rule_tv -> {
                mPresenter.submit()
            }

            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // putExtras(Intent) copies the new intent's extras into the current one. Keys it carries
        // replace old values and the rest remain, e.g. a returned topic_id and topic_name replace
        // the topic while tl_id is kept. If getIntent is null, the new intent is used as is, and
        // initData then refreshes the views.
        setIntent(getIntent()?.putExtras(intent) ?: intent)
        initData()
    }

    /**
     * Span that only forces an underline; its onClick is empty.
     */
    class RuleSpan internal constructor() : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }

        override fun onClick(v: View) {
        }
    }
}

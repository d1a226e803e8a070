/*
 * Renders the detail screen for one medal and lets the user toggle whether it is shown publicly or
 * share it. setupImmersive binds the views and asks the presenter to load medals, and
 * showMedalDetail renders the entity it is given. showMedalDetail finds the highest received
 * level, wires the toggle, share buttons and three tier images, then draws that level through
 * showMedal. showMedal and the helpers below it map levels 1, 2 and 3 to the copper, silver and
 * gold image URL, level icon and summary. Sharing first asks for storage permission, then passes
 * the level's data in a Bundle to the share screen.
 */
package com.dorvirex.author.ui.medal

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.author.entity.MedalDetailEntity
import com.dorvirex.author.R
import com.dorvirex.author.presenter.MedalDetailPresenter
import com.dorvirex.author.ui.medal.share.MedalDetailShareActivity
import com.dorvirex.data.AppRouter

/**
 * Reached through ARouter by this path string, not by the class name.
 */
@Route(path = "/author/PersonalMedalDetailActivity")
class MedalDetailActivity : ToolbarMvpActivity<MedalView, MedalPresenter>(), MedalView {
    private lateinit var mCurrentMedalIv: AppCompatImageView
    private lateinit var mCurrentMedalTv: AppCompatTextView
    private lateinit var mTimeTv: AppCompatTextView
    private lateinit var mMedalIv1: AppCompatImageView
    private lateinit var mMedalIv2: AppCompatImageView
    private lateinit var mMedalIv3: AppCompatImageView
    private lateinit var mMedalDescribeTv: AppCompatTextView
    private lateinit var mShowSetTv: AppCompatTextView
    private lateinit var mShareTv: AppCompatTextView

    /**
     * The lookups follow setLayoutRes, and loadMedals is called last, so every lateinit view is
     * assigned before any rendering touches it.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setLayoutRes(R.layout.module_author_medal_detail)
        mCurrentMedalIv = findViewById(R.id.current_medal_iv)
        mCurrentMedalTv = findViewById(R.id.current_medal_tv)
        mTimeTv = findViewById(R.id.time_tv)
        mMedalIv1 = findViewById(R.id.medal_iv1)
        mMedalIv2 = findViewById(R.id.medal_iv2)
        mMedalIv3 = findViewById(R.id.medal_iv3)
        mMedalDescribeTv = findViewById(R.id.medal_describe_tv)
        mShowSetTv = findViewById(R.id.set_tv)
        mShareTv = findViewById(R.id.share_tv)
        presenter.loadMedals()
    }

    /**
     * Shows a toast, then flips the toggle between its two states by reading isSelected. Selected
     * means the medal is currently shown publicly. AppRouter.refreshUserData runs afterwards so
     * user data picks up the change.
     */
    override fun showLoading2() {
        MessageUtils.showToast("设置成功")
        if (mShowSetTv.isSelected) {
            mShowSetTv.text = "设置对外显示勋章"
            mShowSetTv.isSelected = false
        } else {
            mShowSetTv.text = "取消对外显示"
            mShowSetTv.isSelected = true
        }
        AppRouter.refreshUserData(this)
    }


    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setToolbarBackground(Color.TRANSPARENT)
    }

    override fun createPresenter(): MedalPresenter {
        return MedalDetailPresenter()
    }

    override fun showMedalDetail(entity: MedalDetailEntity) {
        // Without a name or medal_id there is nothing to render, so the screen closes.
        if (entity.name.isNullOrEmpty() || entity.medal_id.isNullOrEmpty()) {
            finish()
            return
        }
        // Changes the existing layout params in place, making the header background as tall as the
        // status bar.
        findViewById<View>(R.id.header_bg_iv).layoutParams.height =
            DensityUtils.getStatusBarHeight(this)
        mCurrentMedalTv.text = entity.name
        //当前最高等级
        val receiveData = entity.receive_data
        // Starting at 1 means an empty list still shows level 1. For medal_type values [1, 3] the
        // result is 3; a value above 3, such as 5, passes through unchanged.
        var medalLevel = 1
        entity.receive_data.forEach {
            medalLevel = medalLevel.coerceAtLeast(it.medal_type)
        }
        // With no received entries, both the toggle and the share button are hidden.
        if (receiveData.isNullOrEmpty()) {
            mShowSetTv.visibility = View.GONE
            mShareTv.visibility = View.GONE
        } else {
            mShowSetTv.visibility = View.VISIBLE
            mShareTv.visibility = View.VISIBLE
            // Adds a second share entry in the toolbar that takes the same permission-then-share
            // path as mShareTv.
            val shareTv = AppCompatTextView(this).apply {
                text = "分享"
                setTextColor(DisplayUtils.getColorCompat(this@MedalDetailActivity,R.color.lib_base_white))
                setOnClickListener {
                    getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            // medalLevel is captured here, so sharing always uses the highest
                            // received level, even after a different tier has been tapped.
                            openShare(medalLevel, entity)
                        }
                    })
                }
            }
            toolbarHelper.addRightText(shareTv)
            // Only is_show == 1 starts the toggle selected; any other value starts it unselected.
            if (entity.user_data.is_show == 1) {
                mShowSetTv.text = "取消对外显示"
                mShowSetTv.isSelected = true
            } else {
                mShowSetTv.text = "设置对外显示勋章"
                mShowSetTv.isSelected = false
            }

            mShowSetTv.addClickScale()
            mShowSetTv.setOnClickListener {
                // Sends the opposite of the current state. The label is not changed here; only
                // showLoading2 flips it.
                presenter.refresh(!mShowSetTv.isSelected)
            }
            mShareTv.addClickScale()
            mShareTv.setOnClickListener {
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        openShare(medalLevel, entity)
                    }
                })
            }
        }
        // The three fields load into tier views 1, 2 and 3 in that order. If moren_icon is null,
        // the tier views keep whatever the layout gives them.
        if (entity.moren_icon != null) {
            ImageLoader.loadDefault(this, entity.moren_icon?.Cu, mMedalIv1)
            ImageLoader.loadDefault(this, entity.moren_icon?.Ag, mMedalIv2)
            ImageLoader.loadDefault(this, entity.moren_icon?.Au, mMedalIv3)
        }
        // Each tier can be previewed whether or not it was received; showMedal decides which
        // version to display.
        mMedalIv1.setOnClickListener {
            showMedal(1, entity)
        }
        mMedalIv2.setOnClickListener {
            showMedal(2, entity)
        }
        mMedalIv3.setOnClickListener {
            showMedal(3, entity)
        }
        showMedal(medalLevel, entity)
    }


    /**
     * Levels 1 to 3 select exactly one tier view. Any other level leaves the selection as it was
     * but still uses the fallbacks in the helpers.
     */
    private fun showMedal(medalLevel: Int, medal: MedalDetailEntity) {
        mCurrentMedalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, levelIconOf(medalLevel), 0)
        when (medalLevel) {
            1 -> {
                mMedalIv1.isSelected = true
                mMedalIv2.isSelected = false
                mMedalIv3.isSelected = false
            }

            2 -> {
                mMedalIv1.isSelected = false
                mMedalIv2.isSelected = true
                mMedalIv3.isSelected = false
            }

            3 -> {
                mMedalIv1.isSelected = false
                mMedalIv2.isSelected = false
                mMedalIv3.isSelected = true
            }
        }
        val receiveData = medal.receive_data
        // A received level shows its tier image, the date it was received and a description
        // prefixed with the user's name. Otherwise the unreceived image and the plain summary are
        // shown.
        if (hasReceivedMedal(medalLevel, receiveData)) {
            ImageLoader.loadDefault(this, iconUrlOf(medalLevel, medal), mCurrentMedalIv)
            // Reads the entry whose medal_type equals the level, wherever it sits in the list.
            mTimeTv.text = DateUtils.formatDate(receiveData.first { it.medal_type == medalLevel }.created_ts) + "获得"
            // The span covers only the bracketed name. For user_name "Li", the prefix "[Li]" has
            // length 4, so indices 0 to 4 are coloured.
            val describeBuilder = SpannableStringBuilder("[${medal.user_data.user_name}]${describeOf(medalLevel, medal)}")
            describeBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.lib_base_app_002FA1)), 0,
                "[${medal.user_data.user_name}]".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mMedalDescribeTv.text = describeBuilder
        } else {
            // The unreceived image is shown whatever the level, and the description has no name
            // prefix.
            ImageLoader.loadDefault(this, medal.unreceived_img_url, mCurrentMedalIv)
            mTimeTv.text = "未获得"
            mMedalDescribeTv.text = describeOf(medalLevel, medal)
        }
    }

    /**
     * Returns true at the first entry whose medal_type matches the level, and false for an empty
     * list.
     */
    private fun hasReceivedMedal(medalLevel: Int, receiveData: List<MedalDetailEntity.ReceiveItem>): Boolean {
        receiveData.forEach {
            if (medalLevel == it.medal_type) {
                return true
            }
        }
        return false
    }

    /**
     * Any level outside 1 to 3 gets the unreceived image.
     */
    private fun iconUrlOf(medalLevel: Int, medal: MedalDetailEntity): String {
        return when (medalLevel) {
            1 -> medal.copper_img_url
            2 -> medal.silver_img_url
            3 -> medal.gold_img_url
            else -> medal.unreceived_img_url
        }
    }

    /**
     * Any level outside 1 to 3 falls back to the level-1 icon.
     */
    private fun levelIconOf(medalLevel: Int): Int {
        return when (medalLevel) {
            1 -> R.drawable.ic_medal_level1
            2 -> R.drawable.ic_medal_level2
            3 -> R.drawable.ic_medal_level3
            else -> R.drawable.ic_medal_level1
        }

    }

    /**
     * Any level outside 1 to 3 gives an empty description.
     */
    private fun describeOf(medalLevel: Int, medal: MedalDetailEntity): String {
        return when (medalLevel) {
            1 -> medal.copper_summary
            2 -> medal.silver_summary
            3 -> medal.gold_summary
            else -> ""
        }
    }

    /**
     * The level-dependent URL, icon resource id and summary come from the same helpers showMedal
     * uses, so the shared card matches the on-screen rendering for that level.
     */
    private fun openShare(medalLevel: Int, medal: MedalDetailEntity) {
        val bundle = Bundle()
        bundle.putString("medal_icon_url", iconUrlOf(medalLevel, medal))
        bundle.putInt("medal_level_icon", levelIconOf(medalLevel))
        bundle.putString("medal_name", medal.name)
        bundle.putString("user_avatar", medal.user_data.avatar)
        bundle.putString("user_nike", medal.user_data.user_name)
        bundle.putString("describe", describeOf(medalLevel, medal))
        navigateWithBundle(MedalDetailShareActivity::class.java, bundle)
    }
}

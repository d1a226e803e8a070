/*
 * Shows the signed-in user's profile fields from the session cache and routes each row tap to an
 * editor screen, a clipboard copy or an image picker. refreshUserInfo fills the text and avatar
 * from UserSession. It runs once during setup and again whenever a UserInfoModifyEvent arrives on
 * the main thread, which needs the EventBus registration made in setupImmersive and undone in
 * onDestroy. A picked image path goes to the presenter. When the view callback returns a new
 * avatar value, it is saved to the session and the same event is posted, so this screen redraws
 * itself along with any other subscriber.
 */
package com.dorvirex.user.ui.userinfo

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.IntegerCallback
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ClipboardUtil
import com.lib.base.view.CircleImageView
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.user.R
import com.dorvirex.user.presenter.AvatarModifyPresenter
import com.dorvirex.user.ui.userinfo.intro.IntroModifyActivity
import com.dorvirex.user.ui.userinfo.nike.NikeModifyActivity
import com.dorvirex.user.ui.userinfo.realname.RealNameStatusActivity
import com.dorvirex.user.ui.userinfo.wallet.WalletModifyActivity
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.ImageSingleWrapper
import com.yanzhenjie.album.api.widget.Widget
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Route path used by ARouter. The class is both the MVP view for the avatar presenter and the
 * shared click listener for every profile row.
 */
@Route(path = "/user/UserInfoActivity")
class UserInfoActivity : ToolbarMvpActivity<UserInfoView, UserInfoPresenter>()
    , UserInfoView, View.OnClickListener {
    private lateinit var avatarLayout: LinearLayout
    private lateinit var avatarImage: CircleImageView
    private lateinit var nikeLayout: LinearLayout
    private lateinit var nikeText: AppCompatTextView
    private lateinit var idLayout: LinearLayout
    private lateinit var idText: AppCompatTextView
    private lateinit var introLayout: LinearLayout
    private lateinit var introText: AppCompatTextView
    private lateinit var realNameLayout: LinearLayout
    private lateinit var realNameText: AppCompatTextView
    private lateinit var accountLayout: LinearLayout
    private lateinit var accountText: AppCompatTextView
    private lateinit var walletLayout: LinearLayout
    private lateinit var walletText: AppCompatTextView
    /**
     * Reused buffer of non-empty picked image paths, cleared on each picker result; only its first
     * entry is passed on.
     */
    private val mPaths = ArrayList<String>()

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Registered at the start of setup so the subscriber method can receive events until the
        // matching unregister in onDestroy.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.module_user_activity_user_info)
        avatarLayout = findViewById(R.id.avatar_layout)
        avatarImage = findViewById(R.id.avatar_iv)
        nikeLayout = findViewById(R.id.nike_layout)
        nikeText = findViewById(R.id.nike_tv)
        idLayout = findViewById(R.id.id_layout)
        idText = findViewById(R.id.id_tv)
        introLayout = findViewById(R.id.intro_layout)
        introText = findViewById(R.id.intro_tv)
        realNameLayout = findViewById(R.id.real_name_layout)
        realNameText = findViewById(R.id.real_name_tv)
        accountLayout = findViewById(R.id.account_layout)
        accountText = findViewById(R.id.account_tv)
        walletLayout = findViewById(R.id.wallet_layout)
        walletText = findViewById(R.id.wallet_tv)

        avatarLayout.setOnClickListener(this)
        nikeLayout.setOnClickListener(this)
        idLayout.setOnClickListener(this)
        introLayout.setOnClickListener(this)
        // The intro text view has its own listener too, and both ids lead to the same editor in
        // onClick.
        introText.setOnClickListener(this)
        realNameLayout.setOnClickListener(this)
        accountLayout.setOnClickListener(this)
        walletLayout.setOnClickListener(this)

        // Initial fill; later refreshes come only through userInfoModifyEvent.
        refreshUserInfo()
    }

    /**
     * Reads the cached user on every call rather than holding a copy, so whatever was last saved
     * to UserSession is shown.
     */
    private fun refreshUserInfo() {
        val userInfo = UserSession.instance.userInfo
        val userAvatar = userInfo.avatar
        ImageLoader.loadImage(this, userAvatar, avatarImage)
        nikeText.text = userInfo.nickname
        idText.text = userInfo.tl_id.toString()
        introText.text = userInfo.intro
        // isVerified decides both the label and its color: the hint color when verified, the other
        // color resource otherwise.
        realNameText.text = if (UserSession.instance.isVerified()) "已实名" else "未实名"
        realNameText.setTextColor(
            if (UserSession.instance.isVerified()) resources.getColor(R.color.lib_base_hint)
            else resources.getColor(R.color.lib_base_app_FF7B00)
        )
        accountText.text = userInfo.phone
        // TextUtils.isEmpty treats null and an empty string alike, so a missing address shows the
        // not-set label. The address itself is never displayed, only whether one exists.
        walletText.text = if (TextUtils.isEmpty(userInfo.wallet_address))
            "未设置"
        else "已设置"
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_info))
    }

    /**
     * The view declares UserInfoPresenter as its presenter type, and an AvatarModifyPresenter
     * instance is supplied here.
     */
    override fun createPresenter(): UserInfoPresenter {
        return AvatarModifyPresenter()
    }

    /**
     * Whatever its name, this stores the received string as the avatar, saves the session and
     * posts UserInfoModifyEvent. This activity's own subscriber then reloads the image through
     * refreshUserInfo.
     */
    override fun showNickname(avatar: String) {
        val userInfo = UserSession.instance.userInfo
        userInfo.avatar = avatar
        UserSession.instance.saveUserInfo(userInfo)
        EventBus.getDefault().post(UserInfoModifyEvent())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avatar_layout -> {
                // The dialog reports the choice as an integer. Values 1 and 2 both open the same
                // picker, and any other value does nothing.
                DialogUtils.showSelectImageDialogWithDismiss(this, object : IntegerCallback {
                    override fun onInteger(integer: Int) {
                        if (integer == 1) {
                            launchAvatarPicker()
                        } else if (integer == 2) {
                            launchAvatarPicker()
                        }
                    }
                })
            }
            R.id.nike_layout -> {
                navigateTo(NikeModifyActivity::class.java)
            }
            R.id.id_layout -> {
                // Copies the same tl_id value that idText shows, converted to a string.
                ClipboardUtil.copyText(UserSession.instance.userInfo.tl_id.toString())
                MessageUtils.showToast("已成功复制到剪切板")
            }
            R.id.intro_layout -> {
                navigateTo(IntroModifyActivity::class.java)
            }
            R.id.intro_tv -> {
                navigateTo(IntroModifyActivity::class.java)
            }
            R.id.real_name_layout -> {
                // Unverified users go to the verification flow by route path; verified users see
                // the status screen instead.
                if (!UserSession.instance.isVerified()) {
                    ARouter.getInstance()
                        .build("/user/RealNameActivity")
                        .navigation()
                } else navigateTo(RealNameStatusActivity::class.java)
            }
            R.id.account_layout -> {

            }
            R.id.wallet_layout -> {
                navigateTo(WalletModifyActivity::class.java)
            }
        }
    }

    /**
     * Stateless, so one object instance serves every picker launch; it only shows a cancellation
     * toast.
     */
    private object CancelCallback : Action<String> {
        override fun onAction(s: String) {
            MessageUtils.showToast("操作已取消")
        }

    }

    private fun launchAvatarPicker() {
        val widget = Widget.newDarkBuilder(this).title("选择图片")
            .statusBarColor(Color.parseColor("#333333"))
            .toolBarColor(Color.parseColor("#333333"))
            .navigationBarColor(Color.parseColor("#333333"))
            .build()
        // The singleChoice result is cast to ImageSingleWrapper so the camera and column options
        // can be set. The camera entry is enabled and the grid shows 3 columns.
        var albumSingle = Album.image(this).singleChoice() as ImageSingleWrapper
        albumSingle = albumSingle.camera(true)
            .columnCount(3)
        albumSingle.widget(widget).onResult(object : Action<ArrayList<AlbumFile>> {
            override fun onAction(films: ArrayList<AlbumFile>) {
                // Empty paths are dropped. For example, results with paths "" and "/a.jpg" leave
                // mPaths as ["/a.jpg"], which goes to presenter.updateUserInfo, while a result
                // holding only empty paths leads to the error toast.
                mPaths.clear()
                //判断图片是否为空
                for (albumFile in films) {
                    if (!TextUtils.isEmpty(albumFile.path)) mPaths.add(albumFile.path)
                }
                if (mPaths.size > 0) {
                    presenter.updateUserInfo(mPaths[0])
                } else {
                    MessageUtils.showToast("您选择的图片出错了，请重新选择")
                }
            }

        }).onCancel(CancelCallback)
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setupImmersive so the destroyed activity stops receiving
        // events.
        EventBusHelper.unregister(this)
    }

    /**
     * MAIN delivery lets refreshUserInfo update views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoModifyEvent(event: UserInfoModifyEvent) {
        refreshUserInfo()
    }

}

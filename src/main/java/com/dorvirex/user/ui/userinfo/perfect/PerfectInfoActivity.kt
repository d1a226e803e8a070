/*
 * Screen for completing the user's profile with a nickname and an avatar image. setupImmersive
 * builds the view from the binding, seeds the avatar and nickname from UserSession, and attaches a
 * text watcher that reruns validateNickname on each edit. The confirm button's selected state is
 * the shared validity flag: it is recomputed after every edit and after every avatar pick, and
 * onClick only passes the name and avatarUrl to the presenter while it is set. When the presenter
 * reports success through onProfileSaved, the values are written back to UserSession, a
 * UserInfoModifyEvent is posted and the screen closes.
 */
package com.dorvirex.user.ui.userinfo.perfect

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.CharUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.IntegerCallback
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.databinding.ModuleUserActivityPerfectInfoBinding
import com.dorvirex.user.presenter.PerfectInfoPresenter
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget
import org.greenrobot.eventbus.EventBus

@Route(path = "/user/PerfectInfoActivity")
class PerfectInfoActivity : ToolbarMvpActivity<PerfectView, PerfectPresenter>(), PerfectView,
    View.OnClickListener {
    private lateinit var viewBinding: ModuleUserActivityPerfectInfoBinding
    /**
     * Holds either the session's stored avatar or the local path of the most recently picked
     * image. It is empty until setupImmersive loads it, and while it is empty validation fails.
     */
    private var avatarUrl: String = ""
    /**
     * Non-empty paths from the most recent pick; it is cleared on each result, so index 0 always
     * comes from the current selection.
     */
    private val imagePathList: ArrayList<String> = ArrayList()

    /**
     * Keeps only wide chars (counted twice), letters, digits, '.' and '_' up to a length of 20;
     * the input is valid when both values are set and the filtered length is at least 4.
     */
    private fun validateNickname(nickName: String?, avatar: String?): Boolean {
        // The cursor is hidden while the field is empty.
        viewBinding.nickEdit.isCursorVisible = !nickName.isNullOrEmpty()
        if (nickName.isNullOrEmpty() || avatar.isNullOrEmpty()) {
            return false
        }
        val result = StringBuilder()
        var len = 0
        // Each accepted char adds 1 to len, or 2 when CharUtils.isWide accepts it; any other char
        // is dropped. For "ab!c" the result is "abc" with len 3, so the check fails; "abcd" gives
        // len 4 and passes.
        for (c in nickName.toCharArray()) {
            // The limit is checked before each char, so once len reaches 20 the remaining chars
            // are cut off.
            if (len >= 20) {
                break
            }
            if (CharUtils.isWide(c)) {
                len += 2
                result.append(c)
            } else if (CharUtils.isLetter(c) || CharUtils.isDigit(c) || c == '.' || c == '_') {
                ++len
                result.append(c)
            }
        }
        val newName = result.toString()
        // setText fires the text watcher again. The second pass gets text that is already
        // filtered, which filters to itself, so setText is not called a second time. setSelection
        // keeps the cursor at the end of the text.
        if (newName != nickName) {
            viewBinding.nickEdit.setText(newName)
            viewBinding.nickEdit.setSelection(newName.length)
        }
        return len >= 4
    }

    private fun pickAvatar() {
        Album.image(this)
            .singleChoice()
            .camera(true)
            .columnCount(3)
            .widget(
                Widget.newDarkBuilder(this)
                    .title("选择图片")
                    .statusBarColor(Color.parseColor("#333333"))
                    .toolBarColor(Color.parseColor("#333333"))
                    .navigationBarColor(Color.parseColor("#333333"))
                    .build()
            )
            .onResult(object : Action<ArrayList<AlbumFile>> {
                override fun onAction(result: ArrayList<AlbumFile>) {
                    imagePathList.clear()
                    for (albumFile in result) {
                        if (!TextUtils.isEmpty(albumFile.path)) {
                            imagePathList.add(albumFile.path)
                        }
                    }
                    // An empty result, or one whose files all lack a path, shows an error toast
                    // and leaves avatarUrl unchanged.
                    if (imagePathList.size > 0) {
                        avatarUrl = imagePathList[0]
                        ImageLoader.loadAvatar(this@PerfectInfoActivity, avatarUrl, viewBinding.avatarIv)
                        // A new avatar can make the current nickname pass, so the button state is
                        // recomputed here as well as on text edits.
                        viewBinding.sureTv.isSelected =
                            validateNickname(viewBinding.nickEdit.text.toString(), avatarUrl)
                    } else {
                        MessageUtils.showToast("您选择的图片出错了，请重新选择")
                    }
                }
            })
            .onCancel(CancelAction)
            .start()
    }

    /**
     * Shared cancel handler: cancelling the picker only shows a toast and changes no state.
     */
    private object CancelAction : Action<String> {
        override fun onAction(result: String) {
            MessageUtils.showToast("操作已取消")
        }
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewBinding = ModuleUserActivityPerfectInfoBinding.inflate(layoutInflater)
        viewControl.setContentView(viewBinding.root)
        addClickScale(viewBinding.avatarIv)
        viewBinding.avatarIv.setOnClickListener(this)
        addClickScale(viewBinding.sureTv)
        viewBinding.sureTv.setOnClickListener(this)
        // The watcher is registered before the nickname is filled in, so the setText below also
        // runs validation.
        viewBinding.nickEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewBinding.sureTv.isSelected = validateNickname(s.toString(), avatarUrl)
            }
        })
        // avatarUrl must be set before setText on the nickname, because the watcher validates
        // against it.
        avatarUrl = UserSession.getInstance().userInfo.avatar
        val name = UserSession.getInstance().userInfo.nickname
        val isDefaultName = UserSession.getInstance().isDefaultNickname(name)
        // A real nickname is placed in the field, which also sets the button state through the
        // watcher. A default nickname leaves the field empty and the button unselected.
        if (!isDefaultName) {
            viewBinding.nickEdit.setText(name)
            viewBinding.nickEdit.setSelection(viewBinding.nickEdit.text?.length ?: 0)
        } else {
            viewBinding.sureTv.isSelected = false
            MessageUtils.showToast("为了您的账号完全，请完善您的用户昵称和头像")
        }
        ImageLoader.loadAvatar(this, avatarUrl, viewBinding.avatarIv)
        if (UserSession.getInstance().isProfileHintDue()) {
            MessageUtils.showToast("为了您的账号完全，请完善您的用户昵称和头像")
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
    }

    override fun createPresenter(): PerfectPresenter {
        return PerfectInfoPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avatar_iv -> {
                DialogUtils.showSelectImageDialogWithDismiss(this, object : IntegerCallback {
                    override fun onInteger(value: Int) {
                        if (value == 1) {
                            pickAvatar()
                        } else if (value == 2) {
                            pickAvatar()
                        }
                    }
                })
            }
            R.id.sure_tv -> {
                // isSelected holds the last validation result. When it is unset, a message appears
                // only for a missing avatar; an invalid nickname with an avatar set gets no
                // message.
                if (viewBinding.sureTv.isSelected) {
                    presenter.savePerfectInfo(viewBinding.nickEdit.text.toString(), avatarUrl)
                } else {
                    if (avatarUrl.isNullOrEmpty()) {
                        showMessage("请先上传您的头像")
                    }
                }
            }
        }
    }

    /**
     * Called once saving succeeds. An empty avatar keeps the stored one, and the nickname is read
     * back from the field. The session is then saved, listeners are notified through EventBus, and
     * the screen closes.
     */
    override fun onProfileSaved(avatar: String) {
        val infoEntity = UserSession.getInstance().userInfo
        if (avatar.isNotEmpty()) {
            infoEntity.avatar = avatar
        }
        infoEntity.nickname = viewBinding.nickEdit.text.toString()
        UserSession.getInstance().saveUserInfo(infoEntity)
        EventBus.getDefault().post(UserInfoModifyEvent())
        this.finish()
    }
}

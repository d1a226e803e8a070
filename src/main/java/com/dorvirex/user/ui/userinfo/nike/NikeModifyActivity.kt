/*
 * Lets the user edit the nickname, cleaning the input on every change before it can be saved. The
 * text watcher calls filterNickname, which drops disallowed characters, caps the text by weight
 * and writes the cleaned text back into the field. The save button stays selected only while the
 * kept text weighs at least 4. The field is prefilled from UserSession unless the stored name is a
 * default one. showNickname stores the given name, posts UserInfoModifyEvent and closes the
 * screen.
 */
package com.dorvirex.user.ui.userinfo.nike

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.animation.CharUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.NikeModifyPresenter
import org.greenrobot.eventbus.EventBus

class NikeModifyActivity : ToolbarMvpActivity<NikeView, NikePresenter>(), NikeView, View.OnClickListener {

    private lateinit var nikeEdit: AppCompatEditText
    private lateinit var saveBtn: AppCompatTextView

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_modify_nike)

        nikeEdit = findViewById(R.id.nike_edit)
        saveBtn = findViewById(R.id.save_tv)

        nikeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Validation also rewrites the field, so by the time onClick reads nikeEdit its
                // text is already filtered.
                saveBtn.isSelected = isNicknameValid(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        saveBtn.addClickScale()
        saveBtn.setOnClickListener(this)

        val nickname = UserSession.getInstance().getUserInfo().nickname
        // A default nickname is not offered for editing: the field starts empty and saving stays
        // blocked until valid text is typed.
        val isDefault = UserSession.getInstance().isDefaultNickname(nickname)
        if (!isDefault) {
            nikeEdit.setText(nickname)
            nikeEdit.setSelection(nikeEdit.text?.length ?: 0)
        } else {
            saveBtn.isSelected = false
        }


    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_info_nike))
    }

    override fun createPresenter(): NikePresenter {
        return NikeModifyPresenter()
    }

    private fun isNicknameValid(nickname: String?): Boolean {
        val nicNname = filterNickname(nickname)
        return !TextUtils.isEmpty(nicNname)
    }

    // Keeps only allowed characters up to a weight of 20 (double-width characters weigh 2);
    // returns "" when the kept text weighs less than 4.
    private fun filterNickname(nickname: String?): String {
        if (TextUtils.isEmpty(nickname)) {
            return ""
        }
        val truncatedStringBuilder = StringBuilder()
        var weight = 0

        nickname?.let {
            for (c in it.toCharArray()) {
                // The limit is checked before adding, so a double-width character met at weight 19
                // is still kept and ends at 21; ten double-width characters reach 20 and any
                // eleventh is dropped.
                if (weight < 20) {
                    when {
                        CharUtils.isDoubleWidth(c) -> {
                            weight += 2
                            truncatedStringBuilder.append(c)
                        }
                        // Characters passing none of these tests are skipped and add no weight.
                        CharUtils.isLetter(c) || CharUtils.isDigit(c) || c == '.' || c == '_' -> {
                            weight++
                            truncatedStringBuilder.append(c)
                        }
                    }
                }
            }
            val filteredNickname = truncatedStringBuilder.toString()
            if (filteredNickname != it) {
                // Writing back re-enters afterTextChanged once; that pass keeps every character at
                // the same weights, so the text matches and no further setText happens.
                nikeEdit.setText(filteredNickname)
                nikeEdit.setSelection(filteredNickname.length)
            }
            // For example, "a b.c" becomes "ab.c" with weight 4 and is accepted, while "ab" weighs
            // 2 and yields "".
            return if (weight < 4) "" else filteredNickname
        }
        return ""
    }

    override fun showNickname(nickname: String) {
        val userInfo = UserSession.getInstance().getUserInfo()
        userInfo.nickname = nickname
        UserSession.getInstance().saveUserInfo(userInfo)

        EventBus.getDefault().post(UserInfoModifyEvent())
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // An unselected button means the field is empty or its filtered text weighs under 4,
            // so the click does nothing.
            R.id.save_tv -> if (saveBtn.isSelected) {
                presenter.updateNickname(nikeEdit.text.toString())
            }
        }
    }
}

/*
 * Lets the user edit the stored wallet address. The field is filled in from UserSession, and the
 * save button's selected state tracks whether the input is non-empty. Tapping a selected button
 * sends the text to WalletModifyPresenter. When the result comes back through showBalance, the
 * address is written into the session, a UserInfoModifyEvent is posted and the screen closes.
 */
package com.dorvirex.user.ui.userinfo.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.animation.addClickScale
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.WalletModifyPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 钱包地址页
 */
class WalletModifyActivity : ToolbarMvpActivity<WalletView, WalletPresenter>(), WalletView,
    View.OnClickListener {

    private lateinit var mWalletEdit: AppCompatEditText
    private lateinit var mSaveBtn: AppCompatTextView

    /**
     * 钱包地址不为空时才可保存
     */
    private fun checkWalletFilled(wallet: String): Boolean {
        // TextUtils.isEmpty is true only for null or zero length, so an entry such as " " still
        // counts as filled.
        return !TextUtils.isEmpty(wallet)
    }

    override fun setupImmersive(state: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_modify_wallet)

        mWalletEdit = findViewById(R.id.wallet_edit)
        mSaveBtn = findViewById(R.id.save_tv)

        //监听输入框
        mWalletEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                // onClick uses isSelected as the enabled flag, so it has to follow every edit.
                mSaveBtn.isSelected = checkWalletFilled(p0.toString())
            }
        })

        //监听点击
        mSaveBtn.addClickScale()
        mSaveBtn.setOnClickListener(this)

        val wAddress = UserSession.getInstance().userInfo.wallet_address
        if (!TextUtils.isEmpty(wAddress)) {
            // The watcher is already attached, so this setText also selects the save button.
            // setSelection then puts the cursor after the last character.
            mWalletEdit.setText(wAddress)
            mWalletEdit.setSelection(wAddress.length)
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.module_user_info_wallet))
    }

    override fun createPresenter(): WalletPresenter {
        return WalletModifyPresenter()
    }

    override fun showBalance(walletAddress: String) {
        val userInfo = UserSession.getInstance().userInfo
        userInfo.wallet_address = walletAddress
        UserSession.getInstance().saveUserInfo(userInfo)

        // The session is saved before the event is posted, so any receiver that reads UserSession
        // sees the new address.
        EventBus.getDefault().post(UserInfoModifyEvent())

        finish()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.save_tv) {
            //确定修改
            if (mSaveBtn.isSelected) {
                // The text is sent as typed, with no trimming.
                presenter.loadWallet(mWalletEdit.text.toString())
            }
        }
    }
}

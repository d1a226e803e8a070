/*
 * Runs the native dialogs for tipping an author from a web page. A tip request opens a currency
 * chooser, then an amount grid. The chosen amount is checked against the balance before a
 * payment-password prompt, and the presenter sends the tip; on success, user data is refreshed and
 * the page is called back. A second path shows a paged list of tips for an item: the presenter
 * feeds pages back through showAdmireList, hideLoading, loadError and showEmptyView. Each dialog
 * kind is held in a field so that a new one replaces the old, and clearing the activity on detach
 * makes the dialog-opening methods return early.
 */
package com.dorvirex.information.ui.admire

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.GyroPayManager
import com.lib.base.common.LoadingDialogUtils
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.NumberFormatUtils
import com.dorvirex.api.module.common.entity.JsCallJsonEntity
import com.dorvirex.api.module.information.entity.AdmireListEntity
import com.dorvirex.api.module.information.entity.AdmireResultEntity
import com.dorvirex.api.module.information.entity.AdmireValueEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.AppRouter
import com.dorvirex.information.R
import com.dorvirex.information.presenter.AdmirePresenter
import com.dorvirex.information.ui.JsWebActivity
import java.util.ArrayList

/**
 * Acts both as the JsCallback that the web screen invokes and as the AdmireView that
 * AdmirePresenter reports to, so one object connects page requests, dialogs and network results.
 */
class AdmireUiComponent(context: JsWebActivity) : JsCallback,
    AdmireView {

    /**
     * Nullable so onDetach can drop the screen; every method that inflates a dialog checks it
     * first and then reads it through a local non-null copy.
     */
    private var activity: JsWebActivity? = context

    /**
     * Each dialog field holds the one currently shown of its kind; the opening methods dismiss and
     * null the old one before building a replacement, so at most one of each kind is open.
     */
    private var selectTypeDialog: BottomDialog? = null
    private var selectValueDialog: BottomDialog? = null
    private var listDialog: BottomDialog? = null
    private var noPasswordDialog: BottomDialog? = null
    /**
     * Assigned only in handleJsResult, so the presenter callbacks that touch it (showAdmireList,
     * hideLoading, loadError) throw UninitializedPropertyAccessException if they arrive before any
     * list dialog has been opened.
     */
    private lateinit var adapter: AdmireListAdapter

    private lateinit var recycleView: RecyclerView

    private val presenter = AdmirePresenter()

    /**
     * Attaching here lets the presenter call the AdmireView methods below from the first request
     * on; onDetach undoes it.
     */
    init {
        presenter.attachView(this)
    }

    override fun handleJsError(json: JsCallJsonEntity) {
        if (activity == null) {
            return
        }
        noPasswordDialog?.run {
            DialogUtils.dismissSafely(this)
            noPasswordDialog = null
        }
        val activity = activity!!
        val selectView =
            activity.layoutInflater.inflate(R.layout.module_information_dialog_admire_no_paypassword, null)
        selectView.findViewById<AppCompatTextView>(R.id.sure_btn).addClickScale()
        selectView.findViewById<AppCompatTextView>(R.id.sure_btn).setOnClickListener {
            // The prompt closes before the pay-password screen is opened by its router path.
            DialogUtils.dismissSafely(noPasswordDialog)
            ARouter.getInstance().build("/user/PayPasswordActivity").navigation()
        }
        noPasswordDialog = DialogUtils.createBottomDialog(activity, selectView, true)
        DialogUtils.showSafely(activity, noPasswordDialog)
    }

    /**
     * The flag is not used here; it is only passed on to showAdmireAuthorValueDialog and from
     * there to presenter.requestList.
     */
    override fun handleJsCall(
        json: JsCallJsonEntity,
        greenBalance: Float,
        tlbcBalance: Float,
        flag: Boolean,
    ) {
        if (activity == null) {
            return
        }

        selectTypeDialog?.run {
            DialogUtils.dismissSafely(this)
            selectTypeDialog = null
        }
        val activity = activity!!
        val selectView =
            activity.layoutInflater.inflate(R.layout.module_information_dialog_admire_type_select, null)

        ImageLoader.loadAvatar(activity, json.author_head_img, selectView.findViewById(R.id.avatar_iv))

        selectView.findViewById<AppCompatTextView>(R.id.admire_type_tv1).addClickScale()
        // Option 1 pairs with greenBalance and option 2 with tlbcBalance; the chosen type number
        // decides the texts, amounts and balance check in the value dialog.
        selectView.findViewById<AppCompatTextView>(R.id.admire_type_tv1)
            .setOnClickListener {
                showAdmireAuthorValueDialog(json, 1, greenBalance, flag)
                DialogUtils.dismissSafely(selectTypeDialog)
            }
        selectView.findViewById<AppCompatTextView>(R.id.admire_type_tv2).addClickScale()
        selectView.findViewById<AppCompatTextView>(R.id.admire_type_tv2)
            .setOnClickListener {
                showAdmireAuthorValueDialog(json, 2, tlbcBalance, flag)
                DialogUtils.dismissSafely(selectTypeDialog)
            }

        selectTypeDialog = DialogUtils.createBottomDialog(activity, selectView, true)
        DialogUtils.showSafely(activity, selectTypeDialog)
    }

    fun showAdmireAuthorValueDialog(
        json: JsCallJsonEntity,
        type: Int,
        balanceValue: Float,
        flag: Boolean,
    ) {
        if (activity == null) {
            return
        }

        selectValueDialog?.run {
            DialogUtils.dismissSafely(this)
            selectValueDialog = null
        }
        val activity = activity!!
        val selectView =
            activity.layoutInflater.inflate(R.layout.module_information_dialog_admire_select, null)

        // The dialog is shown before its contents are filled; the list is populated in the when
        // block before the adapter is attached below.
        selectValueDialog = DialogUtils.createBottomDialog(activity, selectView, true)
        DialogUtils.showSafely(activity, selectValueDialog)

        ImageLoader.loadAvatar(activity, json.author_head_img, selectView.findViewById(R.id.avatar_iv))

        val tvType: AppCompatTextView = selectView.findViewById(R.id.admire_type_tv)
        val tvValueName: AppCompatTextView = selectView.findViewById(R.id.visible_name_tv)
        val tvValue: AppCompatTextView = selectView.findViewById(R.id.visible_value_tv)

        val recycleView: RecyclerView = selectView.findViewById(R.id.recycle_view)
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        recycleView.layoutManager = gridLayoutManager

        // This one list is shared by the adapter, the item-click handler and the confirm button,
        // so selection state lives in the entities themselves.
        val list = ArrayList<AdmireValueEntity>()
        val adapter = AdmireSelectValueAdapter(list)

        when (type) {
            1 -> {
                tvType.text = "给作者送绿钻"
                tvValueName.text = "当前可用绿钻："
                list.add(AdmireValueEntity(true, 2))
                list.add(AdmireValueEntity(5))
                list.add(AdmireValueEntity(10))
                list.add(AdmireValueEntity(20))
                list.add(AdmireValueEntity(50))
                list.add(AdmireValueEntity(100))
                adapter.displayMode = 1

                val value = balanceValue
                // The Float goes through its string form into BigDecimal before formatting; for
                // example, 12.5f becomes "12.5" and is then passed to formatNumber.
                val valueFormat = value.toString().toBigDecimal().toString()
                tvValue.text = NumberFormatUtils.formatNumber( valueFormat)
            }
            2 -> {
                tvType.text = "给作者送TLBC"
                tvValueName.text = "当前可用TLBC："
                list.add(AdmireValueEntity(true, 1))
                list.add(AdmireValueEntity(2))
                list.add(AdmireValueEntity(5))
                list.add(AdmireValueEntity(10))
                list.add(AdmireValueEntity(20))
                list.add(AdmireValueEntity(30))
                adapter.displayMode = 2

                val value = balanceValue
                val valueFormat = value.toString().toBigDecimal().toString()
                tvValue.text = NumberFormatUtils.formatNumber( valueFormat)
            }
            else -> {
                // Any type other than 1 or 2 closes the dialog at once, leaving the grid empty.
                DialogUtils.dismissSafely(selectValueDialog)
            }
        }
        recycleView.adapter = adapter

        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = adapter.getItem(position)
            if (item != null) {
                // Single selection: every entry is re-marked by comparing values, so tapping 10
                // selects the 10 entry and clears all others, because the amounts in each list are
                // distinct.
                list.forEach {
                    it.selected = it.value == item.value
                }
                adapter.notifyDataSetChanged()
            }
        }

        selectView.findViewById<AppCompatTextView>(R.id.sure_btn).addClickScale()
        selectView.findViewById<AppCompatTextView>(R.id.sure_btn).setOnClickListener {
            // Only the first selected entry is used (break below); if nothing is selected, the
            // click does nothing.
            for (i in list.indices) {
                val item = list[i]
                if (item.selected) {
                    val selectedValue: Int = item.value
                    // The Float balance is compared with the Int amount; for example, a balance of
                    // 7.5 with 10 chosen shows the shortage message and no password prompt opens.
                    if (type == 1 && balanceValue < selectedValue) {
                        showMessage("没有足够的绿钻可用于赞赏")
                        return@setOnClickListener
                    }
                    if (type == 2 && balanceValue < selectedValue) {
                        showMessage("没有足够的TLBC可用于赞赏")
                        return@setOnClickListener
                    }
                    // The lambda runs only after the password dialog supplies a result whose
                    // pay_token authorises the request.
                    GyroPayManager.showVerPayPasswordDialog(
                        this@AdmireUiComponent.activity,
                        this@AdmireUiComponent.activity!!.layoutInflater,
                        2
                    ) {
                        LoadingDialogUtils.showLoading(this@AdmireUiComponent.activity)
                        // The request carries the flag, the item's s_id, the token, the amount and
                        // the currency type.
                        presenter.requestList(flag, json.s_id, it.pay_token, selectedValue, type, object : ResponseObserver<AdmireResultEntity>() {
                            override fun success(data: AdmireResultEntity) {
                                LoadingDialogUtils.dismissLoading()
                                // Success and error both clear the loading indicator and close the
                                // value dialog; only success refreshes user data.
                                DialogUtils.dismissSafely(selectValueDialog)
                                MessageUtils.showTip(
                                    this@AdmireUiComponent.activity,
                                    R.drawable.ic_tip_success,
                                    "支付成功"
                                )
                                val act = this@AdmireUiComponent.activity
                                if (act != null) {
                                    AppRouter.refreshUserData(act)
                                    // Tells the page the tip went through, so it can update
                                    // itself.
                                    act.callJs("nativeCallJs", "", "type:2")
                                }
                            }

                            override fun error(code: Int, msg: String) {
                                LoadingDialogUtils.dismissLoading()
                                DialogUtils.dismissSafely(selectValueDialog)
                                MessageUtils.showTip(
                                    this@AdmireUiComponent.activity,
                                    R.drawable.ic_tip_failure,
                                    msg
                                )
                            }
                        })
                    }
                    break
                }
            }

        }
    }

    /**
     * Without an s_id there is nothing to page through, so no list dialog opens.
     */
    override fun handleJsResult(json: JsCallJsonEntity) {
        if (activity == null || TextUtils.isEmpty(json.s_id)) {
            return
        }
        listDialog?.run {
            DialogUtils.dismissSafely(this)
            listDialog = null
        }
        val activity = activity!!

        val selectView =
            activity.layoutInflater.inflate(R.layout.module_information_dialog_admire_list, null)

        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        recycleView = selectView.findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager

        // The adapter wraps the presenter's own list, and it and recycleView are replaced each
        // time this runs, so later presenter callbacks act on the newest dialog.
        adapter = AdmireListAdapter(presenter.getList())
        recycleView.adapter = adapter

        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = adapter.getItem(position)
        }
        adapter.openLoadAnimation(1)
        // Each load-more request uses the same s_id as the first refresh.
        val eventDataLoad = BaseQuickAdapter.RequestLoadMoreListener {
            presenter.loadMore(json.s_id)
        }
        adapter.setOnLoadMoreListener(eventDataLoad, recycleView)
        listDialog = DialogUtils.createBottomDialog(activity, selectView, true)
        DialogUtils.showSafely(activity, listDialog)
        selectView.findViewById<AppCompatImageView>(R.id.close_iv).setOnClickListener {
            DialogUtils.dismissSafely(listDialog)
        }

        // The refresh starts only after the adapter and load-more listener exist, so the first
        // page lands in a ready list.
        presenter.refresh(json.s_id)
    }

    override fun showToast(msg: String) {
        showMessage(msg)
        // A presenter message also closes the list dialog.
        DialogUtils.dismissSafely(listDialog)
    }

    override fun showAdmireList(hasMore: Boolean, newData: MutableList<AdmireListEntity>) {
        // Pages are appended; hasMore keeps load-more active, while false marks the end so
        // scrolling stops asking.
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun hideLoading() {
        // Re-enables paging after a refresh finishes and redraws the whole list.
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyView(hint: String) {
        // An empty result closes the list dialog without showing the hint.
        DialogUtils.dismissSafely(listDialog)
    }

    override fun loadError(msg: String) {
        // Marks the page load as failed so the adapter can offer a retry, then shows the message.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun getActivity(): JsWebActivity? {
        return activity
    }

    /** A component inside the web screen: no fragment of its own. */
    override fun getFragment(): Fragment? = null

    /** Its dialogs show their content as soon as they open. */
    override fun showContent() {
    }

    /** Closes its open dialogs; the web screen stays. */
    override fun finish() {
        // Only dismisses the dialogs; the fields keep their references until the next open
        // replaces them.
        DialogUtils.dismissSafely(selectTypeDialog)
        DialogUtils.dismissSafely(selectValueDialog)
        DialogUtils.dismissSafely(listDialog)
        DialogUtils.dismissSafely(noPasswordDialog)
    }

    override fun onDetach() {
        // The presenter is detached before the activity is cleared; afterwards the dialog methods
        // return early and showMessage shows nothing.
        presenter.detachView()
        activity = null
    }

    override fun showMessage(msg: String?) {
        // Toasts are shown only while attached.
        if (activity != null) {
            MessageUtils.showToast(msg)
        }
    }

}

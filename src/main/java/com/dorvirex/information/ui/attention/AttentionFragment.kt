/*
 * Hosts the attention screen and swaps one child fragment into fragment_container depending on
 * whether UserSession reports a login. The choice is made at layout setup and again on each
 * LoginStatusEvent delivered on the main thread. EventBusHelper registration happens during setup
 * and is undone in onDetach. Data-change notices reach only the logged-in child.
 */
package com.dorvirex.information.ui.attention

import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.data.DataObserver
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.R
import com.dorvirex.information.ui.attention.auth.AttentionAuthFragment
import com.dorvirex.information.ui.attention.noauth.AttentionNoAuthFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 关注
 */
class AttentionFragment : BaseFragment(),DataObserver {
    /**
     * Non-null only while the logged-in child is shown, so onDataChanged has something to forward
     * to.
     */
    private var authFragment:AttentionAuthFragment? = null
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)
        if (UserSession.getInstance().isLoggedIn()){
            authFragment =  AttentionAuthFragment()
            FragmentUtils.replace(childFragmentManager,authFragment!!, R.id.fragment_container)
        }else{
            authFragment =  null
            FragmentUtils.replace(childFragmentManager,AttentionNoAuthFragment(), R.id.fragment_container)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        // Each event replaces the child with a new instance, even when the login state has not
        // changed.
        if (UserSession.getInstance().isLoggedIn()){
            authFragment = AttentionAuthFragment()
            FragmentUtils.replace(childFragmentManager, authFragment!!, R.id.fragment_container)
        }else{
            authFragment = null
            FragmentUtils.replace(childFragmentManager, AttentionNoAuthFragment(), R.id.fragment_container)
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this);
    }

    override fun onDataChanged() {
        // Forwarding needs the view created, the fragment resumed and visible. When logged out,
        // authFragment is null, so nothing is called.
        if (viewCreated && resumed && userVisible) {
            authFragment?.onDataChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Turns each tap into a new KolFragmentEvent on the default EventBus, and whichever subscriber
 * receives it does the actual work.
 */
package com.dorvirex.question.ui.recommend

import android.view.View
import com.dorvirex.data.event.KolFragmentEvent
import org.greenrobot.eventbus.EventBus

internal class DailyStarClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(KolFragmentEvent())
    }

    companion object {
        val instance = DailyStarClickListener()
    }
}

/*
 * Handles the click on a section's header by posting a ChangeFragmentEvent on the default
 * EventBus. The event's number depends on the section's item type, so this listener does not open
 * a screen itself.
 */
package com.dorvirex.search.ui.total

import android.view.View
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity
import com.dorvirex.data.event.ChangeFragmentEvent
import org.greenrobot.eventbus.EventBus

class SectionMoreClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        // The mapping is article 1, news 2, video 3, project 4, topic 5 and author 6. For example,
        // a TYPE_VIDEO section posts ChangeFragmentEvent(3). Any other item type matches no branch
        // and posts nothing.
        when(entity.getSection().itemType){
            SearchMultiItemEntity.TYPE_ARTICLE->{
                EventBus.getDefault().post(ChangeFragmentEvent(1))
            }
            SearchMultiItemEntity.TYPE_NEWS->{
                EventBus.getDefault().post(ChangeFragmentEvent(2))
            }
            SearchMultiItemEntity.TYPE_VIDEO->{
                EventBus.getDefault().post(ChangeFragmentEvent(3))
            }
            SearchMultiItemEntity.TYPE_PROJECT->{
               EventBus.getDefault().post(ChangeFragmentEvent(4))
            }
            SearchMultiItemEntity.TYPE_TOPIC->{
                EventBus.getDefault().post(ChangeFragmentEvent(5))
            }
            SearchMultiItemEntity.TYPE_AUTHOR->{
                EventBus.getDefault().post(ChangeFragmentEvent(6))
            }
        }

    }


}

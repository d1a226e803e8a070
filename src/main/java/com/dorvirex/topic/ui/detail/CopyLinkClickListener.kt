/*
 * On click, copies the topic URL built from the entity's _id to the clipboard, then shows a short
 * toast.
 */
package com.dorvirex.topic.ui.detail

import android.view.View
import com.lib.base.utils.ClipboardUtils
import com.lib.base.common.ToastUtils
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.data.UrlHelper

class CopyLinkClickListener(private val entity: TopicListEntity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is unused, so a null v does no harm.
        ClipboardUtils.copyText(UrlHelper.getTopicUrl(entity._id))
        ToastUtils.showShort("已成功复制到剪切板")
    }
}

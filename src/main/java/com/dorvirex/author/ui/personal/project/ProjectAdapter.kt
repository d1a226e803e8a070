/*
 * Binds each project list entry to one row of the list layout. A row shows a title with an
 * optional coloured tag, a relative time and a thumbnail. The list given to the constructor
 * becomes the base adapter's backing data, so rows added to it later through the adapter show up
 * here.
 */
package com.dorvirex.author.ui.personal.project

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.view.tagtextview.TagTextView
import com.dorvirex.api.module.author.entity.ProjectListEntity
import com.dorvirex.author.R

class ProjectAdapter(data: MutableList<ProjectListEntity>) :
    BaseQuickAdapter<ProjectListEntity, BaseViewHolder>(
        R.layout.module_author_personal_project_item,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: ProjectListEntity) {
        // Type 1 gets a green tag reading "周报" and type 2 the default tag background reading "公告".
        // Any other type, for example 0, shows the bare title with no tag.
        if (item.type == 1) {
            helper.getView<TagTextView>(R.id.title_tv)
                .setTagsBackgroundStyle(R.drawable.shape_textview_tags_green_bg)
            helper.getView<TagTextView>(R.id.title_tv).setSingleTagAndContent("周报", item.title)
        } else if (item.type == 2) {
            helper.getView<TagTextView>(R.id.title_tv)
                .setTagsBackgroundStyle(R.drawable.shape_textview_tags_bg)
            helper.getView<TagTextView>(R.id.title_tv).setSingleTagAndContent("公告", item.title)
        } else {
            helper.getView<TagTextView>(R.id.title_tv).text = item.title
        }
        // The raw timeStamp is not shown; DateUtils.formatRelative turns it into text.
        helper.getView<AppCompatTextView>(R.id.time_tv).text =
            DateUtils.formatRelative(item.timeStamp)
        // mContext is the base adapter's context, and the image goes into this row's thumbnail
        // view.
        ImageLoader.load(
            mContext,
            item.thumbnail,
            helper.getView(R.id.thumbnail_iv)
        )
    }
}

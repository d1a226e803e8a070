/*
 * Binds article entries to list rows. Titles of articles already in the reader history are grayed,
 * VIP articles get an inline icon before the title, and each row shows author, relative time, read
 * count and thumbnail. Because rows are recycled, every branch sets the view's state in full
 * instead of changing it in only one case.
 */
package com.dorvirex.information.ui.common

import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.information.R

class CommonAdapter(data: MutableList<ArticleListEntity>) : BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_information_common_item, data) {
    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {
        // CommonFragment adds an id to this history on click and then calls notifyItemChanged, so
        // the row is rebound here and its title switches to the hint color.
        if (ReaderHistoryCache.getInstance().hasReaderId(item.s_id)) {
            helper.getView<AppCompatTextView>(R.id.title_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
        } else {
            helper.getView<AppCompatTextView>(R.id.title_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_title))
        }

        if (item.is_vip == 1){
            // the first leading space is replaced by the VIP icon
            val title = "  " + item.title
            var spannableString = SpannableString(title)
            val shopBuyingDrawable = mContext.getDrawable(R.drawable.ic_show_vip)
            // Drawables start with empty bounds and ImageSpan draws within them, so without this
            // the icon would take no space. Using the intrinsic size keeps the icon at its natural
            // dimensions.
            shopBuyingDrawable!!.setBounds(0, 0, shopBuyingDrawable.intrinsicWidth,shopBuyingDrawable.intrinsicHeight)
            // 2 = vertically centered alignment
            val imageSpan = ImageSpan(shopBuyingDrawable,2)
            // The span covers index 0 only, so the second space stays as a gap between the icon
            // and the title text.
            spannableString.setSpan(imageSpan,0,1,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = spannableString
        }else{
            var spannableString = SpannableString(item.title)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = spannableString
        }
        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.edit_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
        // A null or empty read count hides the view instead of showing a blank label.
        if (item.read_num.isNullOrEmpty()) {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
        } else {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv).text = item.read_num
        }

        ImageLoader.load(mContext, item.thumbnail, helper.getView(R.id.thumbnail_iv))
    }
}

/*
 * Holds a list adapter for log strings. Each row shows a countdown index and the text, and a long
 * press copies that row's text to the clipboard and shows a toast.
 */
package com.lib.base.common.debug

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.R
import com.lib.base.common.MessageUtils
import com.lib.base.util.ClipboardUtil

class WindowLogHelper {

    protected class LogAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.lib_base_window_log_item) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // The index counts down from the end of the list. With 10 items, row 0 shows 9-> and
            // the last row shows 0->.
            helper.getView<AppCompatTextView>(R.id.log_tv).setText((data.size - helper.layoutPosition - 1).toString() + "->" + item);
            helper.getView<AppCompatTextView>(R.id.log_tv).setOnLongClickListener(CopyLongClickListener(item));
        }

        internal class CopyLongClickListener(private val url: String) : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                ClipboardUtil.copy(url)
                MessageUtils.showToast("已成功复制到剪切板")
                return true
            }

        }
    }

}

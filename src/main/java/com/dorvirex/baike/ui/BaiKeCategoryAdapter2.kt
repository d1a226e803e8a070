/*
 * Binds one grid cell for a category entry. The entry's isContent flag chooses between the name
 * text and the image, so exactly one of them is visible. The text auto-sizes uniformly between 6
 * and 12 sp in 1 sp steps, so long names shrink to fit.
 */
package com.dorvirex.baike.ui

import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.baike.entity.CategoryEntityWrapEntity
import com.dorvirex.baike.R

class BaiKeCategoryAdapter2(data: List<CategoryEntityWrapEntity>) :
    BaseQuickAdapter<CategoryEntityWrapEntity, BaseViewHolder>(R.layout.module_baike_category_item2, data) {
    override fun convert(helper: BaseViewHolder, item: CategoryEntityWrapEntity) {
        // isContent gives a mutually exclusive choice: text shown and image gone, or the reverse.
        helper.getView<AppCompatTextView>(R.id.item_tv).visibility =
            if (item.isContent) View.VISIBLE else View.GONE
        helper.getView<AppCompatImageView>(R.id.item_iv).visibility =
            if (item.isContent) View.GONE else View.VISIBLE
        helper.getView<AppCompatTextView>(R.id.item_tv).text = item.name
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            helper.getView(R.id.item_tv),
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        // Sets the auto-size range on top of the uniform mode set just above.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            helper.getView(R.id.item_tv), 6, 12, 1, TypedValue.COMPLEX_UNIT_SP
        )
    }
}

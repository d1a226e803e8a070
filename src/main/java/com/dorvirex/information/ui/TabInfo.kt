/*
 * Bundles what one tab needs: its fragment, title, column, optional icon URL, optional
 * sub-category list, plate number and news category ID.
 */
package com.dorvirex.information.ui

import androidx.fragment.app.Fragment
import com.dorvirex.data.cache.entity.LauncherConfigEntity

data class TabInfo(
    val fragment: Fragment,
    val title: String,
    val column: Int,
    /**
     * 是否有右上角icon, 没有icon的话null,有的话存icon的url
     */
    val icon: String?,
    /**
     * 二级标题
     */
    val subList: List<LauncherConfigEntity.HomeItemList.HomeItemCategoryList>?,
    val plateNum: Int,
    /**
     * 新闻分类ID
     */
    val categoryId: Int
)

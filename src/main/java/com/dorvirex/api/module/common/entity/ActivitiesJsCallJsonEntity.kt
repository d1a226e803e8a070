/*
 * Holds a payload made of an integer type plus one nested Data record. Both are immutable data
 * classes, so equality, hashing and copy() compare or copy every constructor field.
 */
package com.dorvirex.api.module.common.entity

data class ActivitiesJsCallJsonEntity(
    val type: Int,
    val data: Data,
) {
    /**
     * Data has its own type field, separate from the outer one. Fields without "?" such as text,
     * appid and cardId must be non-null whenever an instance is constructed.
     */
    data class Data(
        val shareType: Int,
        val shareTitle: String?,
        val shareContent: String?,
        val shareUrl: String?,
        val shareImgUrl: String?,
        val shareBitmap: String?,
        val jumpUrl: String?,
        val type: Int,
        val isShowBanner: Boolean,
        val text: String,
        val appid: String,
        val channel: String,
        val downloadUrl: String?,
        val isAppDownload: Boolean?,
        val packageName: String?,
        val name: String?,
        val jumpJson: Any?,
        val jsonString: String?,
        val earningType: Int,
        val isCoinDouble: Boolean,
        val cardId: String,
        val cardName: String,
        val cardImgUrl: String,
    )
}

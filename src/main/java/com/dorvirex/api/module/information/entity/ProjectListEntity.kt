/*
 * Carries one list item's id, text, image and time fields and makes it Parcelable by hand:
 * writeToParcel writes seven strings and then the Long, and the nested Creator, reached through
 * CREATOR, reads them back in the same order.
 */
package com.dorvirex.api.module.information.entity

import android.os.Parcel
import android.os.Parcelable

data class ProjectListEntity(
    val subject_id: String,          // 专题id
    val title: String,               // 标题
    val thumbnail: String,           // 列表图
    val max_thumbnail: String,       // 大图
    val summary: String,             // 摘要
    val share_summary: String,       // 分享摘要
    val update_time: String,         // 更新时间
    val timestamp: Long              // 时间戳
) : Parcelable {

    /**
     * This write order is the parcel layout, so adding or reordering a field needs the same change
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject_id)
        parcel.writeString(title)
        parcel.writeString(thumbnail)
        parcel.writeString(max_thumbnail)
        parcel.writeString(summary)
        parcel.writeString(share_summary)
        parcel.writeString(update_time)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProjectListEntity> {
        /**
         * Each readString is forced non-null with !!, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel): ProjectListEntity {
            return ProjectListEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ProjectListEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectListEntity> = Creator()
    }

    data class LabelEntity(
        val label_id: String,        // 标签id
        val name: String             // 名称
    )
}

/*
 * An article list item that can be passed between components as a Parcelable. writeToParcel writes
 * the five strings and then the Long timeStamp, and CREATOR reads them back in that same order. If
 * the two orders ever differ, values land in the wrong properties.
 */
package com.dorvirex.data.cache.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 文章列表详情
 */
data class ArticleListEntity(

    val title: String,
    val summary: String,
    val thumbnail: String,
    val s_id: String,
    val edit_name: String,
    val timeStamp: Long,
):Parcelable{

    /**
     * This is a nested type only: ArticleListEntity has no LabelEntity field, so parcelling never
     * touches it.
     */
    data class LabelEntity(
        val label_id:String,
        val name:String,
    )

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(summary)
            writeString(thumbnail)
            writeString(s_id)
            writeString(edit_name)
            writeLong(timeStamp)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleListEntity>{
        override fun createFromParcel(source: Parcel): ArticleListEntity {
            // Each readString()!! throws if a null was written. The non-null constructor types
            // keep writeToParcel from ever writing one.
            return ArticleListEntity(
                title = source.readString()!!,
                summary = source.readString()!!,
                thumbnail = source.readString()!!,
                s_id = source.readString()!!,
                edit_name = source.readString()!!,
                timeStamp = source.readLong()
            )
        }

        override fun newArray(size: Int): Array<ArticleListEntity?> {
            return arrayOfNulls(size)
        }

    }

}

/*
 * Carries one video search result and lets Android pass it between components through a Parcel.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order through the constructor. The two lists must stay in lockstep: adding,
 * removing or reordering a field in one but not the other shifts every later read onto the wrong
 * value or type.
 */
package com.dorvirex.api.module.information.entity

import android.os.Parcel
import android.os.Parcelable

data class SearchVideoListEntity(
    val _id: String,
    val s_id: String,
    val title: String,
    val summary: String,
    val tags: List<String>,
    val video_url: String,
    val thumbnail: String,
    val status: Int,
    val scan_num: Long,
    var like_num: Long,
    val share_num: Long,
    val created_time: String,
    val audit_time: String,
    val audit_time_ts: Long,
    val tl_id:String,
    val user_id: String,
    val is_top: Int,
    val avatar: String,
    val user_name: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchVideoListEntity> {
        override fun createFromParcel(parcel: Parcel): SearchVideoListEntity {
            // Arguments follow writeToParcel's order one for one; each string read is asserted
            // non-null with !!, so a parcel holding a null string throws here.
            return SearchVideoListEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SearchVideoListEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(s_id)
        parcel.writeString(title)
        parcel.writeString(summary)
        // Paired with createStringArrayList on the read side, so tags comes back as an ArrayList.
        parcel.writeStringList(tags)
        parcel.writeString(video_url)
        parcel.writeString(thumbnail)
        parcel.writeInt(status)
        parcel.writeLong(scan_num)
        // like_num is the only mutable field, so a count changed after construction is what gets
        // written.
        parcel.writeLong(like_num)
        parcel.writeLong(share_num)
        parcel.writeString(created_time)
        parcel.writeString(audit_time)
        parcel.writeLong(audit_time_ts)
        parcel.writeString(tl_id)
        parcel.writeString(user_id)
        parcel.writeInt(is_top)
        parcel.writeString(avatar)
        parcel.writeString(user_name)
    }

    data class LabelEntity(
        val label_id: String,
        val name: String,
    )
}

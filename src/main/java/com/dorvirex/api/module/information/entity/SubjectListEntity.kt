/*
 * Holds one subject list item and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the seven strings and then the timestamp, and Creator reads
 * them back in that same order, so both sides must change together.
 */
package com.dorvirex.api.module.information.entity

import android.os.Parcel
import android.os.Parcelable

data class SubjectListEntity(val subject_id: String, val title: String, val summary: String,
                             val thumbnail: String,val max_thumbnail: String,val share_summary: String,
                             val update_time: String,val timestamp: Long):Parcelable {

    data class LabelEntity(val label_id: String, val name: String)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject_id)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(thumbnail)
        parcel.writeString(max_thumbnail)
        parcel.writeString(share_summary)
        parcel.writeString(update_time)
        parcel.writeLong(timestamp)
    }

    class Creator: Parcelable.Creator<SubjectListEntity> {
        override fun createFromParcel(source: Parcel): SubjectListEntity {
            // Each read must line up with the matching write; the !! holds because every property
            // is a non-null String, so a null is never written.
            return SubjectListEntity(source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!,
                source.readString()!!, source.readLong())
        }

        override fun newArray(size: Int): Array<SubjectListEntity?> {
            return arrayOfNulls<SubjectListEntity>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectListEntity> = Creator()
    }


}

/*
 * Summary form of a wiki entry, which is also reused for the detail record's member, experience
 * and investment lists. writeToParcel writes four strings and then the attention status, and
 * createFromParcel reads them back in the same order. attention_status is a var, so it can change
 * after the object is built.
 */
package com.dorvirex.api.module.wiki.entity

import android.os.Parcel
import android.os.Parcelable

data class WikiEntity(
    val s_id: String,
    val name: String,
    val logo: String,
    val summary: String,
    var attention_status: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WikiEntity> {
        override fun createFromParcel(source: Parcel): WikiEntity {
            return WikiEntity(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<WikiEntity?> {
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(s_id)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(summary)
        parcel.writeInt(attention_status)
    }
}

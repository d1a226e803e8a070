/*
 * Carries one fast-search suggestion, an s_id and a name, that can be passed through a Parcel.
 * writeToParcel writes s_id and then name, and the Parcel constructor reads them back in that
 * order, so the two must stay in step.
 */
package com.dorvirex.api.module.search.entity

import android.os.Parcel
import android.os.Parcelable

data class FastSearchEntity(
    val s_id: String,
    val name: String) : Parcelable {
    /**
     * A null string read from the parcel makes the !! throw instead of building the entity.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(s_id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    //伴生对象
    companion object CREATOR : Parcelable.Creator<FastSearchEntity> {
        override fun createFromParcel(parcel: Parcel): FastSearchEntity {
            return FastSearchEntity(parcel)
        }

        override fun newArray(size: Int): Array<FastSearchEntity?> {
            return arrayOfNulls(size)
        }
    }
}

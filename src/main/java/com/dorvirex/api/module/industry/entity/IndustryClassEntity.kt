/*
 * Holds an industry category with an optional list of sub-classes. Each CClass entry implements
 * Parcelable by hand, so it can be written to a Parcel and rebuilt from one.
 */
package com.dorvirex.api.module.industry.entity

import android.os.Parcel
import android.os.Parcelable

data class IndustryClassEntity(val name: String, val upper_class_id: String, val class_list: ArrayList<CClass>?) {
    data class CClass(val name: String, val class_id: String, val logo_url: String, val details_jump_status: Int) : Parcelable {
        /**
         * The write order must match the read order in createFromParcel: three strings, then the
         * Int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(class_id)
            parcel.writeString(logo_url)
            parcel.writeInt(details_jump_status)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CClass> {
            override fun createFromParcel(parcel: Parcel): CClass {
                // readString returns String?, so !! forces each value into the non-null
                // constructor parameters and throws if one comes back null.
                return CClass(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<CClass?> {
                return arrayOfNulls(size)
            }
        }
    }
}

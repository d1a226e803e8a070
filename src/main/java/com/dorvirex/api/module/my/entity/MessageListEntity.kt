/*
 * Holds one message-list row and makes it Parcelable so Android components can pass it in a Bundle
 * or Intent.
 */
package com.dorvirex.api.module.my.entity

import android.os.Parcel
import android.os.Parcelable

data class MessageListEntity(
    val content: String,
    val timeStamp: Long,
    val link_id: String,
    val link_text: String,
    val link_type: Int,
    val messages_id: String,
    var read_status: Int,
    val title: String,
    val type_num: Int
) : Parcelable {

    /**
     * Writes the fields in constructor order, so any reordering must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeLong(timeStamp)
        parcel.writeString(link_id)
        parcel.writeString(link_text)
        parcel.writeInt(link_type)
        parcel.writeString(messages_id)
        parcel.writeInt(read_status)
        parcel.writeString(title)
        parcel.writeInt(type_num)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MessageListEntity> {
        /**
         * Reads the fields in write order; the !! asserts throw if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): MessageListEntity {
            return MessageListEntity(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MessageListEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageListEntity> = Creator()
    }
}

/*
 * Holds the full detail record of a wiki entry and flattens it into an Android Parcel and back.
 * writeToParcel writes six strings, the attention status int, and then six lists.
 * CREATOR.createFromParcel reads them back in that same order, and the nested Label, SocialAccount
 * and WikiEntity types each read and write their own fields in place. Any field added or reordered
 * must be changed in both methods, or every later read is shifted.
 */
package com.dorvirex.api.module.wiki.entity

import android.os.Parcel
import android.os.Parcelable

data class WikiDetailEntity(
    val s_id: String,
    val name: String,
    val logo: String,
    val summary: String,
    val brief: String,
    val website: String,
    var attention_status: Int,
    val label_data: List<Label>,
    val social_dict: List<SocialAccount>,
    val team_members: List<WikiEntity>,
    val work_experience: List<WikiEntity>,
    val investment_agency: List<WikiEntity>,
    val investment_project: List<WikiEntity>
) : Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field, which
     * Android uses to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<WikiDetailEntity> {
        override fun createFromParcel(source: Parcel): WikiDetailEntity {
            // Arguments are read in exactly the order writeToParcel wrote them; a !! throws if a
            // null is found where a string is expected.
            return WikiDetailEntity(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                // each list is written as its size followed by its items
                mutableListOf<Label>().apply {
                    val size = source.readInt()
                    var cur = size
                    // Counts down from the stored size: a size of 3 reads three labels, and a size
                    // of 0 skips the loop, leaving an empty list.
                    while (cur != 0) {
                        add(Label.createFromParcel(source))
                        cur--
                    }
                },
                mutableListOf<SocialAccount>().apply {
                    val size = source.readInt()
                    var cur = size
                    while (cur != 0) {
                        add(SocialAccount.createFromParcel(source))
                        cur--
                    }
                },
                mutableListOf<WikiEntity>().apply {
                    val size = source.readInt()
                    var cur = size
                    while (cur != 0) {
                        // Each team member uses WikiEntity's own layout of four strings followed
                        // by an int.
                        add(WikiEntity.createFromParcel(source))
                        cur--
                    }
                },
                mutableListOf<WikiEntity>().apply {
                    val size = source.readInt()
                    var cur = size
                    while (cur != 0) {
                        add(WikiEntity.createFromParcel(source))
                        cur--
                    }
                },
                mutableListOf<WikiEntity>().apply {
                    val size = source.readInt()
                    var cur = size
                    while (cur != 0) {
                        add(WikiEntity.createFromParcel(source))
                        cur--
                    }
                },
                mutableListOf<WikiEntity>().apply {
                    val size = source.readInt()
                    var cur = size
                    while (cur != 0) {
                        add(WikiEntity.createFromParcel(source))
                        cur--
                    }
                }
            )
        }

        /**
         * Returns an array of the requested length filled with nulls, for the platform to
         * populate.
         */
        override fun newArray(size: Int): Array<WikiDetailEntity?> {
            return Array(size) { null }
        }
    }

    /**
     * Zero: no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(s_id)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(summary)
        parcel.writeString(brief)
        parcel.writeString(website)
        parcel.writeInt(attention_status)
        // The count goes first so the reader knows how many items follow, since no end marker is
        // written.
        parcel.writeInt(label_data.size)
        label_data.forEach {
            // Items are written inline without a class name, so the reader must call the matching
            // type's createFromParcel directly.
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(social_dict.size)
        social_dict.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(team_members.size)
        team_members.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(work_experience.size)
        work_experience.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(investment_agency.size)
        investment_agency.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(investment_project.size)
        investment_project.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    /**
     * A label as an id and name pair, parcelled as two strings in declaration order.
     */
    data class Label(
        val label_id: String,
        val label_name: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Label> {
            override fun createFromParcel(source: Parcel): Label {
                return Label(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Label?> {
                return Array(size) { null }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label_id)
            parcel.writeString(label_name)
        }
    }

    /**
     * A social link as a logo and a URL, parcelled as two strings in declaration order.
     */
    data class SocialAccount(
        val social_logo: String,
        val social_url: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<SocialAccount> {
            override fun createFromParcel(source: Parcel): SocialAccount {
                return SocialAccount(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<SocialAccount?> {
                return Array(size) { null }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(social_logo)
            parcel.writeString(social_url)
        }
    }
}

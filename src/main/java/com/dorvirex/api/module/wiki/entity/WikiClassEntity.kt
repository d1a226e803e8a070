/*
 * Holds two label lists, class_data and label_data, made Parcelable by @Parcelize, which needs
 * each nested Label to be Parcelable too.
 */
package com.dorvirex.api.module.wiki.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WikiClassEntity(
        val class_data: List<Label>,
        val label_data: List<Label>
) : Parcelable {

    @Parcelize
    data class Label(
            val s_id: String,
            val name: String
    ) : Parcelable
}

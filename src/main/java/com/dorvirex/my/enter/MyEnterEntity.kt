/*
 * Pairs a drawable icon with a display name; toString labels the icon as res.
 */
package com.dorvirex.my.enter

import androidx.annotation.DrawableRes

data class MyEnterEntity(@DrawableRes val iconRes: Int, val name: String) {

    override fun toString(): String {
        return "MyEnterEntity(res=$iconRes, name=$name)"
    }

}

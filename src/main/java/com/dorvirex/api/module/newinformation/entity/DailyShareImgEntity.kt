/*
 * Share-image reply: status code, message and a data string holding the image.
 */
package com.dorvirex.api.module.newinformation.entity

class DailyShareImgEntity(
    val data: String,
    val code: Int,
    val msg: String
)

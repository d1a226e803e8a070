package com.lib.base.common.image

/**
 * Rounded corners with pixel radii given clockwise from the top-left (TL, TR, BR, BL), or one
 * radius for all four; the image is center-cropped first. [RoundedCornersTransformation] draws it.
 */
class CornerRoundRectTransform(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) :
    RoundedCornersTransformation(
        topLeft.toFloat(), bottomLeft.toFloat(),
        topRight.toFloat(), bottomRight.toFloat(), true
    ) {
    constructor(radius: Int) : this(radius, radius, radius, radius)
}

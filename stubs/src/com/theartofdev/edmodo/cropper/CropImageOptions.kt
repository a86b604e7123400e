// Stand-in for the edmodo cropper's options: the served com.canhub.cropper options class.
package com.theartofdev.edmodo.cropper

typealias CropImageOptions = com.canhub.cropper.CropImageOptions

/**
 * Checks the options the cropper relies on; throws IllegalArgumentException on a bad value.
 */
fun CropImageOptions.validate() {
    require(maxZoom >= 0) { "Cannot set max zoom to a number < 1" }
    require(aspectRatioX > 0 && aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
    require(outputCompressQuality in 0..100) { "Cannot set output compress quality to a number outside 0..100" }
}

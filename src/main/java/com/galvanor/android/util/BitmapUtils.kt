/*
 * Converts bitmaps to and from Base64 text: encoding writes lossless PNG bytes, and decoding
 * returns whatever BitmapFactory makes of the bytes, which is null when they are not a decodable
 * image.
 */
package com.galvanor.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

fun Bitmap.base64Encoded() : String {
    val byteStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, byteStream)
    return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
}

fun String.decodeBase64Bitmap(): Bitmap? {
    val decodedByteArray: ByteArray = Base64.decode(this, Base64.DEFAULT)

    val options = BitmapFactory.Options()
    // A mutable result lets callers draw on or edit the decoded bitmap directly.
    options.inMutable = true

    return BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size, options)
}

@file:JvmName("TagUtilsKt")

package com.galvanor.android.util

import android.widget.TextView
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat

fun TextView.linkify(htmlText: String) {
    val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    text = spanned
    // Without LinkMovementMethod, the anchor spans are displayed but taps do not open them.
    movementMethod = LinkMovementMethod.getInstance()
}

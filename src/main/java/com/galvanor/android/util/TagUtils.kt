/*
 * Turns [url]…[/url] and [url=…]…[/url] tags in plain text into HTML anchors, and shows such HTML
 * in a TextView. linkTagTextToHTML finds each tag and picks its href and visible text. It
 * normalizes the href through getUrlEncoded, which relies on decode and encode. It then
 * HTML-escapes both parts with escapeHtml and splices the anchor into the output. TextView.linkify
 * parses the resulting HTML and makes its links tappable.
 */
package com.galvanor.android.util

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.text.Regex

object TagUtils {
    /**
     * Group 2 is the optional URL after "=", and group 3 is the inner text; the lazy quantifiers
     * end each tag at the nearest [/url].
     */
    private val linkTextPattern = Pattern.compile("\\[url(=(.*?))?\\](.*?)\\[\\/url\\]", Pattern.CASE_INSENSITIVE)

    fun linkTagTextToHTML(text: String): String {
        var replacedText = text
        try {
            // This runs before matching because "." does not match a line break, so a tag spanning
            // lines only matches once its newlines are <br>.
            replacedText = replacedText.replace("\n", "<br>")
            val resultString = StringBuffer()
            val regexMatcher = linkTextPattern.matcher(replacedText)
            while (regexMatcher.find()) {
                var linkUrl = regexMatcher.group(3) ?: ""
                val visibleLink : String?
                val explicitUrl = regexMatcher.group(2)
                if (explicitUrl == null) {
                    visibleLink = getVisibleLink(linkUrl)
                } else {
                    visibleLink = linkUrl
                    linkUrl = explicitUrl
                }

                val linkUrlFixed : String? = getUrlEncoded(linkUrl)
                val linkText = "<a href=\"" + escapeHtml(linkUrlFixed ?: "") + "\">" + escapeHtml(visibleLink) + "</a>"
                try {
                    // linkText is quoted so "$" and "\" are written literally. When appendReplacement
                    // throws, that match is logged and left unwritten.
                    regexMatcher.appendReplacement(resultString, Matcher.quoteReplacement(linkText))
                } catch (e: Exception) {
                    CrashReporter.logException(e, "Could not replace url tag with HTML, likely a =, &, or $ character used")
                }
            }
            // Copies the text after the last tag, which the loop never writes.
            regexMatcher.appendTail(resultString)
            replacedText = resultString.toString()
        } catch (e: Exception) {
            // If anything here fails, the text is returned with newlines already turned into <br>
            // but with no tags replaced.
            CrashReporter.logException(e, "Could not replace url tag with HTML, reason unknown")
        }
        return replacedText
    }

    @Suppress("RegExpRedundantEscape")
    private fun getVisibleLink(linkTaggedText: String): String {
        return linkTaggedText.replace("https://".toRegex(), "").replace("http://".toRegex(), "")
    }

    private fun getUrlEncoded(urlUnencoded: String?): String? {
        // Return quickly if the the url is null or zero length.
        var encodedUrl: String? = urlUnencoded
        if (encodedUrl == null || encodedUrl.isEmpty()) {
            return encodedUrl
        }

        try {
            // Create a regular URL instance.
            val url = URL(encodedUrl)

            // The path's "+" is protected as %2B so that decoding keeps it literal, and the
            // multi-argument URI constructor re-quotes the path: "/a%20b+c" decodes to "/a b+c"
            // and is written "/a%20b+c". The query and fragment are rebuilt separately below.
            val decodedUri = URI(url.protocol, url.userInfo, url.host, url.port, decode(url.path.replace("+", "%2B")), null, null)
            val queryParams = url.query
            var encodedQueryParams: String? = null
            if (queryParams != null && queryParams.isNotEmpty()) {
                encodedQueryParams = ""
                // True until the first parameter has been written, so no leading "&" is added.
                var delim = true
                val params = queryParams.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in params.indices) {
                    val param = params[i]

                    if (delim) delim = false else encodedQueryParams += "&"
                    // Encode each key and value separately.
                    val keyValuePairs = param.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Decoding before encoding prevents double encoding, so "a b" and "a%20b" both
                    // come out as "a+b".
                    encodedQueryParams += encode(decode(keyValuePairs[0])) + "="
                    if (keyValuePairs.size > 1) {
                        encodedQueryParams += encode(decode(keyValuePairs[1]))
                    }
                }
            }

            encodedUrl = decodedUri.toURL().toString()
            if (encodedQueryParams != null && encodedQueryParams.isNotEmpty()) {
                encodedUrl += "?$encodedQueryParams"
            }

            // Append the encoded fragment of the original URL.
            val rawRef = url.ref

            var encodedRef: String? = null
            if (rawRef != null && !rawRef.isEmpty()) encodedRef = encode(rawRef)

            if (encodedRef != null && !encodedRef.isEmpty()) {
                encodedUrl += "#$encodedRef"
            }
        } catch (e: URISyntaxException) {
            // On a parse failure, such as a URL with no scheme, the error is logged and the input
            // is returned unchanged.
            Logger.getLogger(TagUtils.javaClass.name)
                .log(Level.INFO, "Could not parse URI: " + e.message, e)
        } catch (e: MalformedURLException) {
            Logger.getLogger(TagUtils.javaClass.name)
                .log(Level.INFO, "Could not parse URI: " + e.message, e)
        }

        return encodedUrl
    }

    /**
     * "&" is replaced first so that the entities added by the later replacements are not escaped
     * again.
     */
    private fun escapeHtml(value: String): String {
        return value
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }

    /**
     * A malformed percent sequence makes URLDecoder throw, and the raw value is kept instead.
     */
    private fun decode(value: String): String {
        return try {
            URLDecoder.decode(value, "UTF-8")
        } catch (e: IllegalArgumentException) {
            value
        }
    }

    private fun encode(value: String): String {
        try {
            return URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
        }
        return value
    }
}

/**
 * FROM_HTML_MODE_LEGACY turns the anchors into link spans, and LinkMovementMethod makes those
 * spans respond to taps.
 */
fun TextView.linkify(htmlText: String) {
    val spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    text = spanned
    movementMethod = LinkMovementMethod.getInstance()
}

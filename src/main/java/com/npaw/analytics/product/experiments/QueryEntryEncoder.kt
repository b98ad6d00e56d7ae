/*
 * Turns a map entry into a UTF-8 URL-encoded "key=value" string, suitable as a transform when
 * joining query parameters.
 */
package com.npaw.analytics.product.experiments

import java.net.URLEncoder

internal object QueryEntryEncoder : Function1<Map.Entry<String, String>, CharSequence> {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence {
        val encodedKey = URLEncoder.encode(entry.key, "UTF-8")
        val encodedValue = URLEncoder.encode(entry.value, "UTF-8")
        return "$encodedKey=$encodedValue"
    }
}

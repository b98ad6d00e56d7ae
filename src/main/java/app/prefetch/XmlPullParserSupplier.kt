/*
 * Returns a new Android XML pull parser on each call, typed as Any.
 */
package app.prefetch

import android.util.Xml

object XmlPullParserSupplier : () -> Any {
    override fun invoke(): Any =
        Xml.newPullParser()
}

package D4

/** The generated code's name for the supplier of new XML pull parsers. */
typealias XmlPullParserSupplier = app.prefetch.XmlPullParserSupplier

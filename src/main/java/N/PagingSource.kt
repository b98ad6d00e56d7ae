package N

/**
 * Where catalogue pages are parsed: [delegate] is the io context the parsing runs on, [source]
 * makes a new XML pull parser for each page. Both are set after construction.
 */
class PagingSource {
    var delegate: Any? = null
    var source: (() -> Any)? = null
}

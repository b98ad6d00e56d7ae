package app.registry

/** Lists kept by name (a route's deep links under the route's name); one list per name. */
object ListFactory {
    private val lists = HashMap<String, ArrayList<Any?>>()

    /** The list named [name], made from [items] on first request. */
    @JvmStatic
    fun create(name: String, items: Collection<Any?>): ArrayList<Any?> =
        synchronized(lists) { lists.getOrPut(name) { ArrayList(items) } }
}

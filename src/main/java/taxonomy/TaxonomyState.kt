package taxonomy

/** Whether content is filtered by the taxonomy (the user's content settings). */
fun interface TaxonomyState {
    fun isEnabled(): Boolean
}

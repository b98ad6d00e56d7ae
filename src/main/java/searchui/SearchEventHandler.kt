package searchui

/** Hands a search screen action (a submitted query, ...) to the search view model. */
typealias SearchEventHandler = (search.SearchAction) -> Unit

package k

/** An item the user picks on a browse or route list (a filter entry, a route to open). */
interface n_2

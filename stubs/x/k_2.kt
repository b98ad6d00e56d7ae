package x

/** Unidentified list state of the list header (ComposeLambda case 20): the title the header shows. */
interface k_2 {
    val title: String
}

package s

/**
 * R8-merged lambda class; kind 7 is the `constrainAs` block of a settings row's label column,
 * placed before [ref] (the row's arrow). With the constraint layout stand-in it sets nothing.
 */
class N_2(@JvmField val ref: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {}
}

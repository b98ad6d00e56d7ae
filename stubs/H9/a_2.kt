package H9

/** R8-merged exception class; kind 0 is kotlin's `NoWhenBranchMatchedException`. */
class a_2(val kind: Int) : RuntimeException(if (kind == 0) "No when branch matched" else null)

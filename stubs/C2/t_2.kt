package C2

/** R8-merged lambda class of the text selection code; [kind] picks the lambda. */
class t_2(@JvmField val kind: Int)

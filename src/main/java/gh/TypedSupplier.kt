package gh

/** A supplier the release build merged with others; [kind] tells which one it stands for. */
class TypedSupplier(val kind: Int)

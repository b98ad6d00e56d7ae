package T3

/**
 * R8-merged one-field holder classes ([a] the wrapped value): Compose's `DragAndDropEvent`, the
 * constraint layout's references holder, kotlin-reflect's found Kotlin class.
 */
class b_2(@JvmField val a: Any?)

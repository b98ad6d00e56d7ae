package B3

/**
 * Holds five collaborators of the player under one object. The release build merged several
 * such holders into one class; [kind] tells which one an instance stands for.
 */
class VrSurfaceHolder(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val kind: Int,
)

package R2

/** A marker interface of the merged media classes whose library class was not identified (no members are used). */
interface c_2

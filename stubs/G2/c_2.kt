package G2

/**
 * An interface of the merged media classes whose library class was not identified; only its
 * method `b(Int)` is known (a no-op where it is implemented).
 */
interface c_2 {
    fun b(arg: Int)
}

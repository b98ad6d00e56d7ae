package results

/** kotlin `Result` factories, as the compiled catch blocks call them. */
object Results {
    fun failure(error: Throwable): Result<Unit> = Result.failure(error)
}

package runner

/** The analytics dispatcher, under the name the task callers cast it to; it runs a set-up block on a fresh event. */
typealias DefaultTaskRunner = analytics2.CompositeEventDispatcher

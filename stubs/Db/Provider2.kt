package Db

/** Minified dagger provider interface: `get()` hands out one binding of the DI graph. */
typealias Provider2<T> = dagger.internal.Provider<T>

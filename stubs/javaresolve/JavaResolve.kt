package javaresolve

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/** kotlin-reflect's lazy Java package resolution: makes package fragments on demand with its storage manager. */
interface PackageResolver {
    val storageManager: StorageManager
}

/** A lazily resolved package [fqName] of [resolver]. */
class LazyPackage(val resolver: PackageResolver, val fqName: FqName, val storageManager: StorageManager)

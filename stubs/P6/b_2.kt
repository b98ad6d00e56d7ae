package P6

import com.amplitude.common.Logger
import com.amplitude.id.IdentityConfiguration
import java.io.File

/** Minified Amplitude `com.amplitude.id.IdentityConfiguration`. */
typealias b_2 = IdentityConfiguration

/** `storageDirectory` (the identity file's folder; required for a file store) */
val IdentityConfiguration.c: File
    get() = checkNotNull(storageDirectory) { "IdentityConfiguration.storageDirectory is required" }

/** The identity file's name: `fileName`, else the instance name. */
val IdentityConfiguration.d: String
    get() = fileName ?: "amplitude-identity-$instanceName"

/** `logger` */
val IdentityConfiguration.e: Logger?
    get() = logger

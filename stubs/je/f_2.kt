package je

/** Minified kotlin-reflect `JvmMetadataVersion` (a `MetadataVersion`; kotlin-reflect 2.2 has only the base class). */
typealias f_2 = kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

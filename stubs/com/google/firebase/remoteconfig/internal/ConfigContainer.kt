// Stand-in for Firebase Remote Config (not served here): a set of config values as fetched, with
// the time of the fetch.
package com.google.firebase.remoteconfig.internal

class ConfigContainer(
    val configs: Map<String, String> = emptyMap(),
    val fetchTimeMillis: Long = 0L,
)

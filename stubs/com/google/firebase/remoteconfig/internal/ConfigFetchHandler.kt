// Stand-in for Firebase Remote Config (not served here): the fetcher's answer to one fetch.
package com.google.firebase.remoteconfig.internal

class ConfigFetchHandler {
    /** What one fetch gave: the configs fetched, if the backend sent new ones. */
    class FetchResponse(val fetchedConfigs: ConfigContainer?)
}

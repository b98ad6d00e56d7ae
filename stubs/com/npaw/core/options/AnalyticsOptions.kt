// Stand-in for the NPAW (Youbora) SDK (not served here): the app-wide analytics options. The
// values are kept by name; nothing is sent anywhere.
package com.npaw.core.options

class AnalyticsOptions {
    private val values = LinkedHashMap<String, Any?>()

    /** Every option set so far, by the SDK's option name. */
    fun toMap(): Map<String, Any?> = synchronized(values) { LinkedHashMap(values) }

    private fun set(name: String, value: Any?) = synchronized(values) { values[name] = value }

    private fun text(name: String): String? = synchronized(values) { values[name] as String? }

    val appName: String? get() = text("appName")
    val appReleaseVersion: String? get() = text("appReleaseVersion")
    val username: String? get() = text("username")
    val userId: String? get() = text("userId")
    val userType: String? get() = text("userType")
    val deviceId: String? get() = text("deviceId")
    val deviceCode: String? get() = text("deviceCode")
    val deviceBrand: String? get() = text("deviceBrand")
    val deviceModel: String? get() = text("deviceModel")
    val deviceType: String? get() = text("deviceType")
    val deviceOsName: String? get() = text("deviceOsName")
    val deviceOsVersion: String? get() = text("deviceOsVersion")
    val contentContractedResolution: String? get() = text("contentContractedResolution")

    fun setAppName(value: String?) = set("appName", value)
    fun setAppReleaseVersion(value: String?) = set("appReleaseVersion", value)
    fun setUsername(value: String?) = set("username", value)
    fun setUserId(value: String?) = set("userId", value)
    fun setUserType(value: String?) = set("userType", value)
    fun setDeviceId(value: String?) = set("deviceId", value)
    fun setDeviceCode(value: String?) = set("deviceCode", value)
    fun setDeviceBrand(value: String?) = set("deviceBrand", value)
    fun setDeviceModel(value: String?) = set("deviceModel", value)
    fun setDeviceType(value: String?) = set("deviceType", value)
    fun setDeviceOsName(value: String?) = set("deviceOsName", value)
    fun setDeviceOsVersion(value: String?) = set("deviceOsVersion", value)
    fun setContentContractedResolution(value: String?) = set("contentContractedResolution", value)
}

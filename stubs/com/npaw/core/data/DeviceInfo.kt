// Stand-in for the NPAW (Youbora) SDK (not served here): the device description sent with each
// analytics session, as a JSON string.
package com.npaw.core.data

import android.content.Context
import android.content.res.Configuration
import org.json.JSONObject

class DeviceInfo private constructor(private val fields: Map<String, String>) {

    /** The set fields as a JSON object string; unset fields are left out. */
    fun mapToJSONString(): String = JSONObject(fields).toString()

    class Builder {
        private val fields = LinkedHashMap<String, String>()

        private fun put(name: String, value: String?) = apply { if (!value.isNullOrEmpty()) fields[name] = value }

        fun setDeviceBrand(value: String?) = put("brand", value)
        fun setDeviceModel(value: String?) = put("model", value)
        fun setDeviceCode(value: String?) = put("deviceCode", value)
        fun setDeviceOsName(value: String?) = put("osName", value)
        fun setDeviceOsVersion(value: String?) = put("osVersion", value)

        /** Without a type of its own, the device counts as a TV or a phone by its UI mode. */
        fun setDeviceType(value: String?, context: Context): Builder {
            val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
            val fallback = if (uiMode == Configuration.UI_MODE_TYPE_TELEVISION) "TV" else "Smartphone"
            return put("deviceType", value ?: fallback)
        }

        fun build(): DeviceInfo = DeviceInfo(LinkedHashMap(fields))
    }
}

/*
 * Supplies session parameters through getters tagged with @Param keys and priorities. Each getter
 * recomputes its value from the analytics options or the Android context on every call, so later
 * option changes are picked up.
 */
package com.npaw.analytics.session

import android.content.Context

import com.npaw.core.data.DeviceInfo
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.Utils
import com.npaw.shared.core.params.Param

import java.util.Locale

class SessionParams(private val analyticsOptions: AnalyticsOptions, private val context: Context) {

    @Param(key = "deviceInfo", priority = 9)
    fun getDeviceInfoString(): String {
        // Device type is the only field that also takes the context; the built info is serialised
        // to a JSON string.
        return DeviceInfo.Builder()
            .setDeviceBrand(analyticsOptions.deviceBrand)
            .setDeviceModel(analyticsOptions.deviceModel)
            .setDeviceType(analyticsOptions.deviceType, context)
            .setDeviceCode(analyticsOptions.deviceCode)
            .setDeviceOsName(analyticsOptions.deviceOsName)
            .setDeviceOsVersion(analyticsOptions.deviceOsVersion)
            .build()
            .mapToJSONString()
    }

    @Param(key = "language", priority = 9)
    fun getLanguage(): String {
        // Locale.toString uses underscores, so "en_US" becomes "en-US"; a bare language such as
        // "fr" is left unchanged.
        return Locale.getDefault().toString().replace('_', '-')
    }

    @Param(key = "navContext", priority = 10)
    fun getNavContext(): String {
        return Utils.getApplicationName(context)
    }
}

package app1001.common.domain.model

/** The app settings of the device: the language, whether the cast prompt is off, and downloads over Wi-Fi only. */
data class ApplicationPreferences(
    val localeCode: String = "en",
    val isCastDialogDisabled: Boolean = false,
    val downloadOnlyOnWifi: Boolean = true,
)

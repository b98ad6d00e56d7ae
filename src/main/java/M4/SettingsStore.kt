package M4

/** The generated code's name for the helper that reads the analytics ids of the signed-in user. */
typealias SettingsStore = account.LocalAnalyticsDataSourceHelper

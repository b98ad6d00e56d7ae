package app.activation.events

/**
 * The main view model's status actions under the name the main graph builds them by: kind 3 takes
 * the application status to retry after an init error, kind 4 reports that the maintenance screen
 * was seen (see AccessEventTracker).
 */
internal typealias ViewModelAction = AccessEventTracker

package network

/** Whether the device has a network connection. */
sealed interface NetworkStatus

data object NetworkAvailable : NetworkStatus

data object NetworkUnavailable : NetworkStatus

/*
 * Activation event carrying the app info used for a force-update check.
 */
package app.activation.events

import app1001.common.domain.model.device.AppInfo

internal data class CheckForceUpdate(val appInfo: AppInfo) : ActivationEvent

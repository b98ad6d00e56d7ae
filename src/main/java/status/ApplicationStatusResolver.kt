package status

import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.mika.Maintenance

/**
 * What the app may show: full maintenance first, then a required update, then a sideloaded
 * build, then no navigation content; otherwise SUCCESS.
 */
fun resolveApplicationStatus(
    maintenance: Maintenance,
    hasContent: Boolean,
    updateRequired: Boolean,
    isSideloaded: Boolean,
): ApplicationStatus = when {
    maintenance.isFull() -> ApplicationStatus.MAINTENANCE
    updateRequired -> ApplicationStatus.FORCE_UPDATE
    isSideloaded -> ApplicationStatus.SIDELOADED
    !hasContent -> ApplicationStatus.NO_CONTENT
    else -> ApplicationStatus.SUCCESS
}

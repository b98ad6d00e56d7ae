package externalapps

import app1001.common.domain.model.isp.ExternalAppMetadata

object ExternalApps {
    /** No particular app: the link is opened by whatever app handles it (usually the browser). */
    val defaultMetadata = ExternalAppMetadata()
}

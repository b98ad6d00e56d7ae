package homedata

import app1001.common.domain.model.cms.Container

/** A home page section: the container it shows. */
data class HomeSectionModel(val container: Container = Container())

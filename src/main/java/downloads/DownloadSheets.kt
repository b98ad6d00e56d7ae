package downloads

/** The download sheets hide the same way as the others (see common.CommonUi.hideSheetThen). */
typealias DownloadSheets = common.CommonUi

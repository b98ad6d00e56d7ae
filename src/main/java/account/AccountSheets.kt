package account

/** The account sheets hide the same way as the others (see common.CommonUi.hideSheetThen). */
typealias AccountSheets = common.CommonUi

package settings

import sheets.HideSheetJob
import sheets.HideThenRunTask

/** The settings sheets hide the same way as the others (see common.CommonUi.hideSheetThen). */
typealias SettingsSheets = common.CommonUi

/** Hides the settings sheet, then runs the action. */
typealias HideSheetThenRunTask = HideThenRunTask

/** Hides the settings sheet, then closes it for good (runs the action). */
typealias CloseSheetTask = HideThenRunTask

/** Hides the settings sheet, then runs the dismiss action. */
typealias DismissSheetTask = HideThenRunTask

/** Hides the settings sheet, then runs the collapse action. */
typealias CollapseSheetTask = HideThenRunTask

/** Hides the settings sheet. */
typealias HideSheetTask = HideSheetJob

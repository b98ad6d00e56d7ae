package h5

import P4.AccountProvider
import managers.SafeModeManager

/** The generated code's family-mode repository: the family mode kept on this device (one per process). */
@Suppress("UNUSED_PARAMETER")
fun SafeModeRepository(safeMode: SafeModeManager, accountProvider: AccountProvider): SafeModeManager = safeMode

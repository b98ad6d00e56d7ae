package app.activation.events

import app1001.common.domain.model.subscription.B2bProviderCategory

// Events of the partner (B2B) picker and the provider dialogs, as ProviderSelectionAction sends them.

/** The user switched the picker to [category]. */
data class B2bCategorySelected(val category: B2bProviderCategory) : ActivationEvent

/** Back from the opened partner to the list. */
data object Back : ActivationEvent

/** The picker was closed. */
data object Close : ActivationEvent

/** A dialog of the flow was dismissed. */
data object Dismiss : ActivationEvent

/** Load the partners again. */
data object Refresh : ActivationEvent

/** The user asked to open the picker. */
data object OpenRequested : ActivationEvent

/** The user chose to contact the partner, by "phone" or "email". */
typealias PhoneContact = OnB2bContactClicked

/** A provider dialog was closed; the flag tells a cancel from other dismissals. */
typealias ProviderToggled = DismissISPDialog

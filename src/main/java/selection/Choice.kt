package selection

/** An option of a two-part picker: a main option or a secondary one. */
sealed interface Choice

/** A main option, e.g. a plan. */
data class PrimaryChoice(val id: String) : Choice

/** A secondary option, e.g. an add-on of the plan. */
data class SecondaryChoice(val id: String) : Choice

/** What is picked in each part. */
data class ChoiceState(val primary: PrimaryChoice? = null, val secondary: SecondaryChoice? = null)

package actions

/** An action of a strip under a message (the maintenance screen's help action): its label and link. */
data class ActionStripItemConfig(
    val label: String = "",
    val link: String = "",
)

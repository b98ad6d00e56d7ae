package overlay

/** Kind of the action the player overlay is showing feedback for; None when nothing shows. */
enum class ActionType {
    None,
}

/** The player overlay's current action feedback: its kind and how many times it repeated. */
data class ActionState(
    val count: Int = 0,
    val type: ActionType = ActionType.None,
) {
    companion object {
        /**
         * `copy$default` as the compiled code calls it: [type] is always taken; bit 0 of [keep]
         * keeps the state's own count instead of [count].
         */
        fun copyWith(state: ActionState, count: Int, type: ActionType, keep: Int): ActionState =
            state.copy(count = if (keep and 1 != 0) state.count else count, type = type)
    }
}

package app.effects

/** Which call to action of the content details was clicked. */
enum class ActionKind {
    PRIMARY,
    SECONDARY,
}

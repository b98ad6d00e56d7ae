package Q

/** Minified material `TabSlots` (private to TabRow): the slot ids its layout subcomposes. */
enum class u2_2 {
    Tabs,
    Divider,
    Indicator,
}

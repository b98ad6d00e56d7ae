package events

/** Hands a screen event of the show details screen to its view model. */
typealias EventHandler = (showdetail.ShowDetailEvent) -> Unit

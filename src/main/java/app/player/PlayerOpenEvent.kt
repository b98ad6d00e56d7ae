package app.player

/** A tap on the player surface: opens (shows) the player controls. */
class PlayerOpenEvent

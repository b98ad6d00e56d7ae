package app.navigation

/** A route of the app's navigation graph: a class that holds its arguments and deep links. */
interface Destination

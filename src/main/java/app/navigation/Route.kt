package app.navigation

/** A screen of the app's navigation graph reached by route name (the downloads screen's deep links hang on it). */
interface Route

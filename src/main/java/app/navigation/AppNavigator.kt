package app.navigation

/** A screen's back navigation; the same navigator as router.AppNavigator. */
typealias AppNavigator = router.AppNavigator

package navigation

/** Says whether the splash screen stays up (checked before each frame while it shows). */
typealias ProfileNavAction = androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition

package app.inject

/** The activity's part of the DI graph: the view model factories of its screens read the app's graph through it. */
class ActivityComponent(@JvmField val appComponent: AppComponent)

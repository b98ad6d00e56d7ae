package r4

/** The generated code's name for the observer of the app going to and from the foreground. */
typealias PrefsStore = observer.ApplicationObserver

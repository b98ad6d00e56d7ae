package install

/** androidx.profileinstaller `ProfileInstaller.DiagnosticsCallback`. */
typealias ProfileInstallCallback = androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback

package activityresult

/** androidx `ActivityResultLauncher<Intent>`. */
typealias ResultLauncher = androidx.activity.result.ActivityResultLauncher<android.content.Intent>

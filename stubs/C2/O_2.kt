package C2

import android.os.ConditionVariable
import androidx.media3.exoplayer.drm.OfflineLicenseHelper

/** Minified media3 `OfflineLicenseHelper`. */
typealias O_2 = OfflineLicenseHelper

/** The helper's DRM listener condition (private in media3; read through its own accessor). */
val OfflineLicenseHelper.a: ConditionVariable
    get() = OfflineLicenses.conditionVariable(this)

package C2;

import accessors.Accessors;
import android.os.ConditionVariable;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

/** media3's offline licence helper state that Kotlin cannot reach (read through media3's own accessor). */
public final class OfflineLicenses {
    private OfflineLicenses() {}

    /** The helper's {@code drmListenerConditionVariable}. */
    public static ConditionVariable conditionVariable(OfflineLicenseHelper helper) {
        return (ConditionVariable) Accessors.call(OfflineLicenseHelper.class, "access$000", helper);
    }
}

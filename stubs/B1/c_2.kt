package B1

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.BundleCompat

/** androidx.core `BundleCompat.Api33Impl`, specialised by R8 to `ActivityResult`. */
object c_2 {
    /** `getParcelable(bundle, key, ActivityResult::class.java)` */
    fun b(bundle: Bundle?, key: String?): ActivityResult? = BundleCompat.getParcelable(bundle!!, key, ActivityResult::class.java)
}

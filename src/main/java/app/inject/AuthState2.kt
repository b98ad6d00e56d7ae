package app.inject

import androidx.lifecycle.ViewModelProvider
import cast.CastViewModel
import mobile.app.Mobile1001Activity

/**
 * Made on first use for the main activity; [kind] 0 gives the activity's cast view model, which
 * lives as long as the activity's view-model store.
 */
class AuthState2(val activity: Mobile1001Activity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ViewModelProvider(activity)[CastViewModel::class.java]
}

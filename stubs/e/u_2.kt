package e

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/** Minified `androidx.activity.OnBackPressedDispatcher`. */
typealias u_2 = OnBackPressedDispatcher

/** `addCallback(owner, callback)` */
fun OnBackPressedDispatcher.a(owner: LifecycleOwner, callback: OnBackPressedCallback) = addCallback(owner, callback)

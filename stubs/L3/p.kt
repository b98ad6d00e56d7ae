package L3

import androidx.activity.OnBackPressedCallback

/** Minified back callback of `addCallback { }`: enabled, it hands each back press to [onBack]. */
class p(private val onBack: (Any?) -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack(this)
    }
}

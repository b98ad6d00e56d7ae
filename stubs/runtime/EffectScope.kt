package runtime

/** Compose `DisposableEffectScope`. */
typealias EffectScope = androidx.compose.runtime.DisposableEffectScope

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** Minified lifecycle facade: `ViewModelKt` and `LifecycleOwnerKt`. */
object U_2 {
    /** `viewModelScope` */
    fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** `lifecycleScope` */
    fun h(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

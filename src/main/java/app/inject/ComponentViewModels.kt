package app.inject

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The view model [VM] kept by [owner] (a navigation entry, say), made by the activity's factory
 * (the DI graph's [ComponentViewModelFactory]) with [owner]'s saved state; [key] tells apart
 * view models of one class kept by one owner.
 */
@Composable
inline fun <reified VM : ViewModel> componentViewModel(
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
): VM {
    val factoryOwner = LocalContext.current.factoryOwner()
    return viewModel(owner, key, factory = factoryOwner?.defaultViewModelProviderFactory)
}

/** The activity (or other context) that holds the app's view model factory. */
tailrec fun Context.factoryOwner(): HasDefaultViewModelProviderFactory? = when (this) {
    is HasDefaultViewModelProviderFactory -> this
    is ContextWrapper -> baseContext.factoryOwner()
    else -> null
}

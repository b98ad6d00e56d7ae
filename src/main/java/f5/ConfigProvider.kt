package f5

import Ne.ItemProvider
import androidx.lifecycle.ViewModel
import app.lottie.MultiDelegate

/** A view model of the DI graph (index 3) over the configuration cache, held four ways. */
class ConfigProvider(
    val cacheHolder: MultiDelegate,
    val first: ItemProvider,
    val second: ItemProvider,
    val third: ItemProvider,
) : ViewModel()

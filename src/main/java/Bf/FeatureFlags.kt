package Bf

import androidx.lifecycle.ViewModel

/** A view model of the DI graph (index 10) that takes no collaborators. */
class FeatureFlags : ViewModel()

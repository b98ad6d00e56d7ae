@file:OptIn(ExperimentalMaterial3Api::class)

package T

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState

/** Minified material3 `SliderState` (callers opt in to the experimental material3 API). */
typealias N0_2 = SliderState

package T

/** Minified material3 `androidx.compose.material3.SliderColors`. */
typealias w0_2 = androidx.compose.material3.SliderColors

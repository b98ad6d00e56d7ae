package scaling

import androidx.compose.ui.layout.ContentScale

/** Compose `ContentScale` constants as the icon lambdas read them. */
object Scales {
    /** Icons fill their width, as the player's other icons do. */
    val iconScale: ContentScale = ContentScale.FillWidth
}

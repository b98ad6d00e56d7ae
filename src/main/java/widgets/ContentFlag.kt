package widgets

/** The shape a content card or its outline is drawn in (Compose `Shape`). */
typealias ContentFlag = androidx.compose.ui.graphics.Shape

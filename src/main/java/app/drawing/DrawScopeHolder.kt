package app.drawing

/** Where a modifier draws, around the content it wraps (Compose). */
typealias DrawScopeHolder = androidx.compose.ui.graphics.drawscope.ContentDrawScope

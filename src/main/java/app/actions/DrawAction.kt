package app.actions

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws on a scope. */
typealias DrawAction = (DrawScope) -> Unit

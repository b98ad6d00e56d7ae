package y

import androidx.compose.ui.unit.Velocity

/** Stand-in for Compose foundation's internal `DragEvent.DragStopped`: the drag ended at [velocity]. */
class u_2(val velocity: Velocity)

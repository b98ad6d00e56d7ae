package compose2

import androidx.compose.runtime.Composable

/**
 * Holds two shared composable lambdas, each emitting nothing.
 */
object ComposableContentWrapper
{
  val emptyContent = @Composable {}
  val emptyPopupContent = @Composable {}
}

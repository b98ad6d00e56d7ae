package compose2

import java.util.UUID

/**
 * Variant 1 supplies the fixed default test tag string; any other variant returns a fresh random
 * UUID on each call.
 */
class TestTagSupplier(val variant: Int) : () -> Any {
  override operator fun invoke(): Any
  {
    return when (variant)
    {
      0 -> UUID.randomUUID()
      1 -> "DEFAULT_TEST_TAG"
      else -> UUID.randomUUID()
    }
  }
  companion object
  {
    val randomId = TestTagSupplier(0)
    val defaultTestTag = TestTagSupplier(1)
    val randomPopupId = TestTagSupplier(2)
  }
}

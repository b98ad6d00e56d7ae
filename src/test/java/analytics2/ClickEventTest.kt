/*
 * Checks that the provider-click setup writes the provider's name in snake case together with its
 * category and its selection source. The case change inside "MyTV" also splits the name, so "MyTV
 * Plus" becomes "my_tv_plus".
 */
package analytics2

import org.junit.Assert.assertEquals
import org.junit.Test

class ClickEventTest {
    private fun built(setup: (EventBuilder) -> Any?): TrackedEvent =
        EventBuilder().also { it.name = "provider_selected"; setup(it) }.build(null)

    @Test
    fun providerClickStoresTheNameInSnakeCase() {
        val event = built(ClickEventSetup(0, "MyTV Plus", "telco", "onboarding"))
        assertEquals(
            mapOf("provider_name" to "my_tv_plus", "provider_category" to "telco", "selection_source" to "onboarding"),
            event.properties,
        )
        // Runs of spaces or hyphens collapse to one underscore.
        assertEquals("osn_plus_tv", built { TrackingUtils.putProviderName(it, "OSN  -Plus TV") }.properties!!["provider_name"])
    }
}

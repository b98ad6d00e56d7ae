/*
 * Runs one of two jobs chosen by caseIndex, and context and item hold different types for each
 * job. Case 0 takes a G_2 builder and wraps context and item in a ComposableWrapper. It passes
 * that through b_2 and registers the result with a_2.S under the route
 * "subscription_destination_deeplink". Any other case takes an ItemName and looks it up in the
 * EntryLookup held in context. When an entry exists it builds an ItemComposition from the
 * ScreenState in item; otherwise it returns null.
 */
package app.deeplink

import L3.G_2
import app.navigation.MultiActionLambda
import app.effects.SubscriptionDeepLinkSource
import app.effects.SubscriptionDestinations
import callbacks.Callback
import composables.ComposableWrapper
import composition.ItemComposition
import config.ScreenConfig
import defaults.EmptyDefaults
import e0.b_2
import entry.ItemEntry
import factory.ScreenFactory
import g4.a_2
import id.C_2
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda
import lookup.EntryLookup
import naming.ItemName
import screen.ScreenEffect
import screen.ScreenState

/**
 * Case 0 registers the subscription deep link destination on a graph builder;
 * otherwise builds the composition for the entry registered under the given name, or null.
 */
@Suppress("UNCHECKED_CAST")
class NavGraphBuilderAction(
    @JvmField val caseIndex: Int,
    @JvmField val context: Any?,
    @JvmField val item: Any?,
) : Lambda<Any?>(1), Callback {

    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Each case casts p0, context and item to its own types, so a caseIndex that does
                // not match how the object was built fails with ClassCastException.
                val builder = p0 as G_2
                val composable = ComposableWrapper(
                    26,
                    context as SubscriptionDestinations,
                    item as SubscriptionDeepLinkSource
                )
                val lambda = b_2(-516556413, composable, true)
                a_2.S(
                    builder,
                    "subscription_destination_deeplink",
                    null,
                    null,
                    lambda,
                    6
                )
                return C_2.a
            }
            else -> {
                val name = p0 as ItemName
                val lookup = context as EntryLookup
                // A name with no entry in the map gives a null entry, and the method then returns
                // null instead of throwing.
                val entry = (lookup.entriesByName as LinkedHashMap<Any?, Any?>)[name] as ItemEntry?
                val composition: ItemComposition?
                if (entry != null) {
                    val state = item as ScreenState
                    // The provider is read from the state's resolver config and used twice: as the
                    // composition's provider and inside the ScreenEffect.
                    val config = state.resolver.config as ScreenConfig
                    val provider = config.provider
                    val screenBinding = lookup.screenFactory as ScreenFactory

                    composition = ItemComposition.create(
                        provider,
                        state,
                        name,
                        screenBinding,
                        ScreenEffect(
                            provider,
                            MultiActionLambda(15, state, entry)
                        ),
                        EmptyDefaults.NONE
                    )
                } else {
                    composition = null
                }
                return composition
            }
        }
    }
}

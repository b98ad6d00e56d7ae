/*
 * Wraps one of five deferred actions in a Function0 that runs on invoke, with kind choosing the
 * branch and five Any? slots supplying its inputs. The actions are a browse selection followed by
 * hiding a sheet, two forms of search submission, a data load, and a measuring call. Only the load
 * branch returns a value, and the others return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.subscription.providers

import I0.A0_2
import I0.a
import compose2.f
import I0.i1_2
import Se.H_2
import T.u0_2
import W.U0_2
import W.W_2
import browse.BrowseViewModel
import browse.ItemSelected
import common.CommonUi
import compose2.q_2
import compose2.u_2
import kotlin.jvm.internal.Lambda
import playback.PlaybackController
import repository.DataRepository
import requests.RequestHandle
import requests.RequestParams
import search.QuerySubmitted
import search.SearchState
import searchui.SearchEventHandler
import taxonomy.TaxonomyState

@Suppress("UNCHECKED_CAST")
class DeferredAction(
    val target: Any?,
    val argument: Any?,
    val state: Any?,
    val extra: Any?,
    val action: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * This constructor always sets kind 4, which reaches the else branch. It stores onMeasured in
     * action, and invoke passes it back as the first argument.
     */
    constructor(
        measurer: q_2,
        onMeasured: () -> Unit,
        layoutState: u_2,
        name: String,
        layoutDirection: f1.m_2,
    ) : this(measurer, layoutState, name, layoutDirection, onMeasured, 4)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val event = ItemSelected(argument as k.n_2)
                (target as BrowseViewModel).onEvent(event)
                CommonUi.hideSheetThen(
                    state as H_2,
                    extra as u0_2,
                    action as () -> Unit,
                )
                return Unit
            }

            1 -> {
                // Submission is skipped while the search state is busy, and an empty query is
                // ignored.
                if (!(target as SearchState).isBusy) {
                    val query = argument as String
                    if (query.length > 0) {
                        (state as n0.i_2).clearFocus()
                        // The keyboard slot may be null, in which case only the focus is cleared.
                        val keyboard = extra as i1_2?
                        if (keyboard != null) {
                            (keyboard as A0_2).a()
                        }
                        val normalized = CommonUi.normalizeQuery(query)
                        (action as SearchEventHandler).invoke(QuerySubmitted(normalized))
                    }
                }
                return Unit
            }

            // This branch takes the same steps as kind 1, but the query comes from the holder in
            // action, and the slots change roles: argument holds the focus target, state the
            // keyboard and extra the callback.
            2 -> {
                if (!(target as SearchState).isBusy) {
                    val queryState: U0_2<*> = action as W_2<*>
                    if ((queryState.value as String).length > 0) {
                        (argument as n0.i_2).clearFocus()
                        val keyboard = state as i1_2?
                        if (keyboard != null) {
                            (keyboard as A0_2).a()
                        }
                        val normalized = CommonUi.normalizeQuery(queryState.value as String)
                        (extra as (Any?) -> Unit).invoke(QuerySubmitted(normalized))
                    }
                }
                return Unit
            }

            // Request params are built from the base in state through two copy calls. The metadata
            // comes from the current playback item, or null when there is none, and the enabled
            // flag comes from the taxonomy state. The load result becomes the return value.
            3 -> {
                val repository = (target as RequestHandle).client as DataRepository
                val item = (extra as PlaybackController).currentItem()
                val metadata = item?.metadata()
                val params = RequestParams.copy(
                    RequestParams.copy(state as RequestParams, null, false, null, metadata, 31),
                    null,
                    (action as TaxonomyState).isEnabled(),
                    null,
                    null,
                    59,
                )
                return repository.load(argument as DataRepository.Request, params)
            }

            else -> {
                val onMeasured = action as () -> Unit
                val layoutState = argument as u_2
                (target as q_2).f(
                    onMeasured,
                    layoutState,
                    state as String,
                    extra as f1.m_2,
                )
                return Unit
            }
        }
    }
}

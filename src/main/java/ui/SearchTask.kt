package ui

import analytics2.EventBuilder
import androidx.compose.ui.text.input.TextFieldValue
import search.SearchViewModel
import search.SuggestionAction

/**
 * Search analytics, as the set-up block the analytics dispatcher runs on a fresh event. [kind] 24:
 * a query was typed (first = the query field, second = the view model); 23: a suggestion was
 * picked (first = the view model, second = the suggestion action). The query text is sent with
 * both.
 */
class SearchTask(private val kind: Int, private val first: Any?, private val second: Any?) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        when (kind) {
            23 -> {
                builder.name = "search_suggestion_selected"
                builder.addProperty("suggestion", (second as SuggestionAction).suggestion)
                builder.addProperty("query", (first as SearchViewModel).state.value.query.text)
            }
            else -> {
                builder.name = "search_query"
                builder.addProperty("query", (first as TextFieldValue).text)
                builder.addProperty("has_triggered_search", (second as SearchViewModel).state.value.hasTriggeredSearch.toString())
            }
        }
    }
}

package show

import app1001.common.domain.model.Show
import kotlinx.coroutines.flow.Flow

/** A show with its seasons, from the catalogue. */
fun interface ShowRepository {
    fun observeShow(id: String): Flow<Show>
}

package domain

import kotlinx.coroutines.flow.Flow

/** The signed-in user's account, as the details screens know it. */
typealias UserRepository = app.prefetch.AccountRepositoryImpl

/** Where the details screens send their analytics events. */
typealias TrackingRepository = analytics2.CompositeEventDispatcher

/** The details of an asset as the gateway gives them for a user (extras, ratings, the user's own marks). */
interface DetailRepository {
    fun observeDetails(id: String, userId: String): Flow<Any?>

    /** Adds asset [id] to the user's watchlist, or takes it off. */
    suspend fun setInWatchlist(id: String, inWatchlist: Boolean)
}

/** The episodes a user has watched: the history kept on the device, behind [repository]. */
class WatchedEpisodesRepository(val repository: WatchHistoryRepository)

/** The watch history and where it is kept. */
class WatchHistoryRepository(val localDataSource: app1001.common.data.local.datasource.LocalDataSource)

/** Resolves a catalogue container to what it lists, through [dataSource]. */
class ContainerResolver(val dataSource: ContainerDataSource)

/** A container of the catalogue and the show it lists (empty when it lists no show). */
data class ContainerRecord(val containerId: String, val showId: String)

/** Containers kept on the device and fetched from the catalogue. */
interface ContainerDataSource {
    /** The stored record of [containerId]; null until it has been fetched. */
    fun query(containerId: String): Flow<ContainerRecord?>

    /** Fetches the record of [containerId] from the catalogue. */
    suspend fun request(containerId: String): ContainerRecord

    suspend fun store(record: ContainerRecord)
}

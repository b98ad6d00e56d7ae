package data

import domain.ContainerDataSource
import domain.ContainerRecord
import kotlinx.coroutines.flow.Flow

/** The stored record of container [containerId] ([kind] 0: read from [dataSource]). */
class ContainerQueryLambda(
    private val dataSource: ContainerDataSource,
    private val containerId: String,
    val kind: Int,
) : () -> Flow<ContainerRecord?> {
    override fun invoke(): Flow<ContainerRecord?> = dataSource.query(containerId)
}

/** Fetches the record of container [containerId] from the catalogue. */
class ContainerRequestLambda(
    private val dataSource: ContainerDataSource,
    private val containerId: String,
) : suspend () -> ContainerRecord {
    override suspend fun invoke(): ContainerRecord = dataSource.request(containerId)
}

/** Stores a fetched container record. */
class ContainerStoreLambda(
    private val dataSource: ContainerDataSource,
) : suspend (ContainerRecord) -> Unit {
    override suspend fun invoke(record: ContainerRecord) = dataSource.store(record)
}

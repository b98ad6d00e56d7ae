package component

import coil.ComponentRegistry
import coil.decode.Decoder
import coil.fetch.Fetcher
import coil.intercept.Interceptor
import coil.key.Keyer
import coil.map.Mapper

/**
 * Builds Coil's component registry from its five groups, in Coil's order: interceptors, mappers,
 * keyers, fetcher factories and decoder factories. Mappers, keyers and fetcher factories are
 * (component, handled class) pairs.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ComponentDependencies(
    interceptors: List<Any>,
    mappers: List<Any>,
    keyers: List<Any>,
    fetcherFactories: List<Any>,
    decoderFactories: List<Any>,
): ComponentRegistry {
    val builder = ComponentRegistry.Builder()
    for (interceptor in interceptors) builder.add(interceptor as Interceptor)
    for (entry in mappers) {
        val (mapper, type) = entry as Pair<Mapper<Any, *>, Class<Any>>
        builder.add(mapper, type)
    }
    for (entry in keyers) {
        val (keyer, type) = entry as Pair<Keyer<Any>, Class<Any>>
        builder.add(keyer, type)
    }
    for (entry in fetcherFactories) {
        val (factory, type) = entry as Pair<Fetcher.Factory<Any>, Class<Any>>
        builder.add(factory, type)
    }
    for (factory in decoderFactories) builder.add(factory as Decoder.Factory)
    return builder.build()
}

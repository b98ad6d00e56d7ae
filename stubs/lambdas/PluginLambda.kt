package lambdas

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/**
 * ktor's install step of a client plugin (`HttpClientConfig.install(plugin)`), run on the client
 * being built: prepares [plugin], installs it and records it among the client's plugins. The
 * builder's per-plugin configuration is internal to ktor, so the plugin gets its default one.
 */
class PluginLambda(private val plugin: Any?, @Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        val client = scope as HttpClient
        val clientPlugin = plugin as HttpClientPlugin<Any, Any>
        val installed = client.attributes.computeIfAbsent(KtorPlugins.installedList()) { Attributes(concurrent = true) }
        val data = clientPlugin.prepare {}
        clientPlugin.install(data, client)
        installed.put(clientPlugin.key as AttributeKey<Any>, data)
        return Unit
    }
}

package lambdas;

import io.ktor.client.plugins.HttpClientPluginKt;
import io.ktor.util.AttributeKey;
import io.ktor.util.Attributes;

/** ktor's key of a client's installed-plugins list (internal to ktor in Kotlin; handed on from Java). */
public final class KtorPlugins {
    private KtorPlugins() {}

    public static AttributeKey<Attributes> installedList() {
        return HttpClientPluginKt.getPLUGIN_INSTALLED_LIST();
    }
}

/*
 * Declares the navigation argument list for an asset destination, built from a single
 * NamedNavArgument named assetId that is configured by NavArgumentConfigurer.assetIdArg.
 */
package app.deeplink;

import androidx.navigation.NamedNavArgument;

import app.navigation.Destination;

import java.util.List;

public abstract class AssetDeepLinks implements Destination {
    public static final List<NamedNavArgument> arguments = Yg.a_2.b0(g4.a_2.j0("assetId", NavArgumentConfigurer.assetIdArg));
}

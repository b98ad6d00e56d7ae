/*
 * Declares three navigation arguments for a subscription destination: package_code,
 * subscription_source and subscription_id. Each is paired with its own NavArgumentConfigurer
 * setting, and no deep links are defined here.
 */
package app.deeplink;

import androidx.navigation.NamedNavArgument;

import app.navigation.Destination;

import java.util.List;

import jd.o_2;

public abstract class SubscriptionDeepLinks implements Destination {
    public static final List<NamedNavArgument> arguments = o_2.m0(new NamedNavArgument[]{g4.a_2.j0("package_code", NavArgumentConfigurer.packageCodeArg), g4.a_2.j0("subscription_source", NavArgumentConfigurer.subscriptionSourceArg), g4.a_2.j0("subscription_id", NavArgumentConfigurer.subscriptionIdArg)});
}

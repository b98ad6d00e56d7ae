/*
 * Declares the navigation arguments and deep links for a my-subscription destination keyed by
 * userId. The static initializer runs once at class load and builds an http and an https
 * NavDeepLink from patterns that share the {userId} placeholder. That placeholder name must stay
 * in step with the single argument in arguments.
 */
package app.deeplink;

import androidx.navigation.NamedNavArgument;

import L3.u_2;

import androidx.navigation.NavDeepLink;

import L3.z_2;

import app.navigation.Destination;

import java.util.List;

import jd.o_2;

public abstract class MySubscriptionDeepLinks implements Destination {
    public static final List<NamedNavArgument> arguments = Yg.a_2.b0(g4.a_2.j0("userId", NavArgumentConfigurer.mySubscriptionUserIdArg));
    public static final List<NavDeepLink> deepLinks;

    // Builds the http and https variants of the same deep link.
    static {
        z_2 httpBuilder = new z_2();
        httpBuilder.b = "http://media.example/my-subscription?userId={userId}";
        String httpPattern = httpBuilder.b;
        // This throws IllegalStateException only if the literal assigned just above becomes
        // nullable, so as written it never fires.
        if (httpPattern == null) {
            throw new IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.");
        }
        // The pattern is copied into the builder's a object before the NavDeepLink is built from
        // it.
        u_2 httpRequest = httpBuilder.a;
        httpRequest.b = httpPattern;
        NavDeepLink httpLink = new NavDeepLink(httpRequest.b);
        z_2 httpsBuilder = new z_2();
        httpsBuilder.b = "https://media.example/my-subscription?userId={userId}";
        String httpsPattern = httpsBuilder.b;
        if (httpsPattern == null) {
            throw new IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.");
        }
        // The http link is stored first and the https link second.
        NavDeepLink[] links = new NavDeepLink[2];
        links[0] = httpLink;
        u_2 httpsRequest = httpsBuilder.a;
        httpsRequest.b = httpsPattern;
        links[1] = new NavDeepLink(httpsRequest.b);
        deepLinks = o_2.m0(links);
    }
}

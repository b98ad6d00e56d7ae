/*
 * Declares the navigation arguments and deep links for a how-to-watch destination that takes
 * userId, contentId and contentType. The static initializer runs once at class load and builds two
 * NavDeepLink entries, one from an http pattern and one from an https pattern. Each pattern puts
 * the three values in query placeholders whose names must match the arguments list.
 */
package app.deeplink;

import androidx.navigation.NamedNavArgument;

import L3.u_2;

import androidx.navigation.NavDeepLink;

import L3.z_2;

import app.navigation.Destination;

import java.util.List;

import jd.o_2;

public abstract class HowToWatchDeepLinks implements Destination {
    /**
     * Three arguments are declared, each paired with its own NavArgumentConfigurer setting.
     * Renaming one means renaming its {placeholder} in both patterns below.
     */
    public static final List<NamedNavArgument> arguments = o_2.m0(new NamedNavArgument[]{g4.a_2.j0("userId", NavArgumentConfigurer.howToWatchUserIdArg), g4.a_2.j0("contentId", NavArgumentConfigurer.howToWatchContentIdArg), g4.a_2.j0("contentType", NavArgumentConfigurer.howToWatchContentTypeArg)});
    public static final List<NavDeepLink> deepLinks;

    // Builds the http and https variants of the same deep link.
    static {
        z_2 httpBuilder = new z_2();
        httpBuilder.b = "http://media.example/how-to-watch?userId={userId}&contentId={contentId}&contentType={contentType}";
        String httpPattern = httpBuilder.b;
        // The pattern was assigned a literal just above, so this check only throws if that
        // assignment changes to something that may be null.
        if (httpPattern == null) {
            throw new IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.");
        }
        u_2 httpRequest = httpBuilder.a;
        httpRequest.b = httpPattern;
        NavDeepLink httpLink = new NavDeepLink(httpRequest.b);
        z_2 httpsBuilder = new z_2();
        httpsBuilder.b = "https://media.example/how-to-watch?userId={userId}&contentId={contentId}&contentType={contentType}";
        String httpsPattern = httpsBuilder.b;
        if (httpsPattern == null) {
            throw new IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.");
        }
        // The array order is http at index 0 and https at index 1.
        NavDeepLink[] links = new NavDeepLink[2];
        links[0] = httpLink;
        u_2 httpsRequest = httpsBuilder.a;
        httpsRequest.b = httpsPattern;
        links[1] = new NavDeepLink(httpsRequest.b);
        deepLinks = o_2.m0(links);
    }
}

/*
 * Route base type whose shared static downloads list is created once, from an empty list, when the
 * class loads.
 */
package app.downloads;

import java.util.ArrayList;

import app.navigation.Route;
import app.registry.ListFactory;

public abstract class DownloadBase implements Route {
    public static final ArrayList downloads = ListFactory.create("downloads", kotlin.collections.CollectionsKt.emptyList());
}

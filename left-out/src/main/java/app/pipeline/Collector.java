/*
 * Holds the combined PrimaryKeys.ALL and SecondaryKeys.ALL keys as one set, with an item list that
 * starts empty.
 */
package app.pipeline;

import java.util.ArrayList;
import java.util.Set;

import app.collections.SetUtils;
import app.collections.ZipUtils;

public final class Collector {
    public final Set keys = ZipUtils.toSet(SetUtils.plus(PrimaryKeys.ALL, (Iterable) SecondaryKeys.ALL));
    public final ArrayList items = new ArrayList();
}

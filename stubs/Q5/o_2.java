package Q5;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

/**
 * Minified {@code kotlinx.serialization.json.JsonObjectBuilder} as {@code buildJsonObject} uses it.
 * Its constructor and {@code build()} are published for that inline function only, so they are
 * reached from Java.
 */
public final class o_2 {
    /** The real builder the entries go into. */
    public final JsonObjectBuilder a = new JsonObjectBuilder();

    /** {@code kind} is the R8 class-merging tag; it picks nothing here. */
    public o_2(int kind) {}

    /** {@code build()} */
    public JsonObject b() {
        return a.build();
    }
}

package H0;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Minified {@code androidx.compose.ui.node.ComposeUiNode.Companion}. The interface is internal to
 * Compose UI in Kotlin (published for its inline {@code Layout}), so its members are handed on from
 * Java.
 */
public final class h_2 {
    private h_2() {}

    /** {@code Constructor} */
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    /** {@code SetModifier} */
    public static final Function2<ComposeUiNode, Modifier, Unit> c = ComposeUiNode.Companion.getSetModifier();
    /** {@code SetResolvedCompositionLocals} */
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> e =
            ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /** {@code SetMeasurePolicy} */
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> f = ComposeUiNode.Companion.getSetMeasurePolicy();
    /** {@code SetCompositeKeyHash} */
    public static final Function2<ComposeUiNode, Integer, Unit> i = ComposeUiNode.Companion.getSetCompositeKeyHash();
}

/*
 * Saves the resumed value and state word of a suspended ObjectCollector.emit call, then re-enters
 * emit with itself so the collector can continue.
 */
package app.containers;

import app.coroutines.ContinuationBase;
import app.player.ui.ContinuationHolder;
import app.sync.ObjectCollector;

public final class EmitContinuation extends ContinuationBase {
    public final ObjectCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(ObjectCollector objectCollector, ContinuationHolder continuationHolder) {
        super(continuationHolder);
        this.flow = objectCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set, and the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

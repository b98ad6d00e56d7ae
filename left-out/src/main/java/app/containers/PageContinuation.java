/*
 * Same resume record as for ObjectCollector, but bound to a PageCollector: it keeps the resumed
 * value and re-enters that collector's emit.
 */
package app.containers;

import app.coroutines.ContinuationBase;
import app.player.ui.ContinuationHolder;

public final class PageContinuation extends ContinuationBase {
    public final PageCollector owner;
    public Object result;
    public int label;

    public PageContinuation(PageCollector pageCollector, ContinuationHolder continuationHolder) {
        super(continuationHolder);
        this.owner = pageCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before handing control back.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}

/*
 * Resume record for a suspended Prefetcher.load call, keeping its LoadSource, the resumed value
 * and the state label.
 */
package app.pipeline;

import app.coroutines.ContinuationBase;
import app.data.LoadSource;
import app.errors.LoadException;

public final class LoadContinuation extends ContinuationBase {
    public final Prefetcher owner;
    public LoadSource source;
    public Object result;
    public int label;

    public LoadContinuation(Prefetcher owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws LoadException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with this continuation; a LoadException from load reaches the caller.
        return owner.load(null, null, null, null, null, this);
    }
}

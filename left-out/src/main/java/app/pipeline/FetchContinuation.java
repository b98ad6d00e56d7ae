/*
 * Keeps the locals that a suspended Prefetcher.fetch call needs in order to continue (source,
 * request, pending list, key, current task and iterator), along with the resumed value and the
 * state label.
 */
package app.pipeline;

import app.coroutines.ContinuationBase;
import app.data.DataSource;
import app.requests.FetchRequest;

import java.util.Iterator;
import java.util.List;

/**
 * One coroutine pass of the prefetch run.
 */
public final class FetchContinuation extends ContinuationBase {
    public DataSource source;
    public FetchRequest request;
    public List pending;
    public Object key;
    public FetchTask current;
    public Iterator iterator;
    public final Prefetcher owner;
    public Object result;
    public int label;

    public FetchContinuation(Prefetcher owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the top bit of label, then re-enters fetch with this continuation instead of fresh
        // arguments.
        return owner.fetch(null, null, this);
    }
}

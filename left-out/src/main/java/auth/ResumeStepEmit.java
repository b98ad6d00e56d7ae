/*
 * Re-enters ValueCollector.emit with null and this object, and returns its result directly; unlike
 * the repository steps, nothing here checks for the suspended marker or wraps the value in o_2.
 */
package auth;

import containers.ValueCollector;
import app.player.ui.e_2;
import od.c_2;

public final class ResumeStepEmit extends c_2 {
    public Object result;
    /**
     * A label of 1 becomes 0x80000001 (-2147483647) after the OR in invokeSuspend.
     */
    public int label;

    public final ValueCollector collector;

    public ResumeStepEmit(ValueCollector collector, e_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend method that it is being resumed
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}

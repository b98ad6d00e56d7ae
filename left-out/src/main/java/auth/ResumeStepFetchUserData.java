/*
 * Re-enters AuthRepository.fetchUserData with two nulls and this object, and returns the suspended
 * marker as is or the finished value wrapped in o_2.
 */
package auth;

import id.o_2;
import nd.a_2;
import od.c_2;

public final class ResumeStepFetchUserData extends c_2 {
    public Object result;
    /**
     * The OR with Integer.MIN_VALUE keeps the step in the low bits: 2 becomes 0x80000002, or
     * -2147483646.
     */
    public int label;

    public final AuthRepository service;

    public ResumeStepFetchUserData(AuthRepository service, c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend method that it is being resumed
        label |= Integer.MIN_VALUE;

        Object res = service.fetchUserData(null, null, this);

        if (res == a_2.COROUTINE_SUSPENDED) {
            return res;
        } else {
            return new o_2(res);
        }
    }
}

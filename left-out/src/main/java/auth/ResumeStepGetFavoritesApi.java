/*
 * Re-enters AuthRepository.getFavoritesApi with this object alone and returns whatever it yields
 * directly, suspended marker included, with no o_2 wrapping.
 */
package auth;

import od.c_2;

public final class ResumeStepGetFavoritesApi extends c_2 {
    public AuthRepository firstService;
    public Object result;
    public String key;
    public AuthRepository secondService;
    /**
     * After the sign-bit OR, a label of 2 reads as 0x80000002, or -2147483646.
     */
    public int label;

    public final AuthRepository service;

    public ResumeStepGetFavoritesApi(AuthRepository service, c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend method that it is being resumed
        label |= Integer.MIN_VALUE;
        return service.getFavoritesApi(this);
    }
}

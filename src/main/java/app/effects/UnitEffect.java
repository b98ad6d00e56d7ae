/*
 * Coroutine body that reports ActivationStarted through the captured PlayerCallbacks each time it
 * runs, with no conditions. invoke creates a copy bound to the given continuation, runs its
 * invokeSuspend at once and returns Unit.
 */
package app.effects;

import app.activation.events.ActivationStarted;

import app.player.PlayerCallbacks;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class UnitEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerCallbacks $effect;

    public UnitEffect(PlayerCallbacks playerCallbacks, Continuation continuation) {
        super(2, continuation);
        this.$effect = playerCallbacks;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnitEffect(this.$effect, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        UnitEffect effect = (UnitEffect) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries a failure, it is rethrown here, so the event is not sent.
        ResultKt.throwOnFailure(obj);
        // This is the only action. Each run sends the event once, and a repeated run sends it
        // again.
        this.$effect.invoke(ActivationStarted.INSTANCE);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that routes a string. A non-empty input is passed to $onValue, and an empty one
 * triggers $onEmpty with no argument. create copies the three captured values into a new instance
 * bound to the given continuation. invoke runs that copy's invokeSuspend at once, so the body
 * never suspends and always returns Unit.
 */
package app.deeplink;

import app.effects.SubscriptionDeepLinkSource;

import app.effects.SubscriptionDestinations;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class InputRouteEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $input;
    public final SubscriptionDestinations $onValue;
    public final SubscriptionDeepLinkSource $onEmpty;

    public InputRouteEffect(String str, SubscriptionDestinations subscriptionDestinations, SubscriptionDeepLinkSource subscriptionDeepLinkSource, Continuation continuation) {
        super(2, continuation);
        this.$input = str;
        this.$onValue = subscriptionDestinations;
        this.$onEmpty = subscriptionDeepLinkSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InputRouteEffect(this.$input, this.$onValue, this.$onEmpty, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A fresh instance is made for each call, so the captured input and handlers are carried
        // over while this object's state is not reused.
        InputRouteEffect effect = (InputRouteEffect) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries a failure, it is rethrown here before any routing.
        ResultKt.throwOnFailure(obj);
        // Only the length is tested, so a string of spaces counts as non-empty and goes to
        // $onValue. A null $input would throw NullPointerException here.
        if (this.$input.length() > 0) {
            this.$onValue.invoke(this.$input);
        } else {
            this.$onEmpty.invoke();
        }
        return Unit.INSTANCE;
    }
}

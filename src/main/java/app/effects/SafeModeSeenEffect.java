/*
 * Coroutine body that reacts when the TvFlowState held in $state reports isDone. In that case it
 * reports SafeModeSeenEvent through the PlayerCallbacks, sets $seenFlag to true, and then sends
 * FlowDismissed to the TvFlowViewModel. When isDone is false, it changes nothing. invoke runs a
 * fresh copy bound to the given continuation straight away and returns Unit.
 */
package app.effects;

import androidx.compose.runtime.MutableState;

import app.activation.events.SafeModeSeenEvent;

import app.navigation.ContentItem;

import app.player.PlayerCallbacks;

import auth.tvflow.FlowDismissed;

import auth.tvflow.TvFlowState;

import auth.tvflow.TvFlowViewModel;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SafeModeSeenEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvFlowViewModel $eventSink;
    public final PlayerCallbacks $onShown;
    public final MutableState $seenFlag;
    public final MutableState $state;

    /**
     * Parameter order is callbacks, view model, state, then seen flag, which differs from the
     * field order. create must keep passing them in this order.
     */
    public SafeModeSeenEffect(PlayerCallbacks playerCallbacks, TvFlowViewModel tvFlowViewModel, MutableState state, MutableState seenFlag, Continuation continuation) {
        super(2, continuation);
        this.$onShown = playerCallbacks;
        this.$eventSink = tvFlowViewModel;
        this.$state = state;
        this.$seenFlag = seenFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SafeModeSeenEffect(this.$onShown, this.$eventSink, this.$state, this.$seenFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SafeModeSeenEffect effect = (SafeModeSeenEffect) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries a failure, it is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        ContentItem contentItem = ContentItemFactory.defaultItem;
        // The state is read once. The three steps then run in order, so the callback receives the
        // event before the flag changes and before the flow is dismissed.
        if (((TvFlowState) this.$state.getValue()).isDone) {
            this.$onShown.invoke(SafeModeSeenEvent.INSTANCE);
            // The flag is stored in a Compose MutableState, so readers of $seenFlag see the new
            // value.
            this.$seenFlag.setValue(Boolean.TRUE);
            this.$eventSink.handleAction(FlowDismissed.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that submits a flow id to TvFlowViewModel when $canSubmit is true. It takes $url,
 * or the flowId of the current TvFlowState when the Ne.q_2.t1 check holds for the url. It then
 * sends SubmitFlowId only if that check fails for the chosen value and the state is neither
 * loading nor done. invoke runs a fresh copy bound to the given continuation at once and returns
 * Unit.
 */
package app.effects;

import androidx.compose.runtime.MutableState;

import app.navigation.ContentItem;

import auth.tvflow.SubmitFlowId;

import auth.tvflow.TvFlowState;

import auth.tvflow.TvFlowViewModel;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PendingUrlEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $canSubmit;
    public final TvFlowViewModel $navigator;
    public final MutableState $stateFlow;
    public final String $url;

    /**
     * The arguments arrive as flag, url, view model, then state. create passes the fields back in
     * this same order.
     */
    public PendingUrlEffect(boolean z, String str, TvFlowViewModel tvFlowViewModel, MutableState stateFlow, Continuation continuation) {
        super(2, continuation);
        this.$canSubmit = z;
        this.$url = str;
        this.$navigator = tvFlowViewModel;
        this.$stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PendingUrlEffect(this.$canSubmit, this.$url, this.$navigator, this.$stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        PendingUrlEffect effect = (PendingUrlEffect) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When $canSubmit is false, the body does nothing and returns Unit.
        if (this.$canSubmit) {
            String str = this.$url;
            // A blank url falls back to the flow id held in the state.
            if (Ne.q_2.t1(str)) {
                ContentItem contentItem = ContentItemFactory.defaultItem;
                str = ((TvFlowState) this.$stateFlow.getValue()).flowId;
            }
            // The check runs again on the possibly replaced value. If it also holds for the flowId
            // from state, nothing is submitted.
            if (!Ne.q_2.t1(str)) {
                ContentItem contentItem = ContentItemFactory.defaultItem;
                // The state is read afresh for each flag. While isLoading or isDone is true, no
                // SubmitFlowId is sent, so a rerun during or after a submission adds no action.
                if (!((TvFlowState) this.$stateFlow.getValue()).isLoading && !((TvFlowState) this.$stateFlow.getValue()).isDone) {
                    this.$navigator.handleAction(new SubmitFlowId(str));
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that may report SafeModeSwitchEvent through PlayerCallbacks. It checks only when
 * $isVisible is true and $step is 0, and fires only when the SafeModeActivationState in $state
 * asks for the switch while safe mode is inactive and no awareness step is pending. invoke runs a
 * fresh copy bound to the given continuation immediately and returns Unit.
 */
package app.effects;

import androidx.compose.runtime.MutableState;

import app.activation.events.SafeModeSwitchEvent;

import app.navigation.ContentItem;

import app.player.PlayerCallbacks;

import app1001.common.domain.model.safeMode.SafeModeActivationState;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SafeModeSwitchEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isVisible;
    public final PlayerCallbacks $onShow;
    public final MutableState $state;
    public final int $step;

    /**
     * The arguments arrive as visibility, step, callbacks, then state, and create repeats this
     * order.
     */
    public SafeModeSwitchEffect(boolean z, int i, PlayerCallbacks playerCallbacks, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.$isVisible = z;
        this.$step = i;
        this.$onShow = playerCallbacks;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SafeModeSwitchEffect(this.$isVisible, this.$step, this.$onShow, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SafeModeSwitchEffect effect = (SafeModeSwitchEffect) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any step other than 0, or a hidden screen, skips the state read entirely. For example, a
        // step of 1 never fires the event.
        if (this.$isVisible && this.$step == 0) {
            ContentItem contentItem = ContentItemFactory.defaultItem;
            SafeModeActivationState value = (SafeModeActivationState) this.$state.getValue();
            // All four tests must pass. For example, showSafeModeSwitch true with
            // activateSafeMode, familyModeAwarenessSeen and showAwarenessBottomSheet all false
            // fires the event. Turning any one of those three to true suppresses it.
            if (value.getShowSafeModeSwitch() && !value.getActivateSafeMode() && !value.isFamilyModeAwarenessSeen() && !value.getShowAwarenessBottomSheet()) {
                this.$onShow.invoke(SafeModeSwitchEvent.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}

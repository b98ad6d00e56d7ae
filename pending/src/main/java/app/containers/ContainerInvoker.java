package app.containers;

import Dd.I_2;

import app.flow.MutableFlowState;
import app.flow.MutableBooleanState;
import app.flow.ValueCollector;

import app1001.common.domain.model.cms.Container;

import app.coroutines.SuspendLambdaBase;
import app.modules.ModuleState;
import app.player.ui.ContinuationHolder;
import app.suspension.SuspendState;

import app.core.AppUnit;

import kotlin.jvm.functions.Function3;

/**
 * Runs once per container, updating only that container's module state.
 */
public final class ContainerInvoker extends SuspendLambdaBase implements Function3 {
    public final Container container;
    public final ContainerViewModel viewModel;

    public ContainerInvoker(ContainerViewModel containerViewModel, Container container, ContinuationHolder continuationHolder) {
        super(3, continuationHolder);
        this.viewModel = containerViewModel;
        this.container = container;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ValueCollector collector = (ValueCollector) obj;
        Throwable th = (Throwable) obj2;
        ContinuationHolder continuationHolder = (ContinuationHolder) obj3;
        // Each invocation builds a fresh instance bound to the given continuation and runs it at
        // once.
        ContainerInvoker containerInvoker = new ContainerInvoker(this.viewModel, this.container, continuationHolder);
        return containerInvoker.invokeSuspend(AppUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
        I_2.d0(obj);
        MutableFlowState flowState = (MutableFlowState) this.viewModel.mutableModuleStates.get(this.container);
        // A container with no state entry is left untouched, and the step still returns unit.
        if (flowState != null) {
            MutableBooleanState mutableBooleanState;
            Object value;
            ModuleState state;
            // Compare-and-set loop: re-read and rebuild until no other writer changed the value in
            // between, so concurrent updates are not lost.
            do {
                mutableBooleanState = (MutableBooleanState) flowState;
                value = mutableBooleanState.getValue();
                state = (ModuleState) value;
            } while (!mutableBooleanState.compareAndSet(value,
                    ModuleState.copy(state, null, false, state.items.isEmpty(), 0, false, 0, 487)));
        }
        return AppUnit.INSTANCE;
    }
}

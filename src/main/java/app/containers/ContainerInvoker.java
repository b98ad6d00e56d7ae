/*
 * Suspend lambda of three arguments that, when run, updates one container's ModuleState in the
 * view model: it sets items to null and sets a flag that records whether the previous state held
 * no items. invoke builds a new instance around the passed continuation and runs it at once,
 * ignoring the collector and throwable arguments.
 */
package app.containers;

import Dd.I_2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

import app1001.common.domain.model.cms.Container;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.modules.ModuleState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class ContainerInvoker extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final Container container;
    public final ContainerViewModel viewModel;

    public ContainerInvoker(ContainerViewModel containerViewModel, Container container, Continuation continuationHolder) {
        super(3, continuationHolder);
        this.viewModel = containerViewModel;
        this.container = container;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector collector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuationHolder = (Continuation) obj3;
        ContainerInvoker containerInvoker = new ContainerInvoker(this.viewModel, this.container, continuationHolder);
        // Runs immediately. The body never suspends, so this returns Unit unless the body throws.
        return containerInvoker.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        I_2.d0(obj);
        MutableStateFlow flowState = (MutableStateFlow) this.viewModel.mutableModuleStates.get(this.container);
        if (flowState != null) {
            MutableStateFlow mutableBooleanState;
            Object value;
            ModuleState state;
            // Same compareAndSet retry loop as in ContainerCollector. Example: if the current
            // state has items, the third flag becomes false; if its item list is empty, the flag
            // becomes true.
            do {
                mutableBooleanState = (MutableStateFlow) flowState;
                value = mutableBooleanState.getValue();
                state = (ModuleState) value;
            } while (!mutableBooleanState.compareAndSet(value,
                    ModuleState.copy(state, null, false, state.items.isEmpty(), 0, false, 0, 487)));
        }
        return Unit.INSTANCE;
    }
}

/*
 * Receives each paged result for one container and writes its items, next page and completion flag
 * into that container's ModuleState in the view model, together with two false flags.
 */
package app.containers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

import app1001.common.domain.model.cms.Container;

import app.modules.ModuleState;
import app.paging.PagedResult;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class ContainerCollector implements FlowCollector {
    public final ContainerViewModel viewModel;
    public final Container container;

    public ContainerCollector(ContainerViewModel containerViewModel, Container container) {
        this.viewModel = containerViewModel;
        this.container = container;
    }

    @Override
    public final Object emit(Object obj, Continuation continuationHolder) {
        PagedResult pagedResult = (PagedResult) obj;
        // If the view model has no state flow for this container, the result is dropped.
        MutableStateFlow flowState = (MutableStateFlow) this.viewModel.mutableModuleStates.get(this.container);
        if (flowState != null) {
            MutableStateFlow mutableBooleanState;
            Object value;
            ModuleState state;
            // Read, copy and compareAndSet loop: if another writer changes the value between
            // getValue and compareAndSet, the loop rereads and retries, so no concurrent update is
            // overwritten.
            do {
                mutableBooleanState = (MutableStateFlow) flowState;
                value = mutableBooleanState.getValue();
                state = (ModuleState) value;
            } while (!mutableBooleanState.compareAndSet(value,
                    ModuleState.copy(state, pagedResult.items, false, false, pagedResult.nextPage, pagedResult.complete, 0, 387)));
        }
        // Completes without suspending.
        return Unit.INSTANCE;
    }
}

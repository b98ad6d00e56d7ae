package app.containers;

import app.flow.MutableFlowState;
import app.flow.MutableBooleanState;
import app.flow.ValueCollector;

import app1001.common.domain.model.cms.Container;

import app.modules.ModuleState;
import app.paging.PagedResult;
import app.player.ui.ContinuationHolder;

import app.core.AppUnit;

public final class ContainerCollector implements ValueCollector {
    public final ContainerViewModel viewModel;
    public final Container container;

    public ContainerCollector(ContainerViewModel containerViewModel, Container container) {
        this.viewModel = containerViewModel;
        this.container = container;
    }

    @Override
    public final Object emit(Object obj, ContinuationHolder continuationHolder) {
        PagedResult pagedResult = (PagedResult) obj;
        MutableFlowState flowState = (MutableFlowState) this.viewModel.mutableModuleStates.get(this.container);
        // Emissions for a container with no state entry are dropped.
        if (flowState != null) {
            MutableBooleanState mutableBooleanState;
            Object value;
            ModuleState state;
            do {
                mutableBooleanState = (MutableBooleanState) flowState;
                value = mutableBooleanState.getValue();
                state = (ModuleState) value;
            } while (!mutableBooleanState.compareAndSet(value,
                    ModuleState.copy(state, pagedResult.items, false, false, pagedResult.nextPage, pagedResult.complete, 0, 387)));
        }
        return AppUnit.INSTANCE;
    }
}

package app.containers;

import app.layout.Insets;
import app.layout.InsetsHolder;
import app.layout.PaddingSpec;

import I0.y0_2;

import app.flow.FlowState;

import W.V0_2;
import W.o_2;

import app.activation.events.ContainerUiState;
import app.ads.DelegatingFunction;
import app.collections.ZipUtils;
import app.functions.Action2;
import app.functions.Callback;
import app.lambdas.ComposeState;
import app.lambdas.ComposerEmpty2;
import app.lambdas.MutableComposeState;
import app.lambdas.ScopeUpdate;
import app.state.ActivationState;
import app.ui.callbacks.EventForwarder;
import app.ui.compose.ContainerListContent;
import app.ui.empty.EmptyStates;
import app.ui.lists.ListViews;
import app.ui.metrics.DensityHolder;

import app.resources.StringResources;

import androidx.compose.runtime.Composer;

import app1001.common.domain.model.cms.Container;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

import tv.app1001.android.R;

public abstract class ContainerSection {

    /**
     * Bits of n2 mark omitted arguments: 8 for onRetry and 0x40 for searchQuery. Both n and n2
     * reach the restarter unchanged.
     */
    public static final void ContainerContent(final ContainerViewModel viewModel, final Callback onClick, final Callback onLongClick, Action2 onRetry, final Callback onActionSelected, final Function2 topContent, final String searchQuery, final Action2 onPlaceholderAttached, final Function2 bottomContent, Composer composer, final int n, final int n2) {
        final o_2 composerImpl = (o_2) composer;
        // Every U call below is paired with a q(false) on the same branch. Keep them balanced when
        // adding branches.
        composerImpl.W(1804772541);
        Action2 retry = (n2 & 8) != 0 ? DefaultActions.onRetry : onRetry;
        // An omitted query becomes empty, which selects the no-content message over the no-results
        // one.
        final String query = (n2 & 0x40) != 0 ? "" : searchQuery;
        final ComposeState uiState = ActivationState.observe(viewModel.getState(), composerImpl);
        final MutableComposeState extraState = ActivationState.observe(viewModel.extraState, composerImpl);
        final DelegatingFunction delegatingFunction = new DelegatingFunction(1, viewModel, ContainerViewModel.class, "processEvent", "processEvent(Lmobile/ui/modular/module/ContainerEvent;)V", 0, 17);
        final MutableComposeState indexState = ActivationState.observe(viewModel.scrollIndex, composerImpl);
        composerImpl.U(-1955460000);
        final PaddingSpec contentPadding;
        if (((ContainerUiState) uiState.getValue()).applyInsets) {
            WeakHashMap cache = InsetsHolder.cache;
            InsetsHolder bottomInsets = Insets.current(composerImpl);
            V0_2 densityLocal = y0_2.h;
            DensityHolder density = (DensityHolder) composerImpl.k(densityLocal);
            // The bottom padding is the bottom inset in dp plus 94. For example, a 24 dp inset
            // gives 118.
            float bottom = density.toDp(bottomInsets.insets.bottom(density)) + 94;
            InsetsHolder topInsets = Insets.current(composerImpl);
            DensityHolder topDensity = (DensityHolder) composerImpl.k(densityLocal);
            contentPadding = androidx.compose.foundation.layout.a_2.c(5, topDensity.toDp(topInsets.insets.top(topDensity)), bottom);
        } else {
            // Without insets, the same 94 is passed, with 0 in place of the top inset.
            contentPadding = androidx.compose.foundation.layout.a_2.c(7, 0.0f, 94);
        }
        composerImpl.q(false);
        // An error takes priority over both the empty checks and the list.
        if (((ContainerUiState) uiState.getValue()).hasError) {
            composerImpl.U(-489391796);
            ListViews.errorMessage(StringResources.text(R.string.error_no_backend, 0, composerImpl), null, retry, composerImpl, 0);
            composerImpl.q(false);
        } else if (((ContainerUiState) uiState.getValue()).noContent || viewModel.containers.isEmpty()) {
            composerImpl.U(-489216119);
            if (query.length() == 0) {
                composerImpl.U(-489190358);
                EmptyStates.message(StringResources.text(R.string.noContent, 0, composerImpl), composerImpl, 0);
                composerImpl.q(false);
            } else {
                composerImpl.U(-489078882);
                EmptyStates.message(StringResources.formatted(R.string.noResultsFound, new Object[]{query}, composerImpl), composerImpl, 0);
                composerImpl.q(false);
            }
            composerImpl.q(false);
        } else {
            composerImpl.U(-488913838);
            // The grid path runs only for exactly one container with a grid template. Anything
            // else, including several grids, uses the lazy column.
            if (viewModel.containers.size() != 1 || !(((Container) ZipUtils.single(viewModel.containers)).getTemplate() instanceof Container.Template.Grid)) {
                composerImpl.U(-488359527);
                ListViews.lazyColumn(null, null, contentPadding, false, null, null, null, false, new ContainerListContent(viewModel, onClick, onLongClick, onActionSelected, topContent, onPlaceholderAttached, bottomContent, indexState, extraState), composerImpl, 0, 251);
                composerImpl.q(false);
            } else {
                composerImpl.U(-488826325);
                // Only the first module state is handed to the grid.
                FlowState moduleState = (FlowState) ZipUtils.first((Iterable) viewModel.moduleStates.values());
                composerImpl.U(-1955425235);
                boolean changed = composerImpl.g(delegatingFunction);
                Object remembered = composerImpl.I();
                // A new forwarder is stored when changed is true or the slot holds EMPTY.
                // Otherwise the stored one is reused.
                if (changed || remembered == ComposerEmpty2.EMPTY) {
                    remembered = new EventForwarder(delegatingFunction, 22);
                    composerImpl.f0(remembered);
                }
                composerImpl.q(false);
                SubscriptionRoute.grid(contentPadding, moduleState, (Function2) remembered, onClick, ((Number) indexState.getValue()).intValue(), composerImpl, 196672);
                composerImpl.q(false);
            }
            composerImpl.q(false);
        }
        final Action2 retryAction = retry;
        final Callback callback = onActionSelected;
        final Function2 function2 = topContent;
        final Action2 placeholderAction = onPlaceholderAttached;
        final Function2 function22 = bottomContent;
        final int i = n;
        final int i2 = n2;
        // The restarter captures retry and query after defaulting, so a recomposition reruns with
        // the same resolved values.
        ScopeUpdate scope = composerImpl.s();
        if (scope != null) {
            scope.block = new ContainerSectionRestarter(viewModel, onClick, onLongClick, retryAction, callback, function2, query, placeholderAction, function22, i, i2);
        }
    }
}

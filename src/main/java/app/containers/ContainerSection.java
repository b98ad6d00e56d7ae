/*
 * Compose screen for a ContainerViewModel. It collects the view model's UI state, extra state and
 * scroll index, chooses the content padding, and then shows exactly one of: an error message with
 * retry, an empty or no-results message, a single grid, or a lazy column of containers. After
 * composition it registers a restart lambda, so Compose can rerun this function alone with the
 * same arguments.
 */
package app.containers;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.layout.PaddingValues;

import I0.y0_2;

import kotlinx.coroutines.flow.StateFlow;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import app.activation.events.ContainerUiState;
import app.ads.DelegatingFunction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import app.ui.callbacks.EventForwarder;
import app.ui.compose.ContainerListContent;
import app.ui.empty.EmptyStates;
import app.ui.lists.ListViews;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.ui.unit.Density;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;

import app1001.common.domain.model.cms.Container;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

import tv.app1001.android.R;

public abstract class ContainerSection {

    public static final void ContainerContent(final ContainerViewModel viewModel, final Function1 onClick, final Function1 onLongClick, Function0 onRetry, final Function1 onActionSelected, final Function2 topContent, final String searchQuery, final Function0 onPlaceholderAttached, final Function2 bottomContent, Composer composer, final int n, final int n2) {
        final Composer composerImpl = composer;
        // Every startReplaceGroup call below is paired with an endReplaceGroup on the same branch.
        // Keep them balanced when adding branches.
        composerImpl.startRestartGroup(1804772541);
        // n2 is the default-argument mask: bit 8 selects the default retry action and bit 0x40
        // selects an empty query, so n2 = 0x48 applies both defaults.
        Function0 retry = (n2 & 8) != 0 ? DefaultActions.onRetry : onRetry;
        final String query = (n2 & 0x40) != 0 ? "" : searchQuery;
        // Each collectAsState subscribes to a flow and triggers recomposition when the flow emits.
        final State uiState = SnapshotStateKt.collectAsState(viewModel.getState(), null, composerImpl, 0, 1);
        final State extraState = SnapshotStateKt.collectAsState(viewModel.extraState, null, composerImpl, 0, 1);
        // Function reference to the view model's processEvent, later wrapped for the grid's
        // events.
        final DelegatingFunction delegatingFunction = new DelegatingFunction(1, viewModel, ContainerViewModel.class, "processEvent", "processEvent(Lmobile/ui/modular/module/ContainerEvent;)V", 0, 17);
        final State indexState = SnapshotStateKt.collectAsState(viewModel.scrollIndex, null, composerImpl, 0, 1);
        composerImpl.startReplaceGroup(-1955460000);
        final PaddingValues contentPadding;
        if (((ContainerUiState) uiState.getValue()).applyInsets) {
            // The system bars' insets, read through Compose's public WindowInsets.
            WindowInsets bottomInsets = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composerImpl, 6);
            ProvidableCompositionLocal densityLocal = y0_2.h;
            Density density = (Density) composerImpl.consume(densityLocal);
            // Converts the pixel inset to dp and adds 94. For example, a 126 px bottom bar at
            // density 3.0 gives 42 + 94 = 136.
            float bottom = bottomInsets.getBottom(density) / density.getDensity() + 94;
            WindowInsets topInsets = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composerImpl, 6);
            Density topDensity = (Density) composerImpl.consume(densityLocal);
            contentPadding = androidx.compose.foundation.layout.a_2.c(5, topInsets.getTop(topDensity) / topDensity.getDensity(), bottom);
        } else {
            contentPadding = androidx.compose.foundation.layout.a_2.c(7, 0.0f, 94);
        }
        composerImpl.endReplaceGroup();
        // The error state is checked first, so it wins over an empty result.
        if (((ContainerUiState) uiState.getValue()).hasError) {
            composerImpl.startReplaceGroup(-489391796);
            ListViews.errorMessage(StringResources_androidKt.stringResource(R.string.error_no_backend, composerImpl, 0), null, retry, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else if (((ContainerUiState) uiState.getValue()).noContent || viewModel.containers.isEmpty()) {
            composerImpl.startReplaceGroup(-489216119);
            // With no search query, a generic no-content message appears; otherwise the message
            // includes the query.
            if (query.length() == 0) {
                composerImpl.startReplaceGroup(-489190358);
                EmptyStates.message(StringResources_androidKt.stringResource(R.string.noContent, composerImpl, 0), composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-489078882);
                EmptyStates.message(StringResources_androidKt.stringResource(R.string.noResultsFound, new Object[]{query}, composerImpl, 0), composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.startReplaceGroup(-488913838);
            // The grid is used only for exactly one container with a Grid template; any other
            // count or template uses the lazy column.
            if (viewModel.containers.size() != 1 || !(((Container) CollectionsKt.single(viewModel.containers)).getTemplate() instanceof Container.Template.Grid)) {
                composerImpl.startReplaceGroup(-488359527);
                LazyDslKt.LazyColumn(null, null, contentPadding, false, null, null, null, false, new ContainerListContent(viewModel, onClick, onLongClick, onActionSelected, topContent, onPlaceholderAttached, bottomContent, indexState, extraState), composerImpl, 0, 251);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-488826325);
                // first throws if moduleStates is empty, so the grid branch needs at least one
                // module state.
                StateFlow moduleState = (StateFlow) CollectionsKt.first((Iterable) viewModel.moduleStates.values());
                composerImpl.startReplaceGroup(-1955425235);
                boolean changed = composerImpl.changed(delegatingFunction);
                Object remembered = composerImpl.rememberedValue();
                // The forwarder is rebuilt only when delegatingFunction differs from the last
                // composition or nothing has been remembered yet; otherwise the stored one is
                // reused.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new EventForwarder(delegatingFunction, 22);
                    composerImpl.updateRememberedValue(remembered);
                }
                composerImpl.endReplaceGroup();
                // The scroll index state is read here, so a change to it recomposes this function.
                SubscriptionRoute.grid(contentPadding, moduleState, (Function2) remembered, onClick, ((Number) indexState.getValue()).intValue(), composerImpl, 196672);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        }
        // Final copies, with defaults already applied, are captured by the restart lambda.
        final Function0 retryAction = retry;
        final Function1 callback = onActionSelected;
        final Function2 function2 = topContent;
        final Function0 placeholderAction = onPlaceholderAttached;
        final Function2 function22 = bottomContent;
        final int i = n;
        final int i2 = n2;
        // endRestartGroup returns null when this call cannot be restarted, and then no restart
        // lambda is registered.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The lambda receives the original masks i and i2, so a restart makes the same default
            // choices again.
            scope.updateScope(new ContainerSectionRestarter(viewModel, onClick, onLongClick, retryAction, callback, function2, query, placeholderAction, function22, i, i2));
        }
    }
}

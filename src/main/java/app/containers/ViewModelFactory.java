/*
 * ViewModelProvider factory that builds one of two view models from dependency components: the
 * container list model from a list of containers, or the page model from a Page. The id chosen at
 * construction decides which one, and owner and argument must match that choice. Repositories and
 * settings come from the AppComponent behind the owner's ActivityComponent, and the small use-case
 * objects are built fresh on each create call.
 */
package app.containers;

import app.prefetch.ActivationRepository;
import app.prefetch.ContentRepository;

import app.usecases.ContainerActions;
import app.usecases.ContainerLoader;
import app.usecases.ContainerTracker;
import app.usecases.SettingsReader;

import app.inject.ActivityComponent;
import app.inject.AppComponent;
import app.inject.ContainersFactoryHost;
import app.inject.PageFactoryHost;

import app.lottie.MultiDelegate;

import app.pages.PageViewModel;
import repository.UserPreferencesRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app1001.common.domain.model.cms.Page;

import java.util.List;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int id;
    public final Object owner;
    public final Object argument;

    /**
     * For id 0, owner must be a ContainersFactoryHost and argument a List; for any other id, a
     * PageFactoryHost and a Page. Otherwise create fails with ClassCastException.
     */
    public ViewModelFactory(int n, Object object, Object object2) {
        super();
        this.id = n;
        this.owner  = object;
        this.argument = object2;
    }

    // id 0 builds the container list view model, any other id the page view model.
    @Override
    public final ViewModel create(final Class modelClass) {
        // modelClass is not consulted; the id alone picks the type returned.
        switch (this.id) {
            case 0: {
                ActivityComponent component = ((ContainersFactoryHost) this.owner).component;
                AppComponent appComponent = component.appComponent;
                ActivationRepository activationRepository = (ActivationRepository) appComponent.activationRepository.get();
                UserPreferencesRepository settingsStore = appComponent.settingsStore();
                SettingsReader settingsReader = new SettingsReader(settingsStore);
                ContentRepository contentRepository = appComponent.contentRepository();
                // The loader combines the activation repository, a settings reader over the
                // preferences store, and the content repository.
                ContainerLoader loader = new ContainerLoader(activationRepository, settingsReader, contentRepository);
                AppComponent appComponent1 = component.appComponent;
                ContainerTracker tracker = AppComponent.containerTracker(appComponent1);
                ContentRepository contentRepository1 = appComponent1.contentRepository();
                // Each create call builds new SettingsReader, loader and delegate objects rather
                // than reusing earlier ones.
                MultiDelegate delegate = new MultiDelegate(appComponent1.dependencies(), 24);
                ContainerActions actions = AppComponent.containerActions(appComponent1);
                List containers = (List) this.argument;
                return new ContainerViewModel(containers, loader, tracker, contentRepository1, delegate, actions);
            }
            default: {
                ActivityComponent component = ((PageFactoryHost) this.owner).component;
                UserPreferencesRepository settingsStore = component.appComponent.settingsStore();
                SettingsReader settingsReader = new SettingsReader(settingsStore);
                ContentRepository contentRepository = component.appComponent.contentRepository();
                Page page = (Page) this.argument;
                return new PageViewModel(page, settingsReader, contentRepository);
            }
        }
    }
}

/*
 * Builds the app's screen view models from an integer id, 0 through 15, pulling repositories and
 * the application context from an AppComponent. Every get returns a new view model. The
 * repositories passed in are the component's DoubleCheck-cached instances, so all view models
 * share one AddonRepository, one ReviewRepository and one QueryAddonRepository.
 */
package app.di;

import android.content.Context;

import com.dradevik.pe.addons.mods.ui.detail.DetailViewModel;
import com.dradevik.pe.addons.mods.ui.guide.GuideViewModel;
import com.dradevik.pe.addons.mods.ui.install.InstallViewModel;
import com.dradevik.pe.addons.mods.ui.introduction.IntroductionViewModel;
import com.dradevik.pe.addons.mods.ui.language.LanguageViewModel;
import com.dradevik.pe.addons.mods.ui.main.MainViewModel;
import com.dradevik.pe.addons.mods.ui.main.downloaded.DownloadViewModel;
import com.dradevik.pe.addons.mods.ui.main.favorites.FavoritesViewModel;
import com.dradevik.pe.addons.mods.ui.main.home.HomeViewModel;
import com.dradevik.pe.addons.mods.ui.main.home.category.CategoryViewModel;
import com.dradevik.pe.addons.mods.ui.main.search.SearchViewModel;
import com.dradevik.pe.addons.mods.ui.main.settings.SettingsViewModel;
import com.dradevik.pe.addons.mods.ui.rating.RatingViewModel;
import com.dradevik.pe.addons.mods.ui.review.ReviewViewModel;
import com.dradevik.pe.addons.mods.ui.splash.SplashViewModel;
import com.dradevik.pe.addons.mods.ui.subscription.SubscriptionVM;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import repository.AddonRepository;
import repository.QueryAddonRepository;
import repository.ReviewRepository;

public final class ViewModelProvider implements Provider {

    public final AppComponent component;
    /**
     * Selects the view model; ids follow the alphabetical order of the class names, e.g. 0 is
     * CategoryViewModel and 15 is SubscriptionVM.
     */
    public final int viewModelId;

    public ViewModelProvider(AppComponent component, int viewModelId) {
        this.component = component;
        this.viewModelId = viewModelId;
    }

    @Override
    public final Object get() {
        switch (viewModelId) {
            case 0: {
                // Only ids 0, 11 and 12 take a Context, and each gets the application context held
                // by the module.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                // A null context throws NullPointerException here rather than reaching the view
                // model.
                Preconditions.checkNotNullFromProvides(context);
                return new CategoryViewModel(
                        context, (AddonRepository) component.sourceProvider.get());
            }

            // Ids 1, 2, 3, 7 and 14 need just the shared AddonRepository.
            case 1:
                return new DetailViewModel((AddonRepository) component.sourceProvider.get());

            case 2:
                return new DownloadViewModel((AddonRepository) component.sourceProvider.get());

            case 3:
                return new FavoritesViewModel((AddonRepository) component.sourceProvider.get());

            // Ids 4, 5, 6, 8, 9, 10, 13 and 15 take no dependencies, so they read no component
            // state.
            case 4:
                return new GuideViewModel();

            case 5:
                return new HomeViewModel();

            case 6:
                return new InstallViewModel();

            case 7:
                return new IntroductionViewModel((AddonRepository) component.sourceProvider.get());

            case 8:
                return new LanguageViewModel();

            case 9:
                return new MainViewModel();

            case 10:
                return new RatingViewModel();

            case 11: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                Preconditions.checkNotNullFromProvides(context);
                // ReviewViewModel gets the review repository, which is id 5 in ServiceProvider.
                return new ReviewViewModel(
                        context, (ReviewRepository) component.remoteSourceProvider.get());
            }

            case 12: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                Preconditions.checkNotNullFromProvides(context);
                // Search is the only one given two repositories: the addon repository and the
                // query repository built on the local QueryAddonDao.
                return new SearchViewModel(
                        context, (AddonRepository) component.sourceProvider.get(),
                        (QueryAddonRepository) component.localSourceProvider.get());
            }

            case 13:
                return new SettingsViewModel();

            case 14:
                return new SplashViewModel((AddonRepository) component.sourceProvider.get());

            case 15:
                return new SubscriptionVM();

            default:
                // Ids outside 0 to 15 throw an AssertionError carrying the id.
                throw new AssertionError(viewModelId);
        }
    }
}

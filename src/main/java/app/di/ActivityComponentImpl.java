/*
 * Builds the factory that decides which view models come from the app's wiring, each time
 * buildViewModelMap is called. It pairs the set of 16 view model class names with a
 * ViewModelComponentBuilder. That builder gets the application component and the retained
 * component this object holds. DefaultViewModelFactories creates a new instance on every factory
 * request, so these two references are its only lasting state.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.internal.GeneratedComponent;
import detail.DetailActivityInjector;
import guide.GuideActivityInjector;
import install.InstallActivityInjector;
import introduction.IntroductionActivityInjector;
import language.LanguageActivityInjector;
import main.MainActivityInjector;
import rating.RatingActivityInjector;
import review.ReviewActivityInjector;
import splash.SplashActivityInjector;
import subscription.SubscriptionActivityInjector;
import wiring.ViewModelComponentBuilder;
import wiring.ViewModelKeysFactory;

/**
 * The screen component: its view model keys and builder make the screens' default view model
 * factory (see DefaultViewModelFactories). Nothing is injected into the activities.
 */
public final class ActivityComponentImpl implements
        DetailActivityInjector,
        GuideActivityInjector,
        InstallActivityInjector,
        IntroductionActivityInjector,
        LanguageActivityInjector,
        MainActivityInjector,
        RatingActivityInjector,
        ReviewActivityInjector,
        SplashActivityInjector,
        SubscriptionActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent {

    public final ActivityComponentImpl selfRef = this;
    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;

    public ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    public final ViewModelKeysFactory buildViewModelMap() {
        // The same 16 strings key ViewModelComponentImpl.getHiltViewModelMap. Each list is written
        // out on its own, so the two lists are kept equal by hand. ImmutableSet.of keeps the given
        // order and would drop a repeated name.
        ImmutableSet<String> viewModelClassNames = ImmutableSet.of("com.dradevik.pe.addons.mods.ui.main.home.category.CategoryViewModel",
            "com.dradevik.pe.addons.mods.ui.detail.DetailViewModel",
            "com.dradevik.pe.addons.mods.ui.main.downloaded.DownloadViewModel",
            "com.dradevik.pe.addons.mods.ui.main.favorites.FavoritesViewModel",
            "com.dradevik.pe.addons.mods.ui.guide.GuideViewModel",
            "com.dradevik.pe.addons.mods.ui.main.home.HomeViewModel",
            "com.dradevik.pe.addons.mods.ui.install.InstallViewModel",
            "com.dradevik.pe.addons.mods.ui.introduction.IntroductionViewModel",
            "com.dradevik.pe.addons.mods.ui.language.LanguageViewModel",
            "com.dradevik.pe.addons.mods.ui.main.MainViewModel",
            "com.dradevik.pe.addons.mods.ui.rating.RatingViewModel",
            "com.dradevik.pe.addons.mods.ui.review.ReviewViewModel",
            "com.dradevik.pe.addons.mods.ui.main.search.SearchViewModel",
            "com.dradevik.pe.addons.mods.ui.main.settings.SettingsViewModel",
            "com.dradevik.pe.addons.mods.ui.splash.SplashViewModel",
            "com.dradevik.pe.addons.mods.ui.subscription.SubscriptionVM");
        // The builder gets the same two components held here, so view models made through it use
        // this component's application wiring.
        return new ViewModelKeysFactory(viewModelClassNames, 20,
                new ViewModelComponentBuilder(appComponent, retainedComponent));
    }
}

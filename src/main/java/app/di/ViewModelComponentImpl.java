/*
 * Gives the Hilt view model factory one provider for each app view model. The constructor builds
 * 16 providers, each from the application component and its own index from 0 to 15.
 * getHiltViewModelMap files them under their fully qualified class names, so the factory can find
 * one by the class a screen asks for. Providers are made once per component instance and reused by
 * every map built from it. No view model uses assisted creation, so the assisted map is empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * HiltViewModelFactory reads the two maps of this entry point to decide whether it creates a
 * requested view model itself.
 */
public final class ViewModelComponentImpl implements
        ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent {

    /**
     * Each field is set in the constructor and read by getHiltViewModelMap. The field order
     * follows the index, 0 to 15, passed to each provider.
     */
    public ViewModelProvider categoryViewModel;
    public ViewModelProvider detailViewModel;
    public ViewModelProvider downloadViewModel;
    public ViewModelProvider favoritesViewModel;
    public ViewModelProvider guideViewModel;
    public ViewModelProvider homeViewModel;
    public ViewModelProvider installViewModel;
    public ViewModelProvider introductionViewModel;
    public ViewModelProvider languageViewModel;
    public ViewModelProvider mainViewModel;
    public ViewModelProvider ratingViewModel;
    public ViewModelProvider reviewViewModel;
    public ViewModelProvider searchViewModel;
    public ViewModelProvider settingsViewModel;
    public ViewModelProvider splashViewModel;
    public ViewModelProvider subscriptionViewModel;

    /**
     * Each provider gets the application component and its own index. The index runs from 0 for
     * categoryViewModel to 15 for subscriptionViewModel.
     */
    public ViewModelComponentImpl(
            AppComponent component, ActivityRetainedComponent activityRetainedComponent) {
        this.categoryViewModel =
                new ViewModelProvider(component, 0);

        this.detailViewModel =
                new ViewModelProvider(component, 1);

        this.downloadViewModel =
                new ViewModelProvider(component, 2);

        this.favoritesViewModel =
                new ViewModelProvider(component, 3);

        this.guideViewModel =
                new ViewModelProvider(component, 4);

        this.homeViewModel =
                new ViewModelProvider(component, 5);

        this.installViewModel =
                new ViewModelProvider(component, 6);

        this.introductionViewModel =
                new ViewModelProvider(component, 7);

        this.languageViewModel =
                new ViewModelProvider(component, 8);

        this.mainViewModel =
                new ViewModelProvider(component, 9);

        this.ratingViewModel =
                new ViewModelProvider(component, 10);

        this.reviewViewModel =
                new ViewModelProvider(component, 11);

        this.searchViewModel =
                new ViewModelProvider(component, 12);

        this.settingsViewModel =
                new ViewModelProvider(component, 13);

        this.splashViewModel =
                new ViewModelProvider(component, 14);

        this.subscriptionViewModel =
                new ViewModelProvider(component, 15);
    }

    /** The 16 view models by class name (HiltViewModelFactory looks them up by class). */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The keys are class names held as strings, so no view model class is loaded while the map
        // is built. The capacity of 16 equals the number of entries.
        Map<String, Provider<ViewModel>> map = new HashMap<>(16);
        map.put("com.dradevik.pe.addons.mods.ui.main.home.category.CategoryViewModel", categoryViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.detail.DetailViewModel", detailViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.main.downloaded.DownloadViewModel", downloadViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.main.favorites.FavoritesViewModel", favoritesViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.guide.GuideViewModel", guideViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.main.home.HomeViewModel", homeViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.install.InstallViewModel", installViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.introduction.IntroductionViewModel", introductionViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.language.LanguageViewModel", languageViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.main.MainViewModel", mainViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.rating.RatingViewModel", ratingViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.review.ReviewViewModel", reviewViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.main.search.SearchViewModel", searchViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.main.settings.SettingsViewModel", settingsViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.splash.SplashViewModel", splashViewModel);
        map.put("com.dradevik.pe.addons.mods.ui.subscription.SubscriptionVM", subscriptionViewModel);
        // LazyClassKeyMap turns the string-keyed map into the Class-keyed map the interface
        // returns. A lookup by Class goes through the class's name, so each string must equal that
        // class's getName() exactly, or the lookup finds nothing.
        return LazyClassKeyMap.of(map);
    }

    /** No view model is created through an assisted factory. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}

package hilt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.ActivityRetainedComponent;
import app.di.AppComponent;
import app.di.ViewModelFactories;

import dagger.hilt.EntryPoints;

import java.io.Closeable;
import java.util.HashMap;

import javax.inject.Provider;

import wiring.ViewModelComponentBuilder;

/**
 * Creates ViewModels through a component built for each call. The class is found by name in a
 * fixed table of factories.
 */
public final class HiltSavedStateViewModelFactory extends ViewModelProvider.OnRequeryFactory implements ViewModelProvider.Factory {
    public final ViewModelComponentBuilder builder;

    public HiltSavedStateViewModelFactory(ViewModelComponentBuilder componentBuilder) {
        this.builder = componentBuilder;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // Only the overload that takes extras is supported. A class with no canonical name (local
        // or anonymous) gets a different error.
        if (cls.getCanonicalName() != null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls, CreationExtras extras) {
        CreationExtras.Key<String> viewModelKey = ViewModelProvider.VIEW_MODEL_KEY;
        // The key is only checked for presence here. The lookup below uses the class name, not
        // this key.
        if (extras.get(viewModelKey) == null) {
            throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }
        SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
        // One registry per created ViewModel. It is handed to the component and later attached to
        // that ViewModel.
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        // The shared builder is changed in place, so each call overwrites the handle and registry
        // left by the previous call.
        ViewModelComponentBuilder componentBuilder = this.builder;
        componentBuilder.savedStateHandle = savedStateHandle;
        componentBuilder.viewModelLifecycle = closeableRegistry;
        ViewModelFactories factories = (ViewModelFactories) EntryPoints.get(new ViewModelFactories((AppComponent) componentBuilder.appComponent, (ActivityRetainedComponent) componentBuilder.activityRetainedComponent), ViewModelMapEntryPoint.class);
        // 16 matches the number of entries added below.
        HashMap<String, Provider<?>> mapBuilder = new HashMap<>(16);
        // Keys are compared with cls.getName(). A renamed or moved ViewModel needs its key changed
        // here, or creation fails with the error below.
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.main.home.category.CategoryViewModel", factories.categoryViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.detail.DetailViewModel", factories.detailViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.main.downloaded.DownloadViewModel", factories.downloadViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.main.favorites.FavoritesViewModel", factories.favoritesViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.guide.GuideViewModel", factories.guideViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.main.home.HomeViewModel", factories.homeViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.install.InstallViewModel", factories.installViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.introduction.IntroductionViewModel", factories.introductionViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.language.LanguageViewModel", factories.languageViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.main.MainViewModel", factories.mainViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.rating.RatingViewModel", factories.ratingViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.review.ReviewViewModel", factories.reviewViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.main.search.SearchViewModel", factories.searchViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.main.settings.SettingsViewModel", factories.settingsViewModel);
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.splash.SplashViewModel", factories.splashViewModel);
        // This key ends in SubscriptionVM, not SubscriptionViewModel. It must match the real class
        // name.
        mapBuilder.put("com.dradevik.pe.addons.mods.ui.subscription.SubscriptionVM", factories.subscriptionViewModel);
        Provider<?> provider = mapBuilder.get(cls.getName());
        if (provider != null) {
            T viewModel = cls.cast(provider.get());
            Closeable closeable = closeableRegistry::close;
            // The registry's close runs when the ViewModel is cleared.
            viewModel.addCloseable(closeable);
            return viewModel;
        }
        throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + cls.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
    }

    @Override
    public final void onRequery(ViewModel viewModel) {
    }
}

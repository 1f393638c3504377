/*
 * Creates a ViewModel for a requested class from extras. It checks that a view-model key is
 * present, derives a saved-state handle, and primes the component builder with that handle and a
 * new CloseableRegistry. It then creates a view-model component and maps fully qualified ViewModel
 * class names to that component's providers. The provider found under the requested class's name
 * produces the instance, and the registry's close is attached to it as a Closeable. The creation
 * path without extras always throws.
 */
package hilt;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.u0_2;

import app.component.ViewModelComponentBuilderImpl;
import app.di.ActivityRetainedComponent;
import app.di.AppComponent;
import app.di.ViewModelComponentImpl;

import java.io.Closeable;
import java.util.LinkedHashSet;

public final class HiltSavedStateViewModelFactory extends f1_2 implements d1_2 {
    public final ed.a_2 builder;

    public HiltSavedStateViewModelFactory(ed.a_2 componentBuilder) {
        this.builder = componentBuilder;
    }

    @Override
    public final a1_2 a(Class cls) {
        // getCanonicalName returns null for local and anonymous classes, and those get
        // IllegalArgumentException. Every other class gets UnsupportedOperationException.
        if (cls.getCanonicalName() != null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final a1_2 b(Class cls, y1.e_2 extras) {
        o8.e_2 viewModelKey = o8.e_2.b;
        // The extras map must hold a string under this key. A missing entry stops creation before
        // the builder is touched or any component is built.
        if (((String) extras.a.get(viewModelKey)) == null) {
            throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }
        u0_2 savedStateHandle = k_2.c(extras);
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        // The builder is a field of this factory, so each call overwrites its handle and registry
        // before the component below is created from it.
        ViewModelComponentBuilderImpl componentBuilder = (ViewModelComponentBuilderImpl) this.builder;
        componentBuilder.savedStateHandle = savedStateHandle;
        componentBuilder.viewModelLifecycle = closeableRegistry;
        // A new ViewModelComponentImpl is created on every call from the builder's app and
        // activity-retained components.
        ViewModelComponentImpl factories = (ViewModelComponentImpl) (ViewModelMapEntryPoint) fd.c_2.I(ViewModelMapEntryPoint.class, new ViewModelComponentImpl((AppComponent) componentBuilder.appComponent, (ActivityRetainedComponent) componentBuilder.activityRetainedComponent));
        // The map is rebuilt on every call with an expected size of 16, which matches the 16
        // entries added below.
        com.google.common.collect.g_2.b(16, "expectedSize");
        com.google.common.collect.f_2 mapBuilder = new com.google.common.collect.f_2(16);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.main.home.category.CategoryViewModel", factories.categoryViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.detail.DetailViewModel", factories.detailViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.main.downloaded.DownloadViewModel", factories.downloadViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.main.favorites.FavoritesViewModel", factories.favoritesViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.guide.GuideViewModel", factories.guideViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.main.home.HomeViewModel", factories.homeViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.install.InstallViewModel", factories.installViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.introduction.IntroductionViewModel", factories.introductionViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.language.LanguageViewModel", factories.languageViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.main.MainViewModel", factories.mainViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.rating.RatingViewModel", factories.ratingViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.review.ReviewViewModel", factories.reviewViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.main.search.SearchViewModel", factories.searchViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.main.settings.SettingsViewModel", factories.settingsViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.splash.SplashViewModel", factories.splashViewModel);
        mapBuilder.b("com.dradevik.pe.addons.mods.ui.subscription.SubscriptionVM", factories.subscriptionViewModel);
        // Lookup uses cls.getName(), so the key must match that name exactly. A class not listed
        // gets a null provider and falls through to the exception below.
        ae.a_2 provider = (ae.a_2) mapBuilder.a().get(cls.getName());
        if (provider != null) {
            a1_2 viewModel = (a1_2) provider.get();
            // The registry's close is added to the ViewModel's closeable set while holding the
            // set's lock. If that set is null, no closeable is registered and the ViewModel is
            // still returned.
            Closeable closeable = closeableRegistry::close;
            LinkedHashSet linkedHashSet = viewModel.b;
            if (linkedHashSet != null) {
                synchronized (linkedHashSet) {
                    viewModel.b.add(closeable);
                }
            }
            return viewModel;
        }
        throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + cls.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
    }

    @Override
    public final void c(a1_2 viewModel) {
    }
}

package app.di;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The screens' default view model factory (what a screen returns from
 * getDefaultViewModelProviderFactory): the 16 view models of the app come from the wiring of the
 * application's AppComponent (GeneratedApplication), any other class from the screen's own
 * default factory, passed as delegate.
 */
public final class DefaultViewModelFactories {
    private DefaultViewModelFactories() {
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return viewModelKeys(activity.getApplication()).create(delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return viewModelKeys(fragment.requireActivity().getApplication()).create(delegate);
    }

    private static wiring.ViewModelKeysFactory viewModelKeys(Application application) {
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) application).generatedComponent();
        return new ActivityComponentImpl(component, new ActivityRetainedComponent(component)).buildViewModelMap();
    }
}

package wiring;

import androidx.lifecycle.ViewModelProvider;

import hilt.DelegatingViewModelFactory;

import java.util.Set;

/**
 * Makes a screen's view model factory: the view model classes named in viewModelClassNames are
 * built by the wiring, any other class by the screen's own default factory.
 */
public final class ViewModelKeysFactory {
    public final Set<String> viewModelClassNames;
    public final ViewModelComponentBuilder componentBuilder;

    public ViewModelKeysFactory(Set<String> viewModelClassNames, ViewModelComponentBuilder componentBuilder) {
        this.viewModelClassNames = viewModelClassNames;
        this.componentBuilder = componentBuilder;
    }

    public final ViewModelProvider.Factory create(ViewModelProvider.Factory delegate) {
        return new DelegatingViewModelFactory(viewModelClassNames, delegate, componentBuilder);
    }
}

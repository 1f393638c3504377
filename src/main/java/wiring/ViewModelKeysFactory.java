package wiring;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Makes a screen's view model factory (Hilt's HiltViewModelFactory): the view model classes named
 * in viewModelClassNames are built by the wiring, any other class by the screen's own default
 * factory.
 */
public final class ViewModelKeysFactory {
    public final Set<String> viewModelClassNames;
    public final Map<Class<?>, Boolean> viewModelKeys;
    public final ViewModelComponentBuilder componentBuilder;

    public ViewModelKeysFactory(Set<String> viewModelClassNames, int expectedSize, ViewModelComponentBuilder componentBuilder) {
        this.viewModelClassNames = viewModelClassNames;
        Map<String, Boolean> keys = new HashMap<>(expectedSize);
        for (String name : viewModelClassNames) {
            keys.put(name, true);
        }
        this.viewModelKeys = LazyClassKeyMap.of(keys);
        this.componentBuilder = componentBuilder;
    }

    public final ViewModelProvider.Factory create(ViewModelProvider.Factory delegate) {
        return new HiltViewModelFactory(viewModelKeys, delegate, componentBuilder);
    }
}

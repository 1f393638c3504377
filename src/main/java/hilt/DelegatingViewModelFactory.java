package hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

import wiring.ViewModelComponentBuilder;

/**
 * Chooses a factory by class name. Names in classNames go to the Hilt factory and all others go to
 * the delegate.
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    public final Set<String> classNames;
    public final ViewModelProvider.Factory delegate;
    public final HiltSavedStateViewModelFactory hiltFactory;

    public DelegatingViewModelFactory(Set<String> set, ViewModelProvider.Factory delegateFactory, ViewModelComponentBuilder componentBuilder) {
        this.classNames = set;
        this.delegate = delegateFactory;
        this.hiltFactory = new HiltSavedStateViewModelFactory(componentBuilder);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        String name = cls.getName();
        if (this.classNames.contains(name)) {
            // The one-argument Hilt call always throws, so a listed class can only be created
            // through the overload that takes extras.
            this.hiltFactory.create(cls);
            throw null;
        }
        return this.delegate.create(cls);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls, CreationExtras extras) {
        String name = cls.getName();
        Set<String> set = this.classNames;
        HiltSavedStateViewModelFactory hiltSavedStateViewModelFactory = this.hiltFactory;
        return set.contains(name) ? hiltSavedStateViewModelFactory.create(cls, extras) : this.delegate.create(cls, extras);
    }
}

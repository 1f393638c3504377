/*
 * Routes ViewModel creation by class name. A class whose getName() is in the given set goes to an
 * internal HiltSavedStateViewModelFactory built from the component builder. Every other class goes
 * to the delegate factory. Both creation methods make the same membership check before choosing a
 * path.
 */
package hilt;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.d1_2;

import java.util.Set;

public final class DelegatingViewModelFactory implements d1_2 {
    public final Set<String> classNames;
    public final d1_2 delegate;
    public final HiltSavedStateViewModelFactory hiltFactory;

    public DelegatingViewModelFactory(Set<String> set, d1_2 delegateFactory, ed.a_2 componentBuilder) {
        this.classNames = set;
        this.delegate = delegateFactory;
        this.hiltFactory = new HiltSavedStateViewModelFactory(componentBuilder);
    }

    @Override
    public final a1_2 a(Class cls) {
        String name = cls.getName();
        if (this.classNames.contains(name)) {
            this.hiltFactory.a(cls);
            throw null;
        }
        return this.delegate.a(cls);
    }

    @Override
    public final a1_2 b(Class cls, y1.e_2 extras) {
        String name = cls.getName();
        Set<String> set = this.classNames;
        HiltSavedStateViewModelFactory hiltSavedStateViewModelFactory = this.hiltFactory;
        // Passes the extras unchanged to whichever factory is chosen. For example, a class named
        // in classNames reaches the Hilt factory's b together with the same extras.
        return set.contains(name) ? hiltSavedStateViewModelFactory.b(cls, extras) : this.delegate.b(cls, extras);
    }
}

/*
 * Hilt's factory takes a builder, sets the saved state handle and lifecycle, then calls build.
 * Each setter stores its value in a public field and returns this, so the calls chain in one
 * expression.
 */
package wiring;

import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityRetainedComponent;
import app.di.AppComponent;
import app.di.ViewModelComponentImpl;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Builds the view model component (ViewModelComponentImpl) from the application and retained
 * components. Hilt's HiltViewModelFactory sets the view model's saved state handle and lifecycle
 * on it before each build.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    /**
     * Null until savedStateHandle is called; a later call replaces it.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call constructs a new ViewModelComponentImpl from the same two parent components
        // given to the constructor, so view models built through one builder share those parents.
        return new ViewModelComponentImpl(appComponent, activityRetainedComponent);
    }
}

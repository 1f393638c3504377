package wiring;

import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityRetainedComponent;
import app.di.AppComponent;

import hilt.CloseableRegistry;

/**
 * What a view model component is built from: the application and retained components, and (set
 * by HiltSavedStateViewModelFactory for each view model it creates) the view model's saved state
 * handle and its lifecycle.
 */
public final class ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public SavedStateHandle savedStateHandle;
    public CloseableRegistry viewModelLifecycle;

    public ViewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}

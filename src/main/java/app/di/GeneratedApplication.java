/*
 * Base application that supplies the app-wide AppComponent, built over this application's context
 * by componentManager on request. onCreate runs a one-time injection step and then calls the
 * framework's own onCreate.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent(new ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag limits the cast and check to a single run, even if onCreate is called
        // again.
        if (!injected) {
            injected = true;
            // The application has no injected members; only the type and null checks remain.
            MainApplicationInjector injector = (MainApplicationInjector) generatedComponent();
            injector.getClass();
        }
        super.onCreate();
    }
}

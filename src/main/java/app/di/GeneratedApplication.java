package app.di;

import android.app.Application;

import com.dradevik.pe.addons.mods.MainApplication;

import components.ComponentProvider;
import suppliers.IndexedSupplier;

public abstract class GeneratedApplication extends Application implements ComponentProvider {

    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.g_2 componentManager = new dagger.hilt.android.internal.managers.g_2(
            new IndexedSupplier(this, 28));

    @Override
    public final Object generatedComponent() {
        return componentManager.c();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The application has no injected members; only the type and null checks remain.
            MainApplicationInjector injector = (MainApplicationInjector) generatedComponent();
            MainApplication application = (MainApplication) this;
            injector.getClass();
        }
        super.onCreate();
    }
}

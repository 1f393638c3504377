package app.di;

import caching.CachedProvider;
import components.GeneratedComponentMarker;
import providers.ObjectProvider;
import retained.RetainedEntryPoint;

public final class ActivityRetainedComponent implements
        RetainedEntryPoint,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2,
        GeneratedComponentMarker {

    public final ActivityRetainedComponent selfRef = this;
    public final AppComponent appComponent;
    public ObjectProvider lazyProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;

        this.lazyProvider =
                CachedProvider.of(
                        new FactoryProvider());
    }
}

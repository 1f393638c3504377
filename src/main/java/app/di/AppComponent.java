package app.di;

import application.ApplicationEntryPoint;
import caching.CachedProvider;
import com.google.android.gms.internal.ads.ui_2;
import components.GeneratedComponentMarker;
import providers.ObjectProvider;

public final class AppComponent implements
        MainApplicationInjector,
        ApplicationEntryPoint,
        dagger.hilt.android.internal.managers.d_2,
        GeneratedComponentMarker {

    public final AppComponent selfRef = this;
    public final ui_2 contextModule;
    public ObjectProvider retrofitProvider;
    public ObjectProvider databaseProvider;
    public ObjectProvider daoProvider;
    public ObjectProvider repositoryProvider;
    public ObjectProvider sourceProvider;
    public ObjectProvider remoteSourceProvider;
    public ObjectProvider localDaoProvider;
    public ObjectProvider localSourceProvider;

    public AppComponent(ui_2 contextModule) {
        this.contextModule = contextModule;

        this.retrofitProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                1));
        this.databaseProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                3));
        this.daoProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                2));
        this.repositoryProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                4));
        this.sourceProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                0));
        this.remoteSourceProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                5));
        this.localDaoProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                7));
        this.localSourceProvider =
                CachedProvider.of(
                        new ServiceProvider(
                                this,
                                6));
    }
}

/*
 * Builds the application-wide object graph from eight providers. Each is a ServiceProvider with a
 * fixed id, wrapped in DoubleCheck so its object is created on the first get and then reused. The
 * providers call back into this component for their dependencies, so sourceProvider.get() first
 * pulls retrofitProvider, daoProvider and dispatcherProvider. The constructor must finish before
 * any get, because the providers read these fields only when asked.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponent implements
        MainApplicationInjector,
        dagger.hilt.components.SingletonComponent,
        GeneratedComponent {

    public final AppComponent selfRef = this;
    public final ApplicationContextModule contextModule;
    public Provider retrofitProvider;
    public Provider databaseProvider;
    public Provider daoProvider;
    public Provider dispatcherProvider;
    public Provider sourceProvider;
    public Provider remoteSourceProvider;
    public Provider localDaoProvider;
    public Provider localSourceProvider;

    public AppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;

        // The assignments do not follow id order, and that does not matter, since no provider
        // reads a field until its get is called.
        this.retrofitProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                1));
        this.databaseProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                3));
        this.daoProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                2));
        this.dispatcherProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                4));
        this.sourceProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                0));
        this.remoteSourceProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                5));
        // Both DAO providers read databaseProvider, so the collection DAO and the query DAO come
        // from the same cached LocalDatabase.
        this.localDaoProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                7));
        this.localSourceProvider =
                DoubleCheck.provider(
                        new ServiceProvider(
                                this,
                                6));
    }
}

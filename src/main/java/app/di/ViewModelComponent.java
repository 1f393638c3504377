package app.di;

import category.CategoryFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import downloaded.DownloadFragmentInjector;
import favorites.FavoritesFragmentInjector;
import home.HomeFragmentInjector;
import search.SearchFragmentInjector;
import settings.SettingsFragmentInjector;

/** The fragment component. Nothing is injected into the fragments. */
public final class ViewModelComponent implements
        DownloadFragmentInjector,
        FavoritesFragmentInjector,
        HomeFragmentInjector,
        CategoryFragmentInjector,
        SearchFragmentInjector,
        SettingsFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {

    public final SingletonComponent singletonComponent;

    public ViewModelComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}

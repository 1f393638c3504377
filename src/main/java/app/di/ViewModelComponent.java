package app.di;

import category.CategoryFragmentInjector;
import components.GeneratedComponentMarker;
import downloaded.DownloadFragmentInjector;
import favorites.FavoritesFragmentInjector;
import home.HomeFragmentInjector;
import search.SearchFragmentInjector;
import settings.SettingsFragmentInjector;
import support.FragmentEntryPoint;

public final class ViewModelComponent implements
        DownloadFragmentInjector,
        FavoritesFragmentInjector,
        HomeFragmentInjector,
        CategoryFragmentInjector,
        SearchFragmentInjector,
        SettingsFragmentInjector,
        FragmentEntryPoint,
        GeneratedComponentMarker {

    public final SingletonComponent singletonComponent;

    public ViewModelComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}

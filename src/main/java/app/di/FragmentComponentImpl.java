/*
 * Serves as the fragment-level component for the six main-screen fragments. It declares their
 * injector interfaces but injects nothing. Its only state is the activity component passed in when
 * it is built.
 */
package app.di;

import category.CategoryFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import downloaded.DownloadFragmentInjector;
import favorites.FavoritesFragmentInjector;
import home.HomeFragmentInjector;
import search.SearchFragmentInjector;
import settings.SettingsFragmentInjector;

/** The fragment component. Nothing is injected into the fragments. */
public final class FragmentComponentImpl implements
        DownloadFragmentInjector,
        FavoritesFragmentInjector,
        HomeFragmentInjector,
        CategoryFragmentInjector,
        SearchFragmentInjector,
        SettingsFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {

    /**
     * Links this fragment component to its screen's component, and through that to the screen's
     * appComponent.
     */
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }
}

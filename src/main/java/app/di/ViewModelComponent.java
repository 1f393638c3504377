package app.di;

import dagger.hilt.internal.GeneratedComponent;

/** The fragment component. Nothing is injected into the fragments. */
public final class ViewModelComponent implements
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {

    public final SingletonComponent singletonComponent;

    public ViewModelComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}

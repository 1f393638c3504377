/*
 * Holds the AppComponent it was created from and a DoubleCheck-wrapped FactoryProvider, so
 * lazyProvider builds one RetainedLifecycleImpl on the first get and returns that same one
 * afterwards.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent {

    public final ActivityRetainedComponent selfRef = this;
    public final AppComponent appComponent;
    public Provider lazyProvider;

    public ActivityRetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;

        this.lazyProvider =
                DoubleCheck.provider(
                        new FactoryProvider());
    }
}

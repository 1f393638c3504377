package app.di;

/** The application's injector view of AppComponent; MainApplication has no injected members. */
public interface MainApplicationInjector {
}

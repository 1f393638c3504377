/*
 * Application subclass that builds the Dagger component, publishes itself as a process-wide static
 * instance and runs startup setup in onCreate. Companion.getInstance reads the static field and
 * throws until onCreate has called setInstance, so code that runs earlier must not call it.
 * onCreate fixes the night mode, starts Firebase with Crashlytics collection on, and initializes
 * AppOpenAdUtils, AdManager and the Audience Network SDK. It then registers a handler that prints
 * the stack trace of each Throwable it receives.
 */
package com.dradevik.pe.addons.mods;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dradevik.pe.addons.mods.di.AppComponent;
import com.dradevik.pe.addons.mods.di.DaggerAppComponent;
import com.dradevik.pe.addons.mods.utils.ads.AdManager;
import com.dradevik.pe.addons.mods.utils.ads.AppOpenAdUtils;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaseApplication extends DaggerApplication {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreate stores the application here; read it through Companion.getInstance
     * rather than directly.
     */
    public static BaseApplication instance;

    public static final class Companion {
        private Companion() {
        }

        // Kotlin synthetic constructor
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void setInstance(BaseApplication baseApplication) {
            Intrinsics.checkNotNullParameter(baseApplication, "<set-?>");
            BaseApplication.instance = baseApplication;
        }

        public final BaseApplication getInstance() {
            BaseApplication baseApplication = BaseApplication.instance;
            if (baseApplication != null) {
                return baseApplication;
            }
            // This call always throws, so the throw null below is never reached and only satisfies
            // the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }

    private final void initErrorRx() {
        h.a.t.a.v(throwable -> initErrorRx$printError(throwable));
    }

    private static final void initErrorRx$printError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        try {
            e.p.a.l(this);
        } catch (Throwable th) {
            // failure here is ignored
        }
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // The component is bound to this application and injects into it before being returned as
        // the injector.
        AppComponent.AppComponentBuilder builder = DaggerAppComponent.builder();
        builder.application(this);
        AppComponent build = builder.build();
        build.inject(this);
        return build;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Value 1 is AppCompatDelegate.MODE_NIGHT_NO, which forces the light theme whatever the
        // system setting.
        AppCompatDelegate.setDefaultNightMode(1);
        Companion.setInstance(this);
        // Firebase is started before Crashlytics is fetched, since FirebaseCrashlytics.getInstance
        // needs the default FirebaseApp.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AppOpenAdUtils.getInstance().init(this);
        AdManager.Companion.getInstance().init(this);
        AudienceNetworkAds.initialize(this);
        f.a.a.c.a.a(this);
        initErrorRx();
    }
}

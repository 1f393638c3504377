/*
 * Hands out one dependency per instance, chosen by the providerId fixed at construction. Ids 1, 2
 * and 3 and any other id read fields of ModuleDeps, while 0, 4 and 5 fetch the PerfSettings,
 * RemoteConfigManager and SessionManager singletons; every result goes through Checks.checkNotNull
 * before it is returned. Nothing is cached here, so each get call repeats the lookup.
 */
package app.injection;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import checks.Checks;

import config.ConfigSource;

import core.CoreService;

import deferred.DeferredProvider;

import perfconfig.PerfSettings;

import provision.InstanceProvider;

public final class DependencyProvider implements InstanceProvider {
    public final int providerId;
    public final ModuleDeps deps;

    public DependencyProvider(ModuleDeps deps, int providerId) {
        this.providerId = providerId;
        this.deps = deps;
    }

    @Override // provision.InstanceProvider
    public final Object get() {
        ModuleDeps moduleDeps = this.deps;
        switch (this.providerId) {
            case 0:
                // Calling getClass on moduleDeps throws NullPointerException when deps is null,
                // even though this branch never reads it.
                moduleDeps.getClass();
                PerfSettings transport = PerfSettings.getInstance();
                Checks.checkNotNull(transport);
                return transport;
            case 1:
                CoreService coreService = moduleDeps.coreService;
                Checks.checkNotNull(coreService);
                return coreService;
            case 2:
                ConfigSource config = moduleDeps.config;
                Checks.checkNotNull(config);
                return config;
            case 3:
                DeferredProvider primaryStore = moduleDeps.primaryStore;
                Checks.checkNotNull(primaryStore);
                return primaryStore;
            case 4:
                moduleDeps.getClass();
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                Checks.checkNotNull(remoteConfigManager);
                return remoteConfigManager;
            case 5:
                moduleDeps.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                Checks.checkNotNull(sessionManager);
                return sessionManager;
            // Every id outside 0 to 5, including negative ones and 6 or more, falls here and
            // returns secondaryStore.
            default:
                DeferredProvider secondaryStore = moduleDeps.secondaryStore;
                Checks.checkNotNull(secondaryStore);
                return secondaryStore;
        }
    }
}

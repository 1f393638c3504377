/*
 * Bundles the four dependencies that DependencyProvider hands out. The constructor accepts nulls;
 * DependencyProvider passes each field through Checks.checkNotNull only when it is requested.
 */
package app.injection;

import config.ConfigSource;

import core.CoreService;

import deferred.DeferredProvider;

public final class ModuleDeps {
    public final CoreService coreService;
    public final ConfigSource config;
    public final DeferredProvider primaryStore;
    public final DeferredProvider secondaryStore;

    public ModuleDeps(CoreService coreService, ConfigSource config, DeferredProvider primaryStore, DeferredProvider secondaryStore) {
        this.coreService = coreService;
        this.config = config;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}

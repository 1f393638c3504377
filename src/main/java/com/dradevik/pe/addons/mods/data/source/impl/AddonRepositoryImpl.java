/*
 * Repository that exposes addon data from both the AddonCollectionDao and the ApiService it is
 * given. Each suspending operation builds its own block object holding this repository and the
 * call's arguments, and runs it through z_2.b1 with c0.b and the caller's continuation.
 * getAddonsFlow instead wraps the DAO's collection stream with c0.b.
 */
package com.dradevik.pe.addons.mods.data.source.impl;

import be.n_2;

import com.google.android.gms.common.internal.w_2;
import com.dradevik.pe.addons.mods.data.model.Addon;
import com.dradevik.pe.addons.mods.data.model.DownloadData;
import com.dradevik.pe.addons.mods.data.network.ApiService;

import app.addons.dao.AddonCollectionDao;

import dispatcher.DispatcherProvider;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.perf.z_2;

import repository.AddonRepository;

import zg.c0;

import java.util.List;

public final class AddonRepositoryImpl implements AddonRepository {

    public final AddonCollectionDao addonDao;

    public final ApiService apiService;

    public final DispatcherProvider dispatchers;

    public AddonRepositoryImpl(ApiService apiService, AddonCollectionDao addonDao, DispatcherProvider dispatchers) {
        fd.c_2.q(apiService, "apiService");
        fd.c_2.q(addonDao, "addonDao");
        fd.c_2.q(dispatchers, "dispatchers");
        this.apiService = apiService;
        this.addonDao = addonDao;
        this.dispatchers = dispatchers;
    }

    @Override
    public Object getAddons(String str, String str2, int i, fe.c_2 continuation) {
        // The block also gets the fixed value "latest" ahead of the caller's two strings and int,
        // and its result is returned to the caller unchanged.
        return z_2.b1(continuation, c0.b, new AddonRepositoryImpl$getAddons$2(this, "latest", str, str2, i, null));
    }

    @Override
    public ch.b_2 getAddonsFlow() {
        return w_2.N(this.addonDao.getAddonCollection(), c0.b);
    }

    @Override
    public Object addDownloadedAddon(Addon addon, DownloadData downloadData, fe.c_2 continuation) {
        Object objWithContext = z_2.b1(continuation, c0.b, new AddonRepositoryImpl$addDownloadedAddon$2(this, addon, downloadData, null));
        // Coroutine convention: if the block suspended, the COROUTINE_SUSPENDED marker is passed
        // back so the caller resumes later; otherwise the block's own value is dropped and n_2.a
        // is returned. removeDownloadedAddons and toggleFavoriteAddon follow the same pattern.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : n_2.a;
    }

    @Override
    public Object removeDownloadedAddons(List list, fe.c_2 continuation) {
        Object objWithContext = z_2.b1(continuation, c0.b, new AddonRepositoryImpl$removeDownloadedAddons$2(this, list, null));
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : n_2.a;
    }

    @Override
    public Object toggleFavoriteAddon(Addon addon, fe.c_2 continuation) {
        Object objWithContext = z_2.b1(continuation, c0.b, new AddonRepositoryImpl$toggleFavoriteAddon$2(this, addon, null));
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : n_2.a;
    }
}

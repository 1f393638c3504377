/*
 * Repository that fetches an addon's reviews through the ApiService it is given, running a block
 * built with this repository and the caller's string through z_2.b1 with c0.b.
 */
package com.dradevik.pe.addons.mods.data.source.impl;

import com.dradevik.pe.addons.mods.data.network.ApiService;

import dispatcher.DispatcherProvider;

import app.perf.z_2;

import repository.ReviewRepository;

import zg.c0;

public final class ReviewRepositoryImpl implements ReviewRepository {

    public final ApiService apiService;

    public final DispatcherProvider dispatchers;

    public ReviewRepositoryImpl(ApiService apiService, DispatcherProvider dispatchers) {
        fd.c_2.q(apiService, "apiService");
        fd.c_2.q(dispatchers, "dispatchers");
        this.apiService = apiService;
        this.dispatchers = dispatchers;
    }

    @Override
    public Object getAddonReviews(String str, fe.c_2 continuation) {
        // The block's result, or the suspension marker, is returned unchanged, unlike the
        // unit-style operations of the other repositories.
        return z_2.b1(continuation, c0.b, new ReviewRepositoryImpl$getAddonReviews$2(this, str, null));
    }
}

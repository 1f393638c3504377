/*
 * Repository that inserts and deletes saved QueryAddon entries through the QueryAddonDao it is
 * given. Both operations build a block object with this repository and the query, run it through
 * z_2.b1 with c0.b, and follow the coroutine suspension convention for their return value.
 */
package com.dradevik.pe.addons.mods.data.source.impl;

import be.n_2;

import com.dradevik.pe.addons.mods.data.model.QueryAddon;

import app.addons.dao.QueryAddonDao;

import dispatcher.DispatcherProvider;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.perf.z_2;

import repository.QueryAddonRepository;

import zg.c0;

public final class QueryAddonRepositoryImpl implements QueryAddonRepository {

    public final DispatcherProvider dispatchers;

    public final QueryAddonDao queryAddonDao;

    public QueryAddonRepositoryImpl(QueryAddonDao queryAddonDao, DispatcherProvider dispatchers) {
        fd.c_2.q(queryAddonDao, "queryAddonDao");
        fd.c_2.q(dispatchers, "dispatchers");
        this.queryAddonDao = queryAddonDao;
        this.dispatchers = dispatchers;
    }

    @Override
    public Object insertQuery(QueryAddon queryAddon, fe.c_2 continuation) {
        Object objWithContext = z_2.b1(continuation, c0.b, new QueryAddonRepositoryImpl$insertQuery$2(this, queryAddon, null));
        // A suspended call returns the COROUTINE_SUSPENDED marker as is; a call that finished at
        // once returns n_2.a instead of the block's value.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : n_2.a;
    }

    @Override
    public Object deleteQuery(QueryAddon queryAddon, fe.c_2 continuation) {
        Object objWithContext = z_2.b1(continuation, c0.b, new QueryAddonRepositoryImpl$deleteQuery$2(this, queryAddon, null));
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : n_2.a;
    }
}

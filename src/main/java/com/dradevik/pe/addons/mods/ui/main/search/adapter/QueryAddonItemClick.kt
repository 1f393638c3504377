/*
 * Turns a view click into a function call that passes the bound addon to the adapter's query-click
 * handler, ignoring the clicked view.
 */
package com.dradevik.pe.addons.mods.ui.main.search.adapter

import android.view.View
import com.dradevik.pe.addons.mods.data.model.QueryAddon

internal class QueryAddonItemClick(
    val adapter: QueryAdapter,
    val addon: QueryAddon
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.onQueryClick(addon)
    }
}

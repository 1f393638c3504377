package com.dradevik.pe.addons.mods.ui.adapter

import addonslist.AddonsAdapter as AddonAdapter
import android.view.View
import com.dradevik.pe.addons.mods.data.model.Addon

/**
 * Forwards the click to the adapter's favorite handler for the bound addon.
 */
internal class AddonFavoriteClickListener(
	private val adapter: AddonAdapter,
	private val addon: Addon
) : (View) -> Unit
{
	override fun invoke(view: View)
	{
		adapter.onFavoriteClick(addon)
	}
}

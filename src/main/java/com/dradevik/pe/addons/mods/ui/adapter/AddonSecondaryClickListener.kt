package com.dradevik.pe.addons.mods.ui.adapter

import addonslist.AddonsAdapter
import android.view.View
import com.dradevik.pe.addons.mods.data.model.Addon

/**
 * A second click handler bound to one addon; like AddonClickListener, it calls the adapter's
 * onAddonClick with that addon.
 */
internal class AddonSecondaryClickListener(
	private val adapter: AddonsAdapter,
	private val addon: Addon
) : (View) -> Unit
{
	override fun invoke(view: View)
	{
		adapter.onAddonClick(addon)
	}
}

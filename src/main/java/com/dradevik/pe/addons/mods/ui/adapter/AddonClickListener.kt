package com.dradevik.pe.addons.mods.ui.adapter

import addonslist.AddonsAdapter
import android.view.View
import com.dradevik.pe.addons.mods.data.model.Addon

/**
 * Click handler bound to one addon; forwards that addon to the adapter's onAddonClick and ignores
 * the view.
 */
internal class AddonClickListener(
	private val adapter: AddonsAdapter,
	private val addon: Addon,
) : (View) -> Unit
{
	override fun invoke(view: View)
	{
		adapter.onAddonClick(addon)
	}
	
}

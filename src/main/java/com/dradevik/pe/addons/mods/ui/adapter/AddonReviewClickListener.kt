package com.dradevik.pe.addons.mods.ui.adapter

import addonslist.AddonsAdapter
import android.view.View
import com.dradevik.pe.addons.mods.data.model.Addon

/**
 * Forwards the click to the adapter's review handler for the bound addon.
 */
internal class AddonReviewClickListener(
	private val adapter: AddonsAdapter,
	private val addon: Addon
) : (View) -> Unit
{
	override fun invoke(view: View)
	{
		adapter.onReviewClick(addon)
	}
}

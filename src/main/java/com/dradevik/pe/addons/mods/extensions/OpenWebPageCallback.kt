package com.dradevik.pe.addons.mods.extensions

/**
 * Shared no-op for places that need a callback of this type but no action.
 */
internal object OpenWebPageCallback : (() -> Unit)
{
	override fun invoke()
	{
		// Default callback; does nothing.
	}
}

package com.dradevik.pe.addons.mods.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Runs the block only while the view lifecycle is at least STARTED.
internal fun Fragment.safeUiChange(block: () -> Unit)
{
	lifecycleScope.launch {
		// Checked when the coroutine runs; below STARTED the block is dropped, never deferred or
		// retried.
		if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
		{
			block()
		}
	}
}

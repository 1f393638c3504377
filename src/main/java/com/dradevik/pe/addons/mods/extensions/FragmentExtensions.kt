@file:JvmName("FragmentExtensions")

package com.dradevik.pe.addons.mods.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import timber.log.Timber

// Runs the block only while the view lifecycle is at least STARTED.
internal fun Fragment.safeUiChange(block: () -> Unit)
{
	// Without a view, getViewLifecycleOwner would throw, so the change is dropped and only
	// logged.
	if (view == null || !isAdded)
	{
		Timber.d("safeUiChange: no view")
		return
	}
	// Tied to the view's lifecycle owner, not the fragment's, since the fragment can outlive its
	// view.
	viewLifecycleOwner.lifecycleScope.launch {
		// Checked when the coroutine runs; below STARTED the block is dropped, never deferred or
		// retried.
		if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
		{
			block()
		}
	}
}

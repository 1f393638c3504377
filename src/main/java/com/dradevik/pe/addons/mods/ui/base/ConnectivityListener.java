package com.dradevik.pe.addons.mods.ui.base;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dradevik.pe.addons.mods.extensions.FragmentExtensions;

import connectivity.ConnectivityCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Passes the no-internet dialog's connectivity result back to its host screen. A kind that does
 * not match the target's real type fails with ClassCastException at the cast.
 */
public final class ConnectivityListener implements ConnectivityCallback {
    public final int kind;
    public final Object target;

    public ConnectivityListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0: target is a BaseActivity, otherwise a BaseFragment
    @Override
    public final void onConnectionChecked(boolean hasActiveConnection) {
        int currentKind = kind;
        Object target = this.target;
        switch (currentKind) {
            case 0:
                // A lost connection does nothing. Work is started only when a connection is
                // active.
                if (hasActiveConnection) {
                    BaseActivity activity = (BaseActivity) target;
                    // onLayoutReady runs inside lifecycleScope, so it does not start once the
                    // activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        activity.onLayoutReady();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            default:
                if (hasActiveConnection) {
                    BaseFragment fragment = (BaseFragment) target;
                    // Only runs onLayoutReady again, so that method must be safe to call more
                    // than once.
                    FragmentExtensions.safeUiChange(fragment, () -> {
                        fragment.onLayoutReady();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
        }
    }
}

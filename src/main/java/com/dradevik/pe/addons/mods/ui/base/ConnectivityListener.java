package com.dradevik.pe.addons.mods.ui.base;

import com.dradevik.pe.addons.mods.extensions.FragmentExtensions;

import connectivity.ConnectivityCallback;

import coroutines.CoroutineBuilders;

import lifecycle.LifecycleScopes;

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
    public final void onConnectionChecked(boolean hasActiveConnection) {
        int currentKind = kind;
        Object target = this.target;
        switch (currentKind) {
            case 0:
                // A lost connection does nothing. Work is started only when a connection is
                // active.
                if (hasActiveConnection) {
                    BaseActivity activity = (BaseActivity) target;
                    CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(activity), null, null, new BaseActivity$onCreate$4$1$1$hasActiveConnection$1(activity, null), 3);
                    return;
                }
                return;
            default:
                if (hasActiveConnection) {
                    BaseFragment fragment = (BaseFragment) target;
                    FragmentExtensions.launchInViewScope(fragment, new BaseFragment$onCreateView$3$1$1$hasActiveConnection$1(fragment));
                    return;
                }
                return;
        }
    }
}

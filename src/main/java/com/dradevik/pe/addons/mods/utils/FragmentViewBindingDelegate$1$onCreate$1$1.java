/*
 * Per-view lifecycle observer whose only active callback is onDestroy. When the view lifecycle it
 * is registered on is destroyed, it passes null to JobCanceller.setBinding for the job it holds.
 * The other callbacks keep the interface's empty defaults.
 */
package com.dradevik.pe.addons.mods.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewBindingDelegate$1$onCreate$1$1 implements DefaultLifecycleObserver {
    /**
     * Assigned by the creator right after construction and before the observer is added to a
     * lifecycle.
     */
    JobCanceller job;
    
    @Override
    public void onResume(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }
    
    @Override
    public void onCreate(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }
    
    @Override
    public void onPause(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }
    
    @Override
    public void onDestroy(final LifecycleOwner owner) {
        // Throws on a null owner before the binding is cleared.
        Intrinsics.checkNotNullParameter(owner, "owner");
        JobCanceller.setBinding(this.job, null);
    }
    
    @Override
    public void onStart(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }
    
    @Override
    public void onStop(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}

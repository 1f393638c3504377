/*
 * Fragment-level lifecycle observer that, once its fragment is created, subscribes to the
 * fragment's view lifecycle owner LiveData. It registers a fresh per-view observer on each view
 * lifecycle that LiveData emits. Every per-view observer shares this observer's job, so clearing
 * always goes through the same JobCanceller. Callbacks other than onCreate keep the interface's
 * empty defaults.
 */
package com.dradevik.pe.addons.mods.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewBindingDelegate$1 implements DefaultLifecycleObserver {
    /**
     * Must be set before onCreate runs, since onCreate dereferences it to reach the fragment.
     */
    JobCanceller job;
    
    @Override
    public void onResume(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }
    
    @Override
    public void onCreate(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Each view the fragment creates drops the binding when that view is destroyed.
        this.job.getFragment().getViewLifecycleOwnerLiveData().observe(this.job.getFragment(), viewLifecycleOwner -> {
            FragmentViewBindingDelegate$1$onCreate$1$1 observer = new FragmentViewBindingDelegate$1$onCreate$1$1();
            observer.job = this.job;
            viewLifecycleOwner.getLifecycle().addObserver(observer);
        });
    }
    
    @Override
    public void onPause(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }
    
    @Override
    public void onDestroy(final LifecycleOwner owner) {
        // Nothing is cleared here; the per-view observer releases the binding when each view is
        // destroyed.
        DefaultLifecycleObserver.super.onDestroy(owner);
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

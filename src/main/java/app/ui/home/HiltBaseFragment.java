/*
 * Base fragment that creates a Hilt component manager on demand, wraps its context in an i_2
 * instance and runs the injection step once when attached. getContext and both onAttach overloads
 * go through initContext, so the wrapper is built on first use and then reused. The injected flag
 * is shared by both onAttach overloads.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dradevik.pe.addons.mods.ui.base.BaseFragment;
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel;
import com.dradevik.pe.addons.mods.ui.main.home.HomeFragment;

import components.GeneratedComponentSource;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.i_2;

import device.DeviceUtils;

public abstract class HiltBaseFragment<T extends BaseViewModel, B extends v2.a_2> extends BaseFragment implements GeneratedComponentSource {
    public i_2 contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // components.GeneratedComponentSource
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, with componentManager volatile, so concurrent
        // first calls create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attachment unless contextReady was set by an earlier initContext
        // call.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public final void initContext() {
        // Runs only once; contextReady takes the DeviceUtils.isContextFixDisabled result for the
        // base context at that time.
        if (this.contextWrapper == null) {
            this.contextWrapper = new i_2(super.getContext(), this);
            this.contextReady = DeviceUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // In androidx, Fragment.onAttach(Context) calls onAttach(Activity) when a host activity
        // exists, so this flag keeps the injection step from running twice.
        if (!this.injected) {
            this.injected = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            // The cast requires every subclass to be a HomeFragment, otherwise it throws
            // ClassCastException.
            HomeFragment homeFragment = (HomeFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fd.c_2.M(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 wrapper = this.contextWrapper;
        // The condition holds on first attach, when no wrapper exists yet, or when the wrapper's
        // activity is this same activity.
        com.bumptech.glide.d_2.i(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) generatedComponent();
            HomeFragment homeFragment = (HomeFragment) this;
            injector.getClass();
        }
    }
}

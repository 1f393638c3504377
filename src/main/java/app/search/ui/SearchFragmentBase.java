/*
 * Base for the search fragment that provides a wrapped component context and a lazily created
 * component manager. onAttach builds the context first, then runs the one-time injection step that
 * calls c(). getContext and the layout inflater both hand out the wrapped context instead of the
 * raw one.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dradevik.pe.addons.mods.ui.base.BaseViewModel;
import com.dradevik.pe.addons.mods.ui.base.ListNativeAdFragment;
import com.dradevik.pe.addons.mods.ui.main.search.SearchFragment;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i_2;

import m9.e_2;

public abstract class SearchFragmentBase<T extends BaseViewModel, B extends v2.a_2> extends ListNativeAdFragment<T, B>
    implements hd.b_2 {
  /**
   * Set together with componentContext, and only once.
   */
  public boolean contextAttached;

  /**
   * Shared by both onAttach overloads, so the injection step runs once even if both are called.
   */
  public boolean injected;

  public i_2 componentContext;

  /**
   * volatile so that the double-checked lock in c() sees a fully built instance.
   */
  public volatile g_2 componentManager;

  public final Object lock = new Object();

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into SearchFragment; the component is only checked.
      SearchFragmentInjector injector = (SearchFragmentInjector) c();
      SearchFragment fragment = (SearchFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context bound to this fragment.
    return inflater.cloneInContext(
        new i_2(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a context built on an earlier attach resolves to a different activity than this
    // one.
    com.bumptech.glide.d_2.i(
        componentContext == null || g_2.b(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into SearchFragment; the component is only checked.
      SearchFragmentInjector injector = (SearchFragmentInjector) c();
      SearchFragment fragment = (SearchFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // Before the fragment is attached, with no context known, this returns null instead of
    // building the wrapper.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fd.c_2.M(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    // Built only once, so later calls keep the first context; that is why onAttach(Activity)
    // rejects a different activity.
    if (componentContext == null) {
      componentContext = new i_2(super.getContext(), this);
      contextAttached = e_2.x(super.getContext());
    }
  }

  @Override
  public final Object c() {
    // Checked again inside the lock so that two threads cannot both create a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new g_2(this);
        }
      }
    }
    return componentManager.c();
  }
}

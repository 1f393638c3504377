/*
 * Static UI helpers: opening a URL in whatever app handles VIEW intents, running a UI block only
 * while a fragment still has its view, and showing a custom error toast. openWebPage and
 * showErrorToast catch their own failures instead of passing them to the caller.
 */
package com.dradevik.pe.addons.mods.extensions;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dradevik.pe.addons.mods.R;
import com.dradevik.pe.addons.mods.ui.base.BaseFragment;

import hilt.c_2;

import ji.b_2;

import app.perf.z_2;

import xg.k_2;

import zg.v_2;

public abstract class UiExtensionsKt {

    public static void openWebPage(ContextWrapper contextWrapper, String url) {
        ContextExtensionsKt$openWebPage$1 noActivityFound = ContextExtensionsKt$openWebPage$1.INSTANCE;
        c_2.q(contextWrapper, "<this>");
        c_2.q(noActivityFound, "noActivityFound");
        try {
            // Falls back to http:// when the address carries no scheme
            Uri uri = Uri.parse(!k_2.T0(url, "http://", false) && !k_2.T0(url, "https://", false) ? "http://".concat(url) : url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The activity is started only if some app resolves the intent; otherwise nothing
            // happens, and the same is true of any exception from parsing or starting.
            if (intent.resolveActivity(contextWrapper.getPackageManager()) != null) {
                contextWrapper.startActivity(intent);
            }
        } catch (Exception e) {}
    }

    public static final void safeUiChange(BaseFragment baseFragment, me.a_2 function0) {
        c_2.q(baseFragment, "<this>");
        View view = baseFragment.getView();
        // A fragment with no view, or one no longer added, skips the block entirely after a log
        // call, so function0 never runs against a detached UI.
        if (view == null || !baseFragment.isAdded()) {
            ji.a_2 logger = b_2.a;
            ji.a_2.c(new Object[0]);
            return;
        }
        LifecycleOwner viewLifecycleOwner = baseFragment.getViewLifecycleOwner();
        c_2.p(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // The block is launched from the view lifecycle owner rather than from the fragment
        // itself, which ties it to the view's lifetime.
        z_2.A0(v_2.h(viewLifecycleOwner), null, null, new FragmentExtensionsKt$safeUiChange$1(baseFragment, function0, null), 3);
    }

    public static void showErrorToast(FragmentActivity fragmentActivity, String str) {
        c_2.q(fragmentActivity, "<this>");
        c_2.q(str, "message");
        try {
            Toast toast = new Toast(fragmentActivity);
            View viewInflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.toast_error_layout, (ViewGroup) null, false);
            ((TextView) viewInflate.findViewById(android.R.id.message)).setText(str);
            ImageButton btnClose = (ImageButton) viewInflate.findViewById(R.id.btn_close);
            // Gravity 80 is Gravity.BOTTOM, and the toast sits 200 pixels above the bottom edge;
            // duration 0 is Toast.LENGTH_SHORT.
            toast.setGravity(80, 0, 200);
            toast.setDuration(0);
            toast.setView(viewInflate);
            toast.show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

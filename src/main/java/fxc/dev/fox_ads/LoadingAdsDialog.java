package fxc.dev.fox_ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dradevik.pe.addons.mods.ui.detail.DetailActivity;

import eh.d_2;
import eh.l_2;

import app.perf.z_2;

import yb.RecentItemBinding;

import zg.c0;

public final class LoadingAdsDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public final RecentItemBinding binding;
    public final d_2 scope;

    public LoadingAdsDialog(DetailActivity context) {
        super(context);
        this.binding = RecentItemBinding.inflate(getLayoutInflater(), null);
        fh.d_2 dispatcher = c0.a;
        this.scope = z_2.H(l_2.a);
        setContentView(this.binding.rootView);
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
            window.setLayout(-1, -1);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Color 0 is fully transparent, so only the inflated layout is visible.
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Neither an outside touch nor the back key dismisses this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        z_2.A0(this.scope, null, null, new PrepareLoadingAdsDialog$1(this, null), 3);
        com.applovin.mediation.nativeAds.a_2 clickListener = new com.applovin.mediation.nativeAds.a_2(this, 11);
        this.binding.button.setOnClickListener(clickListener);
    }

    @Override // android.app.Dialog
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass detach, against the scope created in the constructor, when the
        // window goes away.
        z_2.Q(this.scope);
    }
}

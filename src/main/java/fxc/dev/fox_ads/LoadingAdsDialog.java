/*
 * Shows a full-screen, transparent dialog that back presses and outside touches cannot dismiss,
 * and starts preparing its contents in a main-thread coroutine as soon as it is constructed. The
 * close button dismisses it, and detaching from the window cancels the coroutine scope.
 */
package fxc.dev.fox_ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.dradevik.pe.addons.mods.databinding.DialogLoadingAdsBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LoadingAdsDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public final DialogLoadingAdsBinding binding;
    public final CoroutineScope scope;

    public LoadingAdsDialog(Activity context) {
        super(context);
        this.binding = DialogLoadingAdsBinding.inflate(getLayoutInflater());
        // The dialog owns this main-dispatcher scope; onDetachedFromWindow cancels it.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        setContentView(this.binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // The dialog fills the window in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Fully transparent, so only the inflated layout is visible.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With both flags off, the dialog closes only through ivClose or a dismiss() call from
        // code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Starts in the constructor, before show(), and passes this dialog to
        // prepareLoadingAdsDialog.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PrepareLoadingAdsDialogKt.prepareLoadingAdsDialog(this, continuation));
        this.binding.ivClose.setOnClickListener(v -> dismiss());
    }

    @Override // android.app.Dialog
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops preparation still running after the dialog is gone; the scope stays cancelled, so
        // this instance cannot launch new work.
        CoroutineScopeKt.cancel(this.scope, null);
    }
}

/*
 * Runs one of three small UI actions picked by taskId, each acting on target. The type of target
 * must match the id, or the cast fails. Id 0 treats target as an AddonsAdapter and calls its
 * onListChanged hook if one is set. Id 1 treats it as the introduction screen binding and swaps
 * its progress bar for the next button. Any other id treats it as an activity and closes the
 * loading ads dialog if that dialog is still showing.
 */
package addonslist;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dradevik.pe.addons.mods.ui.introduction.IntroductionFragment;

import kotlin.jvm.internal.Intrinsics;

import fxc.dev.fox_ads.LoadingAdsDialogFragment;

import kotlin.jvm.functions.Function0;

import com.dradevik.pe.addons.mods.databinding.FragmentIntroductionBinding;

public final class UiTask implements Runnable {
    public final int taskId;
    public final Object target;

    public UiTask(Object owner, int id) {
        taskId = id;
        target = owner;
    }

    @Override
    public final void run() {
        int i = taskId;
        Object obj = target;
        switch (i) {
            case 0:
                AddonsAdapter addonsAdapter = (AddonsAdapter) obj;
                Intrinsics.checkNotNullParameter(addonsAdapter, "this$0");
                Function0 function0 = addonsAdapter.onListChanged;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                FragmentIntroductionBinding fragmentIntroductionBinding = (FragmentIntroductionBinding) obj;
                int i2 = IntroductionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragmentIntroductionBinding, "$this_apply");
                View view = fragmentIntroductionBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(view, "progressBar");
                // 4 is View.INVISIBLE, which keeps the bar's space in the layout. The 0 below is
                // View.VISIBLE.
                view.setVisibility(4);
                View view2 = fragmentIntroductionBinding.tvNext;
                Intrinsics.checkNotNullExpressionValue(view2, "tvNext");
                view2.setVisibility(0);
                return;
            default:
                AppCompatActivity activity = (AppCompatActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                Fragment prepareLoadingAdsDialogFragment = supportFragmentManager.findFragmentByTag("PrepareLoadingAdsDialogFragment");
                LoadingAdsDialogFragment loadingAdsDialogFragment = prepareLoadingAdsDialogFragment instanceof LoadingAdsDialogFragment ? (LoadingAdsDialogFragment) prepareLoadingAdsDialogFragment : null;
                // Does nothing when no fragment has that tag, the fragment is of another type, it
                // is no longer added, or the activity is destroyed.
                if (loadingAdsDialogFragment == null || !loadingAdsDialogFragment.isAdded() || activity.isDestroyed()) {
                    return;
                }
                // Allows dismissal even after the activity has saved its state, where a plain
                // dismiss would throw.
                loadingAdsDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}

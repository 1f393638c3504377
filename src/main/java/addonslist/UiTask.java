package addonslist;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.u0_2;

import com.dradevik.pe.addons.mods.ui.introduction.IntroductionFragment;

import e.m_2;

import hilt.Intrinsics;

import fxc.dev.fox_ads.LoadingAdsDialogFragment;

import me.Function0;

import yb.FragmentIntroductionBinding;

/**
 * One Runnable for several UI actions. taskId selects the action and decides which type target
 * must be.
 */
public final class UiTask implements Runnable {
    public final int taskId;
    public final Object target;

    public UiTask(Object obj, int i) {
        taskId = i;
        target = obj;
    }

    @Override
    public final void run() {
        int i = taskId;
        Object obj = target;
        switch (i) {
            case 0:
                // With id 0, target is an AddonsAdapter. Nothing happens when the adapter has no
                // list-changed callback.
                AddonsAdapter addonsAdapter = (AddonsAdapter) obj;
                Intrinsics.q(addonsAdapter, "this$0");
                Function0 function0 = addonsAdapter.onListChanged;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                FragmentIntroductionBinding fragmentIntroductionBinding = (FragmentIntroductionBinding) obj;
                int i2 = IntroductionFragment.DEFAULT_INDEX;
                Intrinsics.q(fragmentIntroductionBinding, "$this_apply");
                View view = fragmentIntroductionBinding.progressBar;
                Intrinsics.p(view, "progressBar");
                // 4 is INVISIBLE, so the bar keeps its layout space. 0 makes tvNext VISIBLE.
                view.setVisibility(4);
                View view2 = fragmentIntroductionBinding.tvNext;
                Intrinsics.p(view2, "tvNext");
                view2.setVisibility(0);
                return;
            default:
                // Any other id expects target to be the activity that hosts the loading-ads
                // dialog.
                m_2 activity = (m_2) obj;
                Intrinsics.q(activity, "$activity");
                u0_2 supportFragmentManager = activity.v();
                Intrinsics.p(supportFragmentManager, "getSupportFragmentManager(...)");
                Fragment prepareLoadingAdsDialogFragment = supportFragmentManager.C("PrepareLoadingAdsDialogFragment");
                LoadingAdsDialogFragment loadingAdsDialogFragment = prepareLoadingAdsDialogFragment instanceof LoadingAdsDialogFragment ? (LoadingAdsDialogFragment) prepareLoadingAdsDialogFragment : null;
                // Skips when no fragment has that tag, when it has another type, when it is not
                // added, or when the activity is destroyed.
                if (loadingAdsDialogFragment == null || !loadingAdsDialogFragment.isAdded() || activity.isDestroyed()) {
                    return;
                }
                loadingAdsDialogFragment.g(true, false);
                return;
        }
    }
}

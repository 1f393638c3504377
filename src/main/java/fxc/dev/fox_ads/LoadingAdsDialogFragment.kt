/*
 * Shows a full-screen, transparent, non-cancelable dialog and starts
 * prepareLoadingAdsDialogFragment on a main-thread coroutine once the view exists. The only way
 * out is the close button. The binding and the coroutine scope are tied to the view: onDestroyView
 * clears the one and cancels the other.
 */
package fxc.dev.fox_ads

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.dradevik.pe.addons.mods.databinding.DialogLoadingAdsBinding

internal class LoadingAdsDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses hold only between those two
     * calls.
     */
    internal var binding: DialogLoadingAdsBinding? = null

    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogLoadingAdsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        scope.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This blocks both back presses and outside touches, which leaves ivClose as the only
        // dismissal path.
        isCancelable = false
        scope.launch {
            prepareLoadingAdsDialogFragment()
        }
        binding!!.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}

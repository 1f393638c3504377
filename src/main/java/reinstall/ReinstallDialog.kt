/*
 * Shows a dialog that cannot be cancelled, with a transparent window, and runs the host-supplied
 * controller when tvInstallNow is tapped. The host sets controller and then calls showReinstall.
 * That method sets DialogFragment's shown-state fields by reflection and commits the add allowing
 * state loss. onCreateView checks for three required text views before binding, and onViewCreated
 * depends on that binding being set.
 */
package reinstall

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.ads.ViewFinder

import com.dradevik.pe.addons.mods.R

import kotlin.Function0

import com.dradevik.pe.addons.mods.databinding.DialogReinstallingBinding

class ReinstallDialog : DialogFragment() {

    /**
     * Runs on each tap of tvInstallNow; while it is null, taps do nothing.
     */
    var controller: Function0<Unit>? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned only in onCreateView after all three views are found, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogReinstallingBinding

    fun showReinstall(fm: FragmentManager, tag: String?)
    {
        // Sets the base dialog's private shown-state flags before adding it
        var dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
        // The fields are looked up by the names mDismissed and mShownByMe, so renaming them in
        // DialogFragment makes getDeclaredField throw NoSuchFieldException.
        dismissed.isAccessible = true
        dismissed.setBoolean(this,false)
        dismissed = DialogFragment::class.java.getDeclaredField("mShownByMe")
        dismissed.isAccessible = true
        dismissed.setBoolean(this,true)
        val transaction = fm.beginTransaction()
        transaction.add(this, tag)
          // commitAllowingStateLoss lets the add proceed even after the host's state has been
          // saved, instead of throwing IllegalStateException.
          transaction.commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_reinstalling, container, false)
        // missingId always names the next view to check, so the exception below reports the first
        // view that is absent. Example: if textView5 exists but textView6 does not, the message
        // names textView6.
        var missingId = R.id.textView5
        val textView5 = ViewFinder.findChildViewById(R.id.textView5, view) as TextView?
        if (textView5 != null) {
            missingId = R.id.textView6
            val textView6 = ViewFinder.findChildViewById(R.id.textView6, view) as TextView?
            if (textView6 != null) {
                missingId = R.id.tvInstallNow
                val tvInstallNow = ViewFinder.findChildViewById(R.id.tvInstallNow, view) as TextView?
                if (tvInstallNow != null) {
                    // The cast throws ClassCastException if the inflated root is not a
                    // ConstraintLayout.
                    binding = DialogReinstallingBinding.bind(view as ConstraintLayout)
                    val root: ConstraintLayout = binding.root
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // dialog may be null, in which case none of these window settings apply.
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Turning off both outside-touch and back-key cancellation means the dialog closes
            // only when code dismisses it.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvInstallNow.setOnClickListener {
            // The host's controller opens the store page of the app to install.
            controller?.invoke()
        }

    }
}

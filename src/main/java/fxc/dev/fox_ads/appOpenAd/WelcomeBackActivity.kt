/*
 * Sets up an edge-to-edge screen that cannot be created before AdsManager has an instance and that
 * ignores back presses. It reveals a close button after five seconds, and that button finishes the
 * activity. While the activity is started, one runnable stays posted on the main looper with a
 * one-second delay. onStop removes it again.
 */
package fxc.dev.fox_ads.appOpenAd

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import fxc.dev.fox_ads.AdsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import com.dradevik.pe.addons.mods.databinding.ActivityWelcomeBackBinding

internal class WelcomeBackActivity : AppCompatActivity() {

    init {
        // Fails fast when the ads manager has not been initialized yet.
        if (AdsManager.instance == null) {
            synchronized(AdsManager) {
                if (AdsManager.instance == null) {
                    throw AssertionError("You have to call initialize first")
                }
            }
        }
    }

    /**
     * Bound to the main looper, so dismissRunnable would run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val binding = ActivityWelcomeBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses are swallowed on this screen.
        onBackPressedDispatcher.addCallback(this) { }
        // lifecycleScope cancels this delay if the activity is destroyed first, so the binding is
        // never touched after that point.
        lifecycleScope.launch {
            delay(5.seconds)
            binding.ivClose.visibility = View.VISIBLE
        }
        // Back is swallowed above, so the close button finishes the screen itself.
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Each onStart posts once and onStop removes that post, so at most one post is pending
            // at any time.
            handler.postDelayed(dismissRunnable, 1000)
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(dismissRunnable)
    }

}

/*
 * Replacement for a part of the RemoteKonfig library (not served here) that the tree's copy of
 * RemoteKonfig uses: the steps chained after the settings, step 0 sets the defaults that the
 * config holders registered, step 1 fetches and activates the remote values.
 */
package konfig

import com.chibatching.remotekonfig.RemoteKonfig
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class KonfigContinuation(
    private val remoteConfig: FirebaseRemoteConfig,
    private val step: Int,
) : Continuation<Any?, Task<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Any?> {
        return when (step) {
            0 -> remoteConfig.setDefaultsAsync(HashMap(RemoteKonfig.a as Map<String, Any>)) as Task<Any?>
            else -> remoteConfig.fetchAndActivate() as Task<Any?>
        }
    }
}

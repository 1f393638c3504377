/*
 * Builds Handlers whose messages are asynchronous, choosing the API by SDK level. It also keeps
 * one built on the main looper inside a_2, and mainDispatcher is null if that construction throws.
 */
package looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import kotlinx.coroutines.android.a_2

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    private val mainDispatcher = runCatching {
        a_2(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    fun createHandler(looper: Looper) = if (Build.VERSION.SDK_INT >= 28)
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).let {
            it.invoke(null, looper)
        } as Handler
    else try {

        // Below API 28 it tries the hidden three-argument constructor with async set to true.
        // Without that constructor, it returns a plain synchronous Handler.
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, true::class.javaPrimitiveType).let {
            it.newInstance(looper, null, true)
        }
    } catch (ignored: NoSuchMethodException) {
        Handler(looper)
    }
}

/*
 * Puts many single-method callback interfaces on one class, and the constructor's type code picks
 * which branch each callback runs. The insets callback copies the left, bottom and right insets
 * into the view's margins, and type 27 keeps the current top margin. Through createComponent the
 * same code selects a registrar factory, an executor value or a library-version component. Through
 * apply it selects a cursor read or a serialization to bytes. The cursor branches move the cursor
 * as they read, so a cursor that has already been advanced gives a partial result.
 */
package dispatch

import android.database.Cursor
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.a4_2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.x_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.p_2
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.protobuf.f_2

import settings.AppSettings
import libraryversion.LibraryListener
import app.libraryversion.LibraryRegistry
import app.libraryversion.LibraryVersion
import libraryversion.LibraryVersionComponent

import viewcompat.InsetsListener
import viewcompat.WindowInsetsState

import mapping.Mapper

import components.ComponentProvider
import components.Dependency
import components.ComponentSource

import events.Event
import events.EventListener

import logs.LogEvent

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

import reports.Report

import encoding.ReportCodec

import transform.Transform

class SwitchDispatcher(val type: Int): InsetsListener, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    x_2, Mapper,
    Transform,
    LibraryListener,
    ComponentSource,
    ComponentProvider, EventListener
{
    // Every event is ignored, whatever the type.
    override fun onEvent(event: Event) {
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsState
    ): WindowInsetsState {
        // Only the left, bottom and right values of these insets become margins; the top is
        // handled separately below.
        val barInsets = insets.getInsets(7)
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = barInsets.left
        params.bottomMargin = barInsets.bottom
        params.rightMargin = barInsets.right
        // Only the introduction screen variant clears the top margin
        if (type != 27) {
            // For type 27 the top margin keeps whatever value the layout params already held.
            params.topMargin = 0
        }
        // Reassigning layoutParams is what makes the view take up the changed margins; editing the
        // params object alone does not request a new layout.
        v.layoutParams = params
        return WindowInsetsState.CONSUMED
    }

    // Returns the registrar's own component list unchanged, for every type.
    override fun collectComponents(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }
    // Type 0 and types 5 to 8 pass the container to a registrar, 1 to 3 call get on
    // ExecutorsRegistrar fields, 4 returns UiExecutor.INSTANCE, and 9 builds a
    // LibraryVersionComponent. Any other value, negatives included, falls to the sessions
    // registrar.
    override fun createComponent(container: a4_2): Any? {
        return  when(type) {
            0->AbtRegistrar.a(container)
            1->ExecutorsRegistrar.a.get()
            2->ExecutorsRegistrar.c.get()
            3->ExecutorsRegistrar.b.get()
            4->UiExecutor.INSTANCE

            5->TransportRegistrar.a(container)
            6->FirebaseInstallationsRegistrar.a(container)
            7->FirebaseMessagingRegistrar.a(container)
            8->FirebasePerfRegistrar.a(container)
            // The container is asked for LibraryVersion as a required dependency, and the result
            // is paired with the shared registry.
            9->container.e(Dependency.required(LibraryVersion::class.java)).let {
                // Shared registry, created once with double-checked locking
                val handler = LibraryRegistry.instance ?: synchronized(LibraryRegistry::class.java) {
                    // The second null check inside the lock covers two threads that both saw null
                    // outside it. The first thread to enter stores its registry, and the second
                    // reuses that one instead of creating another.
                    LibraryRegistry.instance ?: LibraryRegistry(0).also { registry ->
                        LibraryRegistry.instance = registry
                    }
                }
                LibraryVersionComponent(it, handler)
            }
           else -> FirebaseSessionsRegistrar.a(container)
        }
    }

    // Each branch casts obj without a check, so a value of the wrong class for the given type
    // throws ClassCastException.
    override fun apply(obj: Any?): Any? {
    return when(type) {
        0 -> {
            val cursor = obj as Cursor
            // An empty cursor, or one already past its last row, gives null here rather than a
            // value.
            val hasAtLeastOneEntry = cursor.moveToNext()
            if (hasAtLeastOneEntry) {
                // Reads column 0 as a Long. With a fresh cursor this is the first row's first
                // column.
                cursor.getLong(0)
            } else {
                null
            }
        }
        1-> {
            val cursor = obj as Cursor
            // getCount does not move the cursor, so this checks for rows without using one up.
            cursor.count > 0
        }
        // This is true only when another row exists, and it advances the cursor as it checks.
        2-> (obj as Cursor).moveToNext()
        3 -> {
            val cursor = obj as Cursor
            // Every row's column-0 blob is collected first so the total size is known before a
            // single allocation. Example: blobs of 3 and 5 bytes give an 8-byte result, with the
            // second blob copied in at offset 3.
            val byteArrays = ArrayList<ByteArray>()
            var totalLength = 0
            while (cursor.moveToNext()) {
                val bytes = cursor.getBlob(0)
                byteArrays.add(bytes)
                totalLength += bytes.size
            }
            val result = ByteArray(totalLength)
            var offset = 0
            for (byteArray in byteArrays) {
                System.arraycopy(byteArray, 0, result, offset, byteArray.size)
                offset += byteArray.size
            }
            result
        }
        // Writes the Report as text through the shared encoder and returns that text as UTF-8
        // bytes.
        20->{ val ns = ReportCodec.encoder
            val report = obj as Report
            val nostringWriter = StringWriter()

            try {
                ns.encode(report, nostringWriter)
            } catch (ex: IOException) {
                // An in-memory writer does not fail
            }

            // If encode threw partway through, whatever text had already been written is still
            // returned.
            nostringWriter.toString().toByteArray((Charset.forName("UTF-8")))
        }
        23 -> {
            // Passes the LogEvent and an in-memory stream to comp.h, then returns whatever bytes
            // ended up in the stream.
            val comp = p_2.a
            val stream = ByteArrayOutputStream()
            try {
                comp.h(obj as LogEvent, stream)
            } catch (ex: IOException) {
                // An in-memory stream does not fail
            }
            stream.toByteArray()
        }
        else ->{
            (obj as AppSettings)
            // Type codes with no branch of their own land here and are cast to AppSettings. These
            // are negatives, 4 to 19, 21, 22 and anything above 23.
            try {
                // The value d sizes the output array and is passed to f_2 along with it.
                val d = obj.h(null)
                val bArr = ByteArray(d)
                val f = f_2(bArr, d)
                obj.i(f)
                // After obj.i(f), a nonzero difference between f.f and f.g throws instead of
                // returning the array.
                if (f.f - f.g != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                } else {
                    bArr
                }
            } catch (e2: IOException) {
                // An IOException reaches callers wrapped in RuntimeException, so apply never
                // surfaces it as a checked exception.
                throw RuntimeException("Serializing " + AppSettings::class.java.name + " to a byte array threw an IOException (should never happen).".toString(), e2)
            }
        }

        }
    }

    // The task is ignored: type 21 returns 403 and every other type returns -1.
    override fun then(task: Task<Any?>): Any {
        return when(type) {
            21 -> 403

            else -> -1
        }
            }

    // Ignores result and, for every type, returns an already completed task holding null.
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }

}

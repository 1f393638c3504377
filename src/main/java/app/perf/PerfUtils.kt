/*
 * Collects static helpers: StringBuilder-based string concatenation, building Kotlin property
 * references from a class, a property name and a JVM signature, a view check that throws for any
 * non-null view, and a warning log that appends a numeric code to its message.
 */
package app.perf

import android.util.Log
import android.view.View
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

abstract class PerfUtils {

    companion object {
        /** Concatenates two strings. */
        @JvmStatic
        fun concat(base: String, next: String?): String = StringBuilder(base).append(next).toString()

        /** Concatenates five strings. */
        @JvmStatic
        fun concatFive(
            base: String,
            one: String?,
            two: String?,
            three: String?,
            four: String?,
        ): String =
            StringBuilder(base).append(one).append(two).append(three).append(four).toString()

        /**
         * Lets callers write clazz[name, signature]; the reference is built with flags 0 and then
         * passed through Reflection.property1.
         */
        @JvmStatic
        operator fun <T> Class<T>.get(name: String, signature: String) =
            Reflection.property1(PropertyReference1Impl(this, name, signature, 0))

        /** clazz[name, signature], under the name AdConfig calls. */
        @JvmStatic
        fun <T> propertyReference(clazz: Class<T>, name: String, signature: String) = clazz[name, signature]

        /** Throws [ClassCastException] for any non-null [view]. */
        @JvmStatic
        fun viewBinding(view: View?) {
            if (view != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun logWarning(msg: String, code:Int, logTag: String) {
            // msg + code appends the code as decimal text, so "Load failed" with code 3 logs "Load
            // failed3".
            Log.w(logTag, StringBuilder(msg + code).toString())
        }
    }
}

package app.perf

import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.firebase.perf.metrics.e_2
import com.google.firebase.perf.util.Timer
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import metrics.MetricsSink
import settings.SettingsReader
import time.ClockSource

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
         * Lets clazz[name, signature] yield a reflected one-receiver property reference.
         */
        @JvmStatic
        operator fun <T> Class<T>.get(name: String, signature: String) =
            Reflection.property1(PropertyReference1Impl(this, name, signature))

        /** Throws [ClassCastException] for any non-null [view]. */
        @JvmStatic
        fun viewBinding(view: View?) {
            // Only a null view returns normally.
            if (view != null) {
                throw ClassCastException()
            }
        }

        /**
         * Passes the elapsed microseconds of [timer] to [metric], then hands [sinkMetric] to [MetricsSink].
         */
        @JvmStatic
        fun recordDuration(timer: Timer, metric: e_2, sinkMetric: e_2) {
            // The metric gets the duration before sinkMetric is recorded.
            metric.l(timer.durationMicros)
            MetricsSink.record(sinkMetric)
        }

        /** Stores the current wall-clock time in milliseconds under [key]. */
        @JvmStatic
        fun putCurrentTime(clock: ClockSource, bundle: Bundle, key: String) {
            bundle.putLong(key, System.currentTimeMillis())
        }

        @JvmStatic
        fun logWarning(msg: String, code:Int, logTag: String) {
            // The code is appended with no separator: ("Retry ", 3) logs "Retry 3".
            Log.w(logTag, StringBuilder(msg + code).toString())
        }

        /**
         * A null setting throws NullPointerException with "<what> must not be null"; false is
         * returned as is.
         */
        @JvmStatic
        fun requireBoolean(
            vs: SettingsReader,
            fallbackId: Int,
            what: String
        ): Boolean = vs.readBoolean(fallbackId) ?: throw NullPointerException("$what must not be null")
    }
}

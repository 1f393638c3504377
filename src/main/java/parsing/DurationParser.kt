package parsing

import kotlin.time.Duration

/** Kotlin's ISO-8601 duration parsing as Java reaches it (the product list's trial length). */
object DurationParser {
    /**
     * The duration as whole nanoseconds. Kotlin reads days and smaller units only (P3D, PT12H):
     * anything else (P1W, P1M) throws IllegalArgumentException.
     */
    @JvmStatic
    fun parseIsoDuration(value: String): Long = Duration.parseIsoString(value).inWholeNanoseconds
}

package timing

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A kotlin.time.Duration as Java holds it: its length in nanoseconds (DurationParser's value). */
class Config(@JvmField val value: Long) {
    companion object {
        /** Read by Java before using the class (it loads the class); no other meaning. */
        @JvmField
        val initFlag = 0

        /** The nanoseconds value in whole units of unit. */
        @JvmStatic
        fun valueIn(value: Long, unit: DurationUnit): Long = value.toDuration(DurationUnit.NANOSECONDS).toLong(unit)
    }
}

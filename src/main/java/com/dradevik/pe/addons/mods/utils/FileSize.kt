package com.dradevik.pe.addons.mods.utils

/** A byte count in MB, rounded to two decimals */
object FileSize {
    @JvmStatic
    fun toMb(bytes: Long): Float = Math.round(bytes / 10485.76) / 100f
}

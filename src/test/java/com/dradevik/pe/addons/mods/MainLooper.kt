package com.dradevik.pe.addons.mods

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's tasks due within ms of its clock. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Runs the main looper until done holds, for up to 10 s (the server, Room, billing and the ad
 * stand-ins answer on other threads).
 */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        idle(50)
        Thread.sleep(5)
    }
    assertTrue(done())
}

/*
 * Polls the condition between short real sleeps and 20 ms advances of the Robolectric main looper,
 * and fails with IllegalStateException once ten seconds of wall-clock time have passed.
 */
package app

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, for 10 s at most. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

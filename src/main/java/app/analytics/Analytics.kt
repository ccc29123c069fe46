/*
 * Records an event without blocking the caller: trackEvent launches a coroutine on the given
 * context that stores the id, the current time in milliseconds and the type's name.
 */
package app.analytics

import com.quaranix.messenger.android.io.model.send.AnalyticsEventType
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tracks what the user reached: each event waits in CoyoDatabase's analytics_data table to be sent. */
class Analytics(private val database: CoyoDatabase, private val context: CoroutineContext) {
    fun trackEvent(id: String, type: AnalyticsEventType) {
        // The call returns before the write runs, so a failing write is never thrown to the
        // caller.
        CoroutineScope(context).launch { database.analyticsQuery().track(id, System.currentTimeMillis(), type.name) }
    }
}

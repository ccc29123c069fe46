/*
 * Enumerates the kinds of analytics event; blog articles are the only one.
 */
package com.quaranix.messenger.android.io.model.send

/** What an analytics event tells of. */
enum class AnalyticsEventType {
    BLOG_ARTICLE,
}

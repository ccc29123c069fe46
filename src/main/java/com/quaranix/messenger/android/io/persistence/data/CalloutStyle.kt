/*
 * Maps each callout look to the backend's class name in alertClass; UNSUPPORTED carries an empty
 * name.
 */
package com.quaranix.messenger.android.io.persistence.data

/**
 * The look of a callout widget; alertClass is the backend's name for it.
 */
enum class CalloutStyle(val alertClass: String) {
    SUCCESS("alert-success"),
    INFO("alert-info"),
    WARNING("alert-warning"),
    DANGER("alert-danger"),
    UNSUPPORTED(""),
}

/*
 * Maps each button look to the backend's class name in btnClass; UNSUPPORTED carries an empty
 * name.
 */
package com.quaranix.messenger.android.io.persistence.data

/**
 * The look of a button widget; btnClass is the backend's name for it.
 */
enum class ButtonStyle(val btnClass: String) {
    SUCCESS("btn-success"),
    INFO("btn-info"),
    WARNING("btn-warning"),
    DANGER("btn-danger"),
    PRIMARY("btn-primary"),
    DEFAULT("btn-default"),
    UNSUPPORTED(""),
}

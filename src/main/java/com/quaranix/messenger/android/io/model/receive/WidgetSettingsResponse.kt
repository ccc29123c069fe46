/*
 * Sealed base of widget settings; every kind must expose a nullable _hideMobile.
 */
package com.quaranix.messenger.android.io.model.receive

/**
 * Settings of a widget, one subclass per kind of widget.
 */
sealed class WidgetSettingsResponse {
    abstract val _hideMobile: Boolean?
}

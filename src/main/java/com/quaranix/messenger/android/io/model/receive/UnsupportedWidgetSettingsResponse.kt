/*
 * Keeps only _hideMobile from an unknown widget's settings and skips the other JSON names.
 */
package com.quaranix.messenger.android.io.model.receive

data class UnsupportedWidgetSettingsResponse(override val _hideMobile: Boolean?) : WidgetSettingsResponse()

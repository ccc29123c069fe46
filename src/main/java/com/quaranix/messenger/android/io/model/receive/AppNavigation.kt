package com.quaranix.messenger.android.io.model.receive

/**
 * A named group of a sender's apps, by app id, in the order they are shown.
 */
data class AppNavigation(val name: String, val apps: List<String>)

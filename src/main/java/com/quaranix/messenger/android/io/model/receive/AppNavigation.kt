package com.quaranix.messenger.android.io.model.receive

/**
 * A navigation entry of a sender: its name and the ids of its apps, in order.
 */
data class AppNavigation(val name: String, val apps: List<String>)

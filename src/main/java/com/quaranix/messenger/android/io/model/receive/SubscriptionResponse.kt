package com.quaranix.messenger.android.io.model.receive

/**
 * A subscription of the user to a sender.
 */
data class SubscriptionResponse(val senderId: String, val autoSubscribe: Boolean?)

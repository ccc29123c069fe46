/*
 * Holds one subscription link between a sender and a typed receiver.
 */
package com.quaranix.messenger.android.io.persistence.data

data class Subscription(val senderId: String, val receiverId: String, val receiverType: String)

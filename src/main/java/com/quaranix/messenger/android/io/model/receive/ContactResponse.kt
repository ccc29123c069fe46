package com.quaranix.messenger.android.io.model.receive

/**
 * A contact or author as far as the app shows it.
 */
data class ContactResponse(val displayName: String?)

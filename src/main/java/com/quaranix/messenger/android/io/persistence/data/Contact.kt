package com.quaranix.messenger.android.io.persistence.data

/** A contact: the columns of a row of CoyoDatabase's contact table that the app shows. */
data class Contact(val id: String, val displayName: String, val displayNameInitials: String, val avatar: String?)

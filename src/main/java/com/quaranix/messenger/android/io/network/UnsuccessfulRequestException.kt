package com.quaranix.messenger.android.io.network

/**
 * Reported when the backend answers a request with an unsuccessful status.
 */
object UnsuccessfulRequestException : Exception("Unsuccessful request")

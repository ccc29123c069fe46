package com.quaranix.messenger.android.io.model.receive

/**
 * One page of a paged list.
 */
data class ContentResponse<T>(val content: List<T>?)

/*
 * Holds only a totalElements count and requests no generated JSON adapter.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep

@Keep
data class CommentsResponse(
    val totalElements: Int,
)

/*
 * Holds the id and TargetTypeEnum of the item that a comment targets.
 */
package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CommentTargetResponse(
    val id: String,
    val typeName: TargetTypeEnum,
)

package com.quaranix.messenger.android.io.model.receive

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A comment as the backend sends it. The defaulted parameters are the ones whose mask bits
 * CommentResponseJsonAdapter clears when their key is read.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CommentResponse(
    val id: String,
    val author: SenderItemResponse? = null,
    val created: Long,
    val modified: Long,
    val message: String?,
    val edited: Boolean?,
    val attachments: List<AttachmentResponse>? = null,
    @Json(name = "_permissions") val permissions: PermissionsResponse? = null,
    val likeCountResponse: LikeCountResponse? = null,
    val target: CommentTargetResponse,
    val subscriptionInfo: SubscriptionInfoResponse? = null,
)

/*
 * Names a link target together with the parameters that identify it; WidgetConverters stores it as
 * JSON, and both classes are Serializable.
 */
package com.quaranix.messenger.android.io.persistence.data

import java.io.Serializable

/**
 * Where a link leads: the target's name and the parameters that identify it.
 */
data class ArticleTarget(
    val name: String?,
    val params: Params?,
) : Serializable {
    data class Params(
        val articleId: String?,
        val articleSlug: String?,
        val senderId: String?,
        val senderType: String?,
    ) : Serializable
}

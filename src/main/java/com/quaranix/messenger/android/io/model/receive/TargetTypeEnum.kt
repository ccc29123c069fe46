package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.Json

/**
 * Type of a like or comment target; value is its name in JSON and in request paths.
 */
enum class TargetTypeEnum(val value: String) {
    @Json(name = "comment") COMMENT("comment"),
    @Json(name = "file") FILE("file"),
}

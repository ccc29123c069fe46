/*
 * Lists the like and comment target types; each @Json name equals its value, so JSON parsing and
 * request paths use one spelling.
 */
package com.quaranix.messenger.android.io.model.receive

import com.squareup.moshi.Json

/**
 * Type of a like or comment target; value is its name in JSON and in request paths. Blog articles
 * are comment targets too.
 */
enum class TargetTypeEnum(val value: String) {
    @Json(name = "comment") COMMENT("comment"),
    @Json(name = "file") FILE("file"),
    @Json(name = "blog_article") BLOG_ARTICLE("blog_article"),
}

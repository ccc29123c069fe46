package app.blog.article.model

/** What likes are given to: a target's type (see TargetTypeEnum) and id. */
data class LikeTarget(val targetId: String, val targetType: String)

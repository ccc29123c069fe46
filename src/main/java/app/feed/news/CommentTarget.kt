package app.feed.news

/** What comments are given to: its type (see TargetTypeEnum), its sender and its id. */
data class CommentTarget(val targetType: String, val senderId: String?, val realTargetId: String)

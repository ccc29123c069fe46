/*
 * Room row for one timeline entry, keyed by a generated internal number rather than the backend
 * id, so FeedItemBundle can pair a looked-up item with its Attachment rows and its TimelineInfo.
 * Fields are mutable with null defaults so Room can fill an instance built with no arguments.
 */
package app.blog.article.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.ShareResponse
import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * An item of a timeline (timelineSenderId); data holds the item's own content as it came.
 */
@Entity(tableName = "feed_item")
class FeedItem {
    /**
     * Left null before insert so Room assigns the next number; the entity declares no other unique
     * column.
     */
    @PrimaryKey(autoGenerate = true) @JvmField var internalId: Int? = null
    var id: String? = null
    /**
     * Suppressing wildcards keeps the Java-facing type a plain Map of Object values.
     */
    @JvmField var data: Map<String, @JvmSuppressWildcards Any?>? = null
    var timelineSenderId: String? = null
    var author: SenderItemResponse? = null
    @JvmField var recipient: SenderItemResponse? = null
    var itemType: FeedItemType? = null
    /**
     * Zero until set, since it is not nullable.
     */
    @JvmField var created: Long = 0
    @JvmField var stickyExpiry: Long? = null
    @JvmField var restricted: Boolean? = null
    @JvmField var unread: Boolean? = null
    @JvmField var parentPublic: Boolean? = null
    @JvmField var likeCountResponse: LikeCountResponse? = null
    @JvmField var relevantShareResponse: ShareResponse? = null
    @JvmField var commentCount: Int? = null
    @JvmField var linkPreviews: List<LinkPreviewResponse>? = null
    @JvmField var videoPreviews: List<LinkPreviewResponse>? = null
    @JvmField var permissions: PermissionsResponse? = null
    @JvmField var subscriptionToken: String? = null
    @JvmField var articleId: String? = null
    @JvmField var subscribedForNotifications: Boolean = false

    /** A feed item with its attachments and timeline info, looked up by the item's id. */
    class FeedItemBundle(val item: FeedItem?, val attachments: List<Attachment>, val timelineInfo: TimelineInfo?)
}

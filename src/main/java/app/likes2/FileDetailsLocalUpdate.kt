/*
 * A FileDetailsAction that writes the fetched counts and subscription into every stored row of one
 * file id.
 */
package app.likes2

import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** Gives every stored row of the file (under any sender) its like count, comment count and subscription. */
class FileDetailsLocalUpdate(
    private val repository: FileDetailsRepository,
    private val details: FileDetails,
) : FileDetailsAction {
    override suspend fun invoke() {
        repository.dao.updateLikeCountResponse(details.id, details.likeCountResponse)
        // A null comment count leaves the stored count as it is, while the like count is written
        // as given, null included.
        details.commentCount?.let { repository.dao.updateCommentCount(details.id, it) }
        repository.dao.updateSubscribedForNotifications(details.id, details.subscribedForNotifications)
    }
}

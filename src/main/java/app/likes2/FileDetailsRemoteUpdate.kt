/*
 * A FileDetailsAction that asks LikesRepository for the file's likes as a FILE target, with
 * PER_PAGE_LIMIT per page. It writes nothing to the details rows itself.
 */
package app.likes2

import app.blog.article.model.LikeTarget
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.FileDetails

/** Fetches the file's likes from the backend into the stored likes, so its like list is current. */
class FileDetailsRemoteUpdate(
    private val repository: FileDetailsRepository,
    private val details: FileDetails,
) : FileDetailsAction {
    override suspend fun invoke() {
        repository.likesRepository.getLikesForTarget(LikeTarget(details.id, TargetTypeEnum.FILE.value), PER_PAGE_LIMIT)
    }
}

/*
 * Records a dislike of one file for one user by calling the likes repository's async dislike with
 * the FILE target type.
 */
package app.likes2

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

class DislikeFileAction(
    private val repository: FileDetailsRepository,
    private val fileId: String,
    private val userId: String,
) {
    suspend operator fun invoke() = repository.likesRepository.dislikeItemAsync(
        TargetTypeEnum.FILE,
        fileId,
        userId
    )
}

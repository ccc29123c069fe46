/*
 * Likes or unlikes a comment for a user through the likes repository of the given
 * CommentsViewModel. isLike true chooses the like call and false the unlike call, and nothing is
 * returned.
 */
package app.feed.news

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

suspend fun likeDislikeComment(
    viewModel: CommentsViewModel,
    isLike: Boolean,
    targetTypeEnum: TargetTypeEnum,
    commentId: String,
    userId: String
) {
    // Any exception from the like or unlike call goes to the error handler instead of reaching the
    // caller.
    try {

        if (isLike)
            viewModel.likesRepository.likeItemAsync(targetTypeEnum, commentId, userId)
        else
            viewModel.likesRepository.dislikeItemAsync(targetTypeEnum, commentId, userId)

    } catch (exception: Exception) {
        viewModel.errorHandler.handle(exception)
    }
}

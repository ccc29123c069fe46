/*
 * A FileDetailsAction that gets LikeableItemRepository from Koin on each run, and writes nothing
 * when the details carry no like count.
 */
package app.likes2

import com.quaranix.messenger.android.io.persistence.data.FileDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Writes the file's like count to the like count cache (LikeableItemRepository) under the file id. */
class FileDetailsCacheWrite(private val details: FileDetails) : FileDetailsAction, KoinComponent {
    override suspend fun invoke() {
        details.likeCountResponse?.let { get<LikeableItemRepository>().updateLikes(details.id, it) }
    }
}

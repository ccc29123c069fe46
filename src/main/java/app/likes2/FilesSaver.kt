/*
 * Converts a batch of file responses to FileDetails and saves them in one saveAll call.
 */
package app.likes2

import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.receive.FileDetailsResponse

class FilesSaver(
    private val repository: FileDetailsRepository,
    private val files: List<FileDetailsResponse>,
    private val contactsById: Map<String, ContactResponse>,
) {
    suspend operator fun invoke() = repository.dao.saveAll(
        files.map { resp ->
            val details = resp.toFileDetails()
            // A response whose id has no contact keeps a null displayName; the fetcher uses an
            // empty string instead.
            details.copy(displayName = contactsById[resp.id]?.displayName)
        }
    )
}

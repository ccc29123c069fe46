/*
 * Wraps saving one prepared FileDetails through the repository's dao as an invocable
 * FileDetailsAction.
 */
package app.likes2

import com.quaranix.messenger.android.io.persistence.data.FileDetails

class FileDetailsSaver(
    private val repository: FileDetailsRepository,
    private val details: FileDetails,
) : FileDetailsAction {
    override suspend operator fun invoke() = repository.dao.save(details)
}

/*
 * A ready-to-run authors request; FileDetailsRepository.lookupContacts invokes it and catches its
 * exceptions.
 */
package app.likes2

/**
 * Asks the backend for the contacts (authors) of the files [ids], by file id; fileId and parentRel
 * go in the authors call's sender and app segments.
 */
class ContactLookupCall(
    private val repository: FileDetailsRepository,
    private val fileId: String,
    private val parentRel: String,
    private val ids: List<String>,
) {
    /**
     * Returns the Retrofit response unchanged.
     */
    suspend operator fun invoke() = repository.coyoApi.getAuthors(fileId, parentRel, ids)
}

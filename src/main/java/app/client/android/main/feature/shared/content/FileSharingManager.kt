package app.client.android.main.feature.shared.content

/** The sharing of attached files; a comment's attachments are handed it. */
class FileSharingManager

package app.client.android.main.data.files

/** The transfers of attached files; a comment's attachments are handed it. */
class FileTransferManager

/** The previews of attached files; a comment's attachments are handed it. */
class PreviewManager

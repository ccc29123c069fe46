/*
 * Maps file names to icon kinds by their extension.
 */
package app.data.files

/** The icon kind of a file, by the extension of its name. */
enum class FileIcons(vararg val extensions: String) {
    PDF("pdf"),
    SPREADSHEET("xls", "xlsx", "csv"),
    IMAGE("png", "jpg", "jpeg", "gif"),
    OTHER;

    companion object {
        fun forName(name: String?): FileIcons {
            // Example: "Report.PDF" gives PDF; a null name or one without a dot gives OTHER.
            val extension = name?.substringAfterLast('.', "")?.lowercase()
            return values().firstOrNull { extension in it.extensions } ?: OTHER
        }
    }
}

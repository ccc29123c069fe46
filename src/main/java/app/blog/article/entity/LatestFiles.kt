package app.blog.article.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails

/**
 * The latest files of a files app (id is the app's) as a latest files widget shows them.
 */
@Entity(tableName = "latest_files")
data class LatestFiles(
    val id: String,
    @PrimaryKey val widgetId: String,
    val app: AppResponse?,
    val files: List<FileDetails>?,
)
